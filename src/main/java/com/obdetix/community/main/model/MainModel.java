/*
 * Makes the main screen's requests for a home-page check, the QiNiu token and the app version
 * lookup, and forwards each outcome to the given view. Each method follows the same pattern as the
 * other models. An Observer turns code 0 into the view's success callback, and turns any other
 * code or a thrown error into the fail callback with a message string. ApiService.apiSubscribe
 * then runs the request. Nothing is stored on the model.
 */
package com.obdetix.community.main.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.Constant;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.main.bean.QiNiuMessage;
import com.obdetix.community.main.contract.MainContract;
import com.obdetix.community.update.VersionMessage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainModel implements MainContract.Model {
    @Override
    public void getHomePageMessage(MainContract.View mView) {
        // Only the status matters here: getHomePageMessageSuccess takes no argument, so any string
        // payload in the result is dropped.
        Observer observer = new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 0) {
                    mView.getHomePageMessageSuccess();
                } else {
                    mView.getHomePageMessageFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.getHomePageMessageFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        ApiService.apiSubscribe(HttpApi.getApiMethod().getHomePageMessage(SPUtils.getInstance().getString("token_key"),"application/json"), observer);

    }

    @Override
    public void getQiNiuToken(MainContract.View mView) {
        Observer observer = new Observer<HttpResult<QiNiuMessage>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<QiNiuMessage> result) {
                if (result.getCode() == 0) {
                    mView.getQiNiuTokenSuccess(result.getData());
                } else {
                    mView.getQiNiuTokenFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.getQiNiuTokenFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // Here the first argument is a URL built from Constant.HOST plus "api/app/qiniuToken", not
        // the stored "token_key" value the other calls pass.
        ApiService.apiSubscribe(HttpApi.getApiMethod().getQiNiuToken(Constant.HOST + "api/app/qiniuToken","application/json"), observer);

    }

    @Override
    public void getVersion(String versionCode, MainContract.View mView) {
        Observer observer = new Observer<HttpResult<VersionMessage>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<VersionMessage> result) {
                if (result.getCode() == 0) {
                    // The VersionMessage is forwarded as received; nothing in this method compares
                    // it with the installed version.
                    mView.getVersionSuccess(result.getData());
                } else {
                    mView.getVersionFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.getVersionFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // versionCode is sent as a string inside a one-key JSON body, e.g. "12" gives
        // {"versionCode":"12"}.
        Map<String, String> map = new HashMap<>();
        map.put("versionCode", versionCode);
        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().getVersion(SPUtils.getInstance().getString("token_key"),"application/json",requestBody), observer);

    }
}
