/*
 * MVP contract for the order list screen: a filtered, paged order query and a pay request for one
 * order. Each model method takes the view and reports through the matching success and fail pair.
 */
package com.obdetix.community.order.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.order.bean.OrderListBean;

public interface OrderListContract {
    interface View extends IBaseView {
        void queryOrderListSuccess(OrderListBean orderListBean);
        void queryOrderListFail(String message);

        /**
         * Success carries no data; the view learns only that the pay request was accepted.
         */
        void getPayMessageSuccess();
        void getPayMessageFail(String message);
    }

    interface Presenter {
        /**
         * Every filter and paging value is a string and is forwarded unchanged to the model.
         */
        void queryOrderList(String page, String limit, String startTime, String endTime, String orderType, String orderStatus, String title);
        void getPayMessage(String orderId,String payType);
    }

    interface Model extends IBaseModel {
        void queryOrderList(String page, String limit, String startTime, String endTime, String orderType, String orderStatus, String title, View view);
        void getPayMessage(String orderId,String payType, View view);
    }
}
