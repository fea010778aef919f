/*
 * MVP contract for submitting a recipient name, phone and address for one order. The presenter
 * takes the four values, and the model sends them and answers through the view's success or fail
 * callback.
 */
package com.obdetix.community.order.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

public interface OrderAddressSubmitContract {
    interface View extends IBaseView {
        void updateReceiveInfoSuccess();
        void updateReceiveInfoFail(String message);
    }

    interface Presenter {
        void updateReceiveInfo(String orderId,String appUserName,String appUserPhone,String appUserAddress);
    }

    interface Model extends IBaseModel {
        /**
         * The view is passed in so the model can call back directly when the request ends.
         */
        void updateReceiveInfo(String orderId,String appUserName,String appUserPhone,String appUserAddress, View view);
    }
}
