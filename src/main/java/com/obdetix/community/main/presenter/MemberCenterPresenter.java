/*
 * Routes the member center's data fetch and logout to a MemberCenterModel, handing over the view
 * so the model can report results to it. Neither request is made while no view is attached.
 */
package com.obdetix.community.main.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.main.contract.MemberCenterContract;
import com.obdetix.community.main.model.MemberCenterModel;

public class MemberCenterPresenter extends BasePresenter<MemberCenterContract.Model, MemberCenterContract.View> implements MemberCenterContract.Presenter {
    @Override
    protected MemberCenterModel createModule() {
        return new MemberCenterModel();
    }

    @Override
    public void getMemberCenterMessage() {
        if (isViewAttached()){
            getModule().getMemberCenterMessage(getView());
        }
    }

    @Override
    public void loginOut() {
        // With no view attached, the logout request is not sent and the caller gets no feedback.
        if (isViewAttached()){
            getModule().loginOut(getView());
        }
    }

    @Override
    public void start() {

    }
}
