package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.DepositListContract;
import com.obdetix.community.service.model.DepositListModel;

/**
 * Forwards the deposit list query for one gas user. Without an attached view, the query is
 * dropped.
 */
public class DepositListPresenter extends BasePresenter<DepositListContract.Model, DepositListContract.View> implements DepositListContract.Presenter {
    @Override
    protected DepositListModel createModule() {
        return new DepositListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryList(String page, String limit, String startTime, String endTime, String gasUserId) {
        if (isViewAttached()) {
            getModule().queryList(page, limit, startTime, endTime, gasUserId, getView());
        }
    }
}
