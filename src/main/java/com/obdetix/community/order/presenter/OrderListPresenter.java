package com.obdetix.community.order.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.order.contract.OrderListContract;
import com.obdetix.community.order.model.OrderListModel;

public class OrderListPresenter extends BasePresenter<OrderListContract.Model, OrderListContract.View> implements OrderListContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void queryOrderList(String orderStatus,String startTime,String endTime,String pageNum,String pageSize,String orderType, String keyword) {
        // Sends nothing while the view is detached; every argument goes to the model as a string,
        // in the order received.
        if (isViewAttached()) {
            getModule().queryOrderList( orderStatus,startTime,endTime,pageNum,pageSize, orderType, keyword,getView());
        }
    }

    @Override
    public void getPayMessage(String orderNo, String payType) {
        // Same attached-view guard as the list query.
        if (isViewAttached()) {
            getModule().getPayMessage(orderNo,payType,getView());
        }
    }

    @Override
    protected OrderListModel createModule() {
        return new OrderListModel();
    }
}
