/*
 * Defines a paged, time-bounded query by gasUserId and id. The Model takes the Presenter's filters
 * plus the View it reports to.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.AlarmContactBean;

public interface AlarmContactListContract {

    interface View extends IBaseView {


        void queryListByGasUserIdSuccess(AlarmContactBean alarmContactBean);

        void queryListByGasUserIdFail(String errorMessage);
    }

    interface Presenter {

        /**
         * Page size comes before page number here, unlike the page-then-limit order in
         * AlarmReportListContract.
         */
        void queryListByGasUserId(String pageSize,String pageNum,String beginTime,String endTime,String gasUserId,String id);
    }

    interface Model extends IBaseModel {

        void queryListByGasUserId(String pageSize,String pageNum,String beginTime,String endTime,String gasUserId,String id,AlarmContactListContract.View view);
    }
}
