/*
 * Defines the roles for a paged feedback query over a time range. The presenter drops the View
 * argument, which the model needs so it can call queryFeedbackListSuccess or
 * queryFeedbackListFail.
 */
package com.obdetix.community.user.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.user.bean.FeedbackBean;

public interface FeedbackListContract {
    interface Model extends IBaseModel{
        /**
         * FeedbackListModel puts all four values into the JSON body under their own names.
         */
        void queryFeedbackList(String page, String limit, String startTime, String endTime, View mView);
    }

    interface View extends IBaseView{

        void queryFeedbackListSuccess(FeedbackBean content);

        void queryFeedbackListFail(String err);
    }

    interface Presenter{
        void queryFeedbackList(String page, String limit, String startTime, String endTime);
    }
}
