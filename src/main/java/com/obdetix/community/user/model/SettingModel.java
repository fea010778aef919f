/*
 * Runs two independent account requests, cancellation and latest-version lookup, and turns each
 * reply into a success or failure callback on the SettingContract view. Both pass the token stored
 * under "token_key" and the literal "application/json" to the HttpApi method and subscribe through
 * ApiService.apiSubscribe. Result code 0 means success; any other code, or an error from the
 * stream, reports a message string instead. The methods share no state and can be called in any
 * order.
 */
package com.obdetix.community.user.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.update.VersionMessage;
import com.obdetix.community.user.contract.SettingContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SettingModel implements SettingContract.Model {

    /**
     * 注销
     *
     * @param mView
     */
    @Override
    public void cancellation(SettingContract.View mView) {
        // No request body is built here: cancellation sends only the stored token, and the String
        // payload of the reply is never read.
        ApiService.apiSubscribe(HttpApi.getApiMethod().cancellation(SPUtils.getInstance().getString("token_key"), "application/json"), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                // Success carries no data; the view only learns that the code was 0.
                if (stringHttpResult.getCode() == 0) {
                    mView.cancellationSuccess();
                }else {
                    mView.cancellationFail(stringHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.cancellationFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取最新版本号
     *
     * @param versionCode
     * @param mView
     */
    @Override
    public void getVersion(String versionCode, SettingContract.View mView) {
        // The map takes Object values though only a String is put; for versionCode "12" the body
        // is {"versionCode":"12"}.
        Map<String, Object> map = new HashMap<>();
        map.put("versionCode", versionCode);
        String params = JSONObject.toJSONString(map);
        RequestBody body = RequestBody.create(params, MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().getVersion(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<VersionMessage>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<VersionMessage> versionMessageHttpResult) {
                // On code 0 the VersionMessage payload is handed over as is; no comparison with
                // versionCode happens here.
                if (versionMessageHttpResult.getCode() == 0) {
                    mView.getVersionSuccess(versionMessageHttpResult.getData());
                }else {
                    mView.getVersionFail(versionMessageHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport and parsing errors reuse getVersionFail with the exception message,
                // which may be null.
                mView.getVersionFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
