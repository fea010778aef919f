/*
 * Forwards the paged gas order query and the cancellation of one order to a GasOrderListModel,
 * together with the current view. Each call is dropped while no view is attached.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.GasOrderListContract;
import com.obdetix.community.service.model.GasOrderListModel;

public class GasOrderListPresenter extends BasePresenter<GasOrderListContract.Model, GasOrderListContract.View> implements GasOrderListContract.Presenter {
    @Override
    protected GasOrderListModel createModule() {
        return new GasOrderListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryGasOrderList(String page, String limit, String startTime, String endTime, String gasUserId) {
        if (isViewAttached()) {
            // The arguments keep the page, limit, startTime, endTime, gasUserId order.
            getModule().queryGasOrderList(page, limit, startTime, endTime, gasUserId, getView());
        }
    }

    @Override
    public void cancelGasOrder(String orderId) {
        if (isViewAttached()) {
            // A cancellation sends only orderId and does not refresh the list, so any reload is
            // left to the caller.
            getModule().cancelGasOrder(orderId, getView());
        }
    }

}
