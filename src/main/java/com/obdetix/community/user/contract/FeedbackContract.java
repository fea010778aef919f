/*
 * Defines the roles for sending one feedback text; the model answers on the given View with either
 * a success call or a failure message.
 */
package com.obdetix.community.user.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

public interface FeedbackContract {
    interface Model extends IBaseModel{
        void addFeedback(String appUserFeedbackMsg, View mView);
    }

    interface View extends IBaseView{
        void addFeedbackSuccess();

        void addFeedbackFail(String err);
    }

    interface Presenter{
        void addFeedback(String appUserFeedbackMsg);
    }
}
