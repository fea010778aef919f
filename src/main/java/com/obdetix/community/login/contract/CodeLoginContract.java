/*
 * Groups the model, view and presenter roles for logging in with a verification code or password.
 * A presenter forwards each request to the model together with its view. The model answers through
 * exactly one of the View's success or failure callbacks per request.
 */
package com.obdetix.community.login.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.login.bean.LoginMessage;

public interface CodeLoginContract {

    interface Model extends IBaseModel {

        /**
         * The view is passed in with each call so the model can report back without holding a
         * reference of its own.
         */
        void getVerifyCode(String phone, String type, View mView);

        void login(String account, String code, String password, String loginType, View mView);
    }

    interface View extends IBaseView {

        void getVerifyCodeSuccess();

        void getVerifyCodeFail(String message);

        void loginSuccess(LoginMessage result);

        void loginFail(String message);
    }


    interface Presenter {
        void getVerifyCode(String phone, String type);

        void login(String account, String code, String password, String loginType);
    }
}
