/*
 * Declares the view callbacks, model and presenter for submitting one report. The model's report
 * takes the presenter's eight string arguments plus the View, and it answers through reportSuccess
 * or reportFail, each with a message string.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

public interface ReportBottleMessageContract {

    interface View extends IBaseView {


        void reportSuccess(String msg);

        void reportFail(String msg);


    }

    interface Model extends IBaseModel {

        void report(String appUserId, String reportType, String reportContent, String reportUserPhone, String reportUserName,
                    String reportUserAddress, String reportImageUrl, String uniqueId, View mView);

    }

    interface Presenter {


        void report(String appUserId, String reportType, String reportContent, String reportUserPhone, String reportUserName,
                    String reportUserAddress, String reportImageUrl, String uniqueId);

    }
}
