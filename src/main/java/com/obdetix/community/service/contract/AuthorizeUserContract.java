package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

/**
 * getVerifyCode and authorize_user each report through their own success and fail callbacks. The
 * verifyCode is a plain argument, so nothing here ties it to an earlier getVerifyCode call.
 */
public interface AuthorizeUserContract {

    interface View extends IBaseView {


        void getVerifyCodeSuccess();

        void getVerifyCodeFail(String errorMessage);

        void authorize_user_success();

        void authorize_user_fail(String errorMessage);
    }

    interface Presenter {

        void getVerifyCode(String phone,String needType);

        void authorize_user(String queryType, String userRealName,String userIdCardNumber,String userPhoneNumber,String cardCode,String functionType,String verifyCode);
    }

    interface Model extends IBaseModel {

        void getVerifyCode(String phone,String needType,View view);

        void authorize_user(String queryType, String userRealName,String userIdCardNumber,String userPhoneNumber,String cardCode,String functionType,String verifyCode,View view);
    }
}
