/*
 * Presenter for the booked service list. It can query the list page by page and cancel a booking
 * identified by its function type, each through SubscribeServiceListModel with the view.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.SubscribeServiceListContract;
import com.obdetix.community.service.model.SubscribeServiceListModel;

/**
 * 预约服务列表
 */
public class SubscribeServiceListPresenter extends BasePresenter<SubscribeServiceListContract.Model,SubscribeServiceListContract.View> implements SubscribeServiceListContract.Presenter {

    @Override
    protected SubscribeServiceListModel createModule() {
        return new SubscribeServiceListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void querySubscribeServiceList(String page, String limit) {
        if(isViewAttached()){
            getModule().querySubscribeServiceList(page,limit,getView());
        }
    }

    @Override
    public void cancelSubscribeService(String functionType) {
        // Cancellation is keyed only by functionType; no list position or record id is sent, and
        // nothing is sent while the view is detached.
        if(isViewAttached()){
            getModule().cancelSubscribeService(functionType,getView());
        }
    }
}
