/*
 * Sends verification-code and login requests to the server and reports each outcome to the view
 * passed in. Each method packs its arguments into a map, serializes the map to JSON text as the
 * request body, and subscribes an Observer through ApiService.apiSubscribe. That Observer sends a
 * result code of 0 to the success callback and sends any other code, or a transport error, to the
 * failure callback. No state is kept between calls.
 */
package com.obdetix.community.login.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.login.bean.LoginMessage;
import com.obdetix.community.login.contract.CodeLoginContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CodeLoginModel implements CodeLoginContract.Model {

    @Override
    public void getVerifyCode(String phone, String type, CodeLoginContract.View mView) {
        Map map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        // The map becomes JSON text such as {"phone":…,"type":…}, so these key names are what the
        // server receives.
        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().getVerifyCode("application/json", requestBody), new Observer<HttpResult<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> o) {
                // Only code 0 counts as success; the returned string payload is ignored, and a
                // nonzero code forwards the server's message.
                if (o.getCode() == 0) {
                    mView.getVerifyCodeSuccess();
                } else
                    mView.getVerifyCodeFail(o.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing failures arrive here; Throwable.getMessage() can be null, so
                // the view may receive a null message.
                mView.getVerifyCodeFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void login(String account, String code, String password, String loginType, CodeLoginContract.View mView) {
        Map map = new HashMap<>();
        // All four keys are put whatever loginType is, so a code login still carries the password
        // field and vice versa, each with whatever value the caller passed.
        map.put("appUserAccount", account);
        map.put("code", code);
        map.put("appUserPwd", password);
        map.put("loginType", loginType);
        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().login( "application/json", requestBody), new Observer<HttpResult<LoginMessage>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<LoginMessage> o) {
                if (o.getCode() == 0) {
                    // The data object is handed over as returned; if the server reports code 0
                    // without data, loginSuccess receives null.
                    mView.loginSuccess(o.getData());
                } else
                    mView.loginFail(o.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Any error from the call or from parsing the LoginMessage reaches the view as a
                // login failure.
                mView.loginFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
