/*
 * Declares a paged self-check record query filtered by time range and gas user. The model method
 * takes the presenter's arguments plus the View, which receives a SelfCheckMessageBean or an int
 * error type and a message.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.SelfCheckMessageBean;

public interface SelfCheckListContract {

    interface View extends IBaseView {

        void querySelfCheckInfoListSuccess(SelfCheckMessageBean bean);

        void querySelfCheckInfoListFail(int errorType, String msg);

    }

    interface Model extends IBaseModel {

        void querySelfCheckInfoList(String page, String limit, String startTime, String endTime, String gasUserId, View mView);
    }

    interface Presenter {

        void querySelfCheckInfoList(String page, String limit, String startTime, String endTime, String gasUserId);
    }
}
