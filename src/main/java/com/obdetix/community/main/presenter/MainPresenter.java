/*
 * Forwards each of its three requests to a MainModel together with the attached view, which
 * receives the result. A request made while no view is attached is dropped without a call or an
 * error, so a screen that has detached gets no callback.
 */
package com.obdetix.community.main.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.main.contract.MainContract;
import com.obdetix.community.main.model.MainModel;

/**
 * The main shell's requests (upload token, version, home message), forwarded to MainModel only
 * while a view is attached.
 */
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> implements MainContract.Presenter {

    @Override
    protected MainModel createModule() {
        return new MainModel();
    }

    @Override
    public void getQiNiuToken() {
        if (isViewAttached()) {
            getModule().getQiNiuToken(getView());
        }
    }

    @Override
    public void getHomePageMessage() {
        if (isViewAttached()) {
            getModule().getHomePageMessage(getView());
        }
    }

    @Override
    public void getVersion(String version) {
        if (isViewAttached()) {
            getModule().getVersion(version, getView());
        }
    }

    @Override
    public void start() {

    }
}
