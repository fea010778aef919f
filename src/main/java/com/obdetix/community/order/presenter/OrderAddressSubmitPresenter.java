/*
 * Presenter that forwards an order's new receiver name, phone and address to
 * OrderAddressSubmitModel, passing the attached view so the model can report the result back to
 * it.
 */
package com.obdetix.community.order.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.order.contract.OrderAddressSubmitContract;
import com.obdetix.community.order.model.OrderAddressSubmitModel;

public class OrderAddressSubmitPresenter extends BasePresenter<OrderAddressSubmitContract.Model, OrderAddressSubmitContract.View> implements OrderAddressSubmitContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    protected OrderAddressSubmitModel createModule() {
        return new OrderAddressSubmitModel();
    }

    @Override
    public void updateReceiveInfo(String orderId, String appUserName, String appUserPhone, String appUserAddress ) {
        // The call is dropped when no view is attached, and the caller then gets no callback at
        // all.
        if (isViewAttached()) {
            getModule().updateReceiveInfo(orderId,appUserName,appUserPhone,appUserAddress,getView());
        }
    }
}
