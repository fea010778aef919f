/*
 * Requests a verification code for a phone number and submits a user authorization, reporting each
 * outcome to the view. Both methods serialize their arguments in a map to a JSON request body.
 * Code 0 selects the success callback, while other codes or request errors select the failure
 * callback with a message. The caller supplies the verifyCode that authorize_user sends, and this
 * class does not link that value to getVerifyCode.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.contract.AuthorizeUserContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthorizeUserModel implements AuthorizeUserContract.Model {

    @Override
    public void getVerifyCode(String phone, String type, AuthorizeUserContract.View mView) {
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("type", type);

        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        // Unlike authorize_user, this call passes no token argument and gives only the content
        // type and the body.
        ApiService.apiSubscribe(HttpApi.getApiMethod().getVerifyCode("application/json", requestBody), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                // The returned String payload is not read, and getVerifyCodeSuccess takes no
                // arguments.
                if (result.getCode() == 0) {
                    mView.getVerifyCodeSuccess();
                } else {
                    mView.getVerifyCodeFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.getVerifyCodeFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The view hears back only through authorize_user_success or authorize_user_fail, and nothing
     * is returned to the caller.
     */
    @Override
    public void authorize_user(String queryType, String userRealName, String userIdCardNumber, String userPhoneNumber, String cardCode,
                               String functionType, String verifyCode, AuthorizeUserContract.View mView) {
        // All seven fields are strings and go into the body under names that match the parameters,
        // such as userPhoneNumber and verifyCode.
        Map map = new HashMap();
        map.put("queryType", queryType);
        map.put("userRealName", userRealName);
        map.put("userIdCardNumber", userIdCardNumber);
        map.put("userPhoneNumber", userPhoneNumber);
        map.put("cardCode", cardCode);
        map.put("functionType", functionType);
        map.put("verifyCode", verifyCode);

        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        // The token is read from the stored "token_key" value at the time of each call.
        ApiService.apiSubscribe(HttpApi.getApiMethod().authorize_user(
                SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 0) {
                    mView.authorize_user_success();

                } else {
                    mView.authorize_user_fail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // If the request itself fails, the exception message goes to authorize_user_fail
                // and may be null.
                mView.authorize_user_fail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
