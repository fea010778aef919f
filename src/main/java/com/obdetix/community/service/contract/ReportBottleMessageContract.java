package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

/**
 * Contract for submitting a report against a gas bottle registration. Success and failure both
 * reach the View as a message string.
 */
public interface ReportBottleMessageContract {

    interface View extends IBaseView {


        void reportSuccess(String msg);

        void reportFail(String msg);


    }

    interface Model extends IBaseModel {

        /**
         * Takes the Presenter's arguments in the same order, with the View to notify added last.
         */
        void report(String gasBottleRegisterId, String reportContent, String reportImage, String contactWay, String reportType,
                    String accountAddress, String accountPhone, String accountUsername, View mView);

    }

    interface Presenter {


        void report(String gasBottleRegisterId, String reportContent, String reportImage, String contactWay, String reportType,
                    String accountAddress, String accountPhone, String accountUsername);

    }
}
