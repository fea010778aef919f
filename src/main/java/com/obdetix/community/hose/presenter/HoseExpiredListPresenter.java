package com.obdetix.community.hose.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.hose.contract.HoseExpiredListContract;
import com.obdetix.community.hose.model.HoseExpiredListModel;

/**
 * Presenter for the expired-hose list. Each request is passed to the model together with the
 * attached view, which receives the results.
 */
public class HoseExpiredListPresenter extends BasePresenter<HoseExpiredListContract.Model, HoseExpiredListContract.View> implements HoseExpiredListContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    protected HoseExpiredListContract.Model createModule() {
        return new HoseExpiredListModel();
    }

    @Override
    public void queryHoseExpiredList(String token, String search, String page, String pagesize, String community_id) {
        // With no view attached the call is dropped, because the model reports straight back to
        // getView().
        if (isViewAttached()) {
            getModule().queryHoseExpiredList(token, search, page, pagesize, community_id, getView());
        }
    }

    @Override
    public void deleteDeviceReminder(String gov_id) {
        if (isViewAttached()) {
            getModule().deleteDeviceReminder(gov_id, getView());
        }
    }

}
