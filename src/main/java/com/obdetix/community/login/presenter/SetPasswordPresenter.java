/*
 * Connects the set-password view to a SetPasswordModel from createModule, passing each
 * verification-code or password request on with the current view, which the model answers.
 */
package com.obdetix.community.login.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.login.contract.SetPasswordContract;
import com.obdetix.community.login.model.SetPasswordModel;

public class SetPasswordPresenter extends BasePresenter<SetPasswordContract.Model, SetPasswordContract.View> implements SetPasswordContract.Presenter {

    @Override
    protected SetPasswordModel createModule() {
        return new SetPasswordModel();
    }

    @Override
    public void start() {
    }

    @Override
    public void getVerifyCode(String phone, String type) {
        // Requests made with no attached view are silently skipped; once forwarded, the reply goes
        // to the view captured at this point.
        if (isViewAttached()) {
            getModule().getVerifyCode(phone, type, getView());
        }
    }

    @Override
    public void setPassWord(String code, String password) {
        if (isViewAttached()) {
            getModule().setPassWord(code, password, getView());
        }
    }
}
