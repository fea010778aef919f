/*
 * Forwards account cancellation and version lookup from the settings view to SettingModel, passing
 * the current view so the model can report back.
 */
package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.SettingContract;
import com.obdetix.community.user.model.SettingModel;

public class SettingPresenter extends BasePresenter<SettingContract.Model, SettingContract.View>
        implements SettingContract.Presenter {
    @Override
    protected SettingModel createModule() {
        return new SettingModel();
    }

    @Override
    public void start() {

    }

    /**
     * 注销
     */
    @Override
    public void cancellation() {
        // Nothing is sent while no view is attached, so a detached screen gets neither a success
        // nor a failure callback.
        if (isViewAttached()) {
            getModule().cancellation(getView());
        }
    }

    /**
     * 获取最新版本号
     *
     * @param versionCode
     */
    @Override
    public void getVersion(String versionCode) {
        if (isViewAttached()) {
            getModule().getVersion(versionCode, getView());
        }
    }
}
