/*
 * Declares a paged, time-filtered report list query: the model takes the presenter's arguments
 * plus the View, which receives either a ReportBottleBean or an int error type with a message.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.ReportBottleBean;

public interface ReportBottleMessageListContract {

    interface View extends IBaseView {
        void queryListSuccess(ReportBottleBean bean);

        void queryListFail(int errorType, String msg);
    }

    interface Model extends IBaseModel {

        void queryList(String page, String limit, String startTime, String endTime, View mView);
    }

    interface Presenter {

        void queryList(String page, String limit, String startTime, String endTime);

    }
}
