/*
 * Defines the model, view and presenter roles for setting a password after requesting a
 * verification code. Model methods receive the view and reply through its paired success or
 * failure callback, which carries the error message.
 */
package com.obdetix.community.login.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

public interface SetPasswordContract {

    interface Model extends IBaseModel {

        void getVerifyCode(String phone, String type, View mView);

        void setPassWord(String code, String password, View mView);
    }

    interface View extends IBaseView {

        void getVerifyCodeSuccess();

        void getVerifyCodeFail(String message);

        void setPassWordSuccess();

        void setPassWordFail(String message);
    }


    interface Presenter {
        void getVerifyCode(String phone, String type);

        void setPassWord(String code, String password);
    }
}
