/*
 * Each model method takes the presenter's arguments plus the View it calls back. A successful
 * query yields a SubscribeServiceBean and a successful cancel yields nothing, while both failures
 * carry only a message.
 */
package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.SubscribeServiceBean;

/**
 * Contract for listing subscribed services page by page and cancelling one by function type.
 */
public interface SubscribeServiceListContract {

    interface View extends IBaseView {

        void querySubscribeServiceListSuccess(SubscribeServiceBean bean);

        void querySubscribeServiceListFail(String msg);

        void cancelSubscribeServiceSuccess();

        void cancelSubscribeServiceFail(String msg);
    }

    interface Model extends IBaseModel {

        void querySubscribeServiceList(String page, String limit, View mView);

        /**
         * The cancel is keyed only by functionType, so no id or page number is sent with it.
         */
        void cancelSubscribeService(String functionType, View mView);
    }

    interface Presenter {

        void querySubscribeServiceList(String page, String limit);

        void cancelSubscribeService(String functionType);
    }
}
