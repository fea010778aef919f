/*
 * Requests a verification code and submits a new password, forwarding each server reply to the
 * view passed in. Both methods serialize a map of arguments to JSON as the body and subscribe an
 * Observer via ApiService.apiSubscribe. A result code of 0 triggers the success callback; any
 * other code passes on the server message, and a thrown error passes on its exception message. The
 * password request also sends the token stored under "token_key".
 */
package com.obdetix.community.login.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.login.contract.SetPasswordContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetPasswordModel implements SetPasswordContract.Model {

    @Override
    public void getVerifyCode(String phone, String type, SetPasswordContract.View mView) {
        Map map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        // Same request shape as the code login's verification request; the type value is sent
        // unchanged.
        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().getVerifyCode("application/json", requestBody), new Observer<HttpResult<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> o) {
                // The payload string is discarded; only the code decides which callback runs.
                if (o.getCode() == 0) {
                    mView.getVerifyCodeSuccess();
                } else
                    mView.getVerifyCodeFail(o.getMsg());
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

    @Override
    public void setPassWord(String code, String password, SetPasswordContract.View mView) {
        Map map = new HashMap<>();
        // The body carries only the code and the new password, with no account; the stored token
        // is the only other value the request sends.
        map.put("code", code);
        map.put("password", password);
        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token is read from SPUtils each time this runs, so whatever is stored under
        // "token_key" at that moment is sent.
        ApiService.apiSubscribe(HttpApi.getApiMethod().setPassWord(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> o) {
                // Code 0 means the password was accepted; any other code forwards the server's
                // message to setPassWordFail.
                if (o.getCode() == 0) {
                    mView.setPassWordSuccess();
                } else
                    mView.setPassWordFail(o.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null for some exceptions, and that null is passed to the
                // view unchanged.
                mView.setPassWordFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
