package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.SubscribeServiceBean;

/**
 * Contract for listing subscribed services and cancelling one by order number. The token is an
 * explicit argument to the list query here.
 */
public interface SubscribeServiceListContract {

    interface View extends IBaseView {

        void querySubscribeServiceListSuccess(SubscribeServiceBean bean);

        void querySubscribeServiceListFail(String msg);

        void cancelSubscribeServiceSuccess();

        void cancelSubscribeServiceFail(String msg);
    }

    interface Model extends IBaseModel {

        void querySubscribeServiceList(String userType, String token, View mView);

        /**
         * A successful cancel carries no data.
         */
        void cancelSubscribeService(String orderNum, View mView);
    }

    interface Presenter {

        void querySubscribeServiceList(String userType, String token);

        void cancelSubscribeService(String orderNum);
    }
}
