package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.AlarmManufacturerBean;

/**
 * Paged manufacturer lookup filtered by gasUserId. Page values travel as strings, and the Model
 * reports back through the View it is given.
 */
public interface AlarmManufacturerListContract {

    interface View extends IBaseView {


        void queryAlarmManufacturerListSuccess(AlarmManufacturerBean alarmManufacturerBean);

        void queryAlarmManufacturerListFail(String errorMessage);
    }

    interface Presenter {

        void queryAlarmManufacturerList(String page, String limit, String gasUserId);
    }

    interface Model extends IBaseModel {

        void queryAlarmManufacturerList(String page, String limit, String gasUserId, AlarmManufacturerListContract.View view);
    }
}
