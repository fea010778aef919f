/*
 * Passes points-add requests to a BridgeModel along with the attached view, which the model
 * reports back to.
 */
package com.obdetix.community.bridge.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.bridge.contract.BridgeContract;
import com.obdetix.community.bridge.model.BridgeModel;

public class BridgePresenter extends BasePresenter<BridgeContract.Model, BridgeContract.View> implements BridgeContract.Presenter{
    @Override
    public void start() {

    }

    @Override
    protected BridgeModel createModule() {
        return new BridgeModel();
    }

    @Override
    public void pointsAdd(String changeType) {
        // Without an attached view the request is dropped, because the model would have no view to
        // report to.
        if (isViewAttached()) {
            getModule().pointsAdd(changeType, getView());
        }
    }
}
