/*
 * Links the code-login view to a CodeLoginModel built by createModule, forwarding
 * verification-code and login requests along with the current view. The model then reports each
 * result back through that view's callbacks.
 */
package com.obdetix.community.login.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.login.contract.CodeLoginContract;
import com.obdetix.community.login.model.CodeLoginModel;

public class CodeLoginPresenter extends BasePresenter<CodeLoginContract.Model, CodeLoginContract.View> implements CodeLoginContract.Presenter {

    @Override
    protected CodeLoginModel createModule() {
        return new CodeLoginModel();
    }

    @Override
    public void start() {
    }

    @Override
    public void getVerifyCode(String phone, String type) {
        // A call made while no view is attached is dropped without any callback; the view passed
        // on is captured by the model's Observer and later receives that request's result.
        if (isViewAttached()) {
            getModule().getVerifyCode(phone, type, getView());
        }
    }

    @Override
    public void login(String account, String code, String password, String loginType) {
        if (isViewAttached()) {
            getModule().login(account, code, password, loginType, getView());
        }
    }
}
