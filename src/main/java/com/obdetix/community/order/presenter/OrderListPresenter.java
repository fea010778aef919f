/*
 * Presenter for the order list screen. It forwards paged, filtered list queries and payment-info
 * requests to OrderListModel and hands it the attached view as the target of the reply; both calls
 * are dropped silently when no view is attached.
 */
package com.obdetix.community.order.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.order.contract.OrderListContract;
import com.obdetix.community.order.model.OrderListModel;

public class OrderListPresenter extends BasePresenter<OrderListContract.Model, OrderListContract.View> implements OrderListContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void queryOrderList(String page,String limit,String startTime,String endTime,String orderType,String orderStatus, String title) {
        if (isViewAttached()) {
            getModule().queryOrderList( page,limit,startTime,endTime,orderType, orderStatus, title,getView());
        }
    }

    @Override
    public void getPayMessage(String orderId, String payType) {
        if (isViewAttached()) {
            getModule().getPayMessage(orderId,payType,getView());
        }
    }

    @Override
    protected OrderListModel createModule() {
        return new OrderListModel();
    }
}
