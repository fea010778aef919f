/*
 * Passes the hose-expiry list query and the reminder delete from the view to the model, with the
 * attached view as the callback for results. Both calls are skipped while no view is attached, and
 * start() does nothing.
 */
package com.obdetix.community.hose.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.hose.contract.HoseExpiredListContract;
import com.obdetix.community.hose.model.HoseExpiredListModel;

public class HoseExpiredListPresenter extends BasePresenter<HoseExpiredListContract.Model, HoseExpiredListContract.View> implements HoseExpiredListContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    protected HoseExpiredListContract.Model createModule() {
        return new HoseExpiredListModel();
    }

    @Override
    public void queryHoseExpiredList(String pageSize, String pageNum, String startDate, String endDate, String useStatus) {
        // With no view attached, no request is made and no success or failure callback arrives
        // later.
        if (isViewAttached()) {
            getModule().queryHoseExpiredList(pageSize, pageNum, startDate, endDate, useStatus, getView());
        }
    }

    @Override
    public void deleteDeviceReminder(String id) {
        if (isViewAttached()) {
            getModule().deleteDeviceReminder(id, getView());
        }
    }

}
