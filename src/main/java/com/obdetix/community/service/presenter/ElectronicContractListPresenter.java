/*
 * Forwards the paged electronic contract query and the confirmation of one contract to an
 * ElectronicContractListModel, together with the current view. Both calls are dropped when no view
 * is attached.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.ElectronicContractListContract;
import com.obdetix.community.service.model.ElectronicContractListModel;

public class ElectronicContractListPresenter extends BasePresenter<ElectronicContractListContract.Model, ElectronicContractListContract.View> implements ElectronicContractListContract.Presenter {
    @Override
    protected ElectronicContractListModel createModule() {
        return new ElectronicContractListModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryList(String page, String limit, String startTime, String endTime) {
        if (isViewAttached()) {
            // The list query takes no gasUserId, unlike contractConfirm.
            getModule().queryList(page, limit, startTime, endTime, getView());
        }
    }

    @Override
    public void contractConfirm(String gasUserId, String contractCode) {
        if (isViewAttached()) {
            // Confirming a contract does not re-query the list here.
            getModule().contractConfirm(gasUserId, contractCode, getView());
        }
    }

}
