/*
 * Defines a paged alarm report query filtered by a time range and an imei. The Model gets the
 * Presenter's five arguments plus the View, which receives an AlarmReportBean or an error message.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.AlarmReportBean;

public interface AlarmReportListContract {

    interface View extends IBaseView {


        void queryListSuccess(AlarmReportBean alarmReportBean);

        void queryListFail(String errorMessage);
    }

    interface Presenter {

        void queryList(String page, String limit,String beginTime,String endTime,String imei);
    }

    interface Model extends IBaseModel {

        void queryList(String page, String limit, String beginTime, String endTime, String imei, AlarmReportListContract.View view);
    }
}
