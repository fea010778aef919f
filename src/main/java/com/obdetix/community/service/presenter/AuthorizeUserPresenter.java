/*
 * Forwards the verification code request and the user authorization request to an
 * AuthorizeUserModel, together with the current view. The two calls are independent here, so this
 * presenter does not enforce fetching a code before authorizing. With no view attached, either
 * call is dropped.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.AuthorizeUserContract;
import com.obdetix.community.service.model.AuthorizeUserModel;

public class AuthorizeUserPresenter extends BasePresenter<AuthorizeUserContract.Model, AuthorizeUserContract.View> implements AuthorizeUserContract.Presenter {

    @Override
    protected AuthorizeUserModel createModule() {
        return new AuthorizeUserModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void getVerifyCode(String phone, String verifyType) {
        if (isViewAttached()) {
            getModule().getVerifyCode(phone, verifyType, getView());
        }
    }

    @Override
    public void authorize_user(String queryType, String userRealName, String userIdCardNumber, String userPhoneNumber, String cardCode, String functionType, String verifyCode) {
        if (isViewAttached()) {
            // All seven strings pass by position, with verifyCode last before the view, so
            // swapping arguments of the same type would still compile.
            getModule().authorize_user(queryType, userRealName, userIdCardNumber, userPhoneNumber, cardCode, functionType, verifyCode, getView());
        }
    }
}
