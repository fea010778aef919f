/*
 * Sends the home screen's network requests (page data, sign-in, adding points and paging the news
 * feed) and reports each outcome straight to the view passed in. Every method builds an RxJava
 * Observer and hands it, with a request from HttpApi.getApiMethod(), to ApiService.apiSubscribe.
 * The auth value is read from SPUtils under "token_key" when each call is made. A result with code
 * 0 goes to the view's success callback. Any other code passes the server message to the fail
 * callback, and a thrown error passes the exception message. The model keeps no state between
 * calls.
 */
package com.obdetix.community.main.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.main.bean.HomePageBean;
import com.obdetix.community.main.bean.HomePageNewsBean;
import com.obdetix.community.main.contract.HomePageContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePageModel implements HomePageContract.Model {
    @Override
    public void getHomePageMessage(HomePageContract.View mView) {
        // onSubscribe and onComplete are empty, so the Disposable is not kept and an in-flight
        // request cannot be cancelled from here.
        Observer observer = new Observer<HttpResult<HomePageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<HomePageBean> result) {
                // Code 0 is the only success value: code 1 with msg "x" calls
                // getHomePageMessageFail("x"). On success the data is forwarded without a null
                // check.
                if (result.getCode() == 0) {
                    mView.getHomePageMessageSuccess(result.getData());
                } else {
                    mView.getHomePageMessageFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null for some exceptions, so the fail callback can receive
                // null.
                mView.getHomePageMessageFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // The stored token is read at each call, so a token saved after this model was created is
        // still used. The second argument is the literal "application/json".
        ApiService.apiSubscribe(HttpApi.getApiMethod().getHomePageMessage(SPUtils.getInstance().getString("token_key"), "application/json"), observer);
    }

    @Override
    public void signIn(String point, HomePageContract.View mView) {
        Observer observer = new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 0) {
                    // The success callback echoes the caller's point argument, not a value from
                    // the response, so the view shows whatever amount was passed in.
                    mView.signInSuccess(point);
                } else {
                    mView.signInFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.signInFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // No body is sent; the request carries only the stored token value and the JSON header.
        ApiService.apiSubscribe(HttpApi.getApiMethod().signIn(SPUtils.getInstance().getString("token_key"), "application/json"), observer);
    }

    @Override
    public void pointsAdd(String changeType, HomePageContract.View mView) {
        Observer observer = new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 0) {
                    mView.pointsAddSuccess();
                } else {
                    mView.pointsAddFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.pointsAddFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // fastjson turns the single entry into JSON text, e.g. changeType "1" gives
        // {"changeType":"1"}, which becomes the body with the media type given below.
        Map<String, String> map = new HashMap<>();
        map.put("changeType", changeType);
        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().pointsAdd(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), observer);
    }

    @Override
    public void queryFootNews(String page, String limit, String typeId , HomePageContract.View mView) {
        Observer observer = new Observer<HttpResult<HomePageNewsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<HomePageNewsBean> result) {
                if (result.getCode() == 0) {
                    mView.queryFootNewsSuccess(result.getData());
                } else {
                    mView.queryFootNewsFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.queryFootNewsFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // All three paging values travel as strings. With page "1", limit "10" and typeId "2", the
        // body is JSON text with those keys. HashMap gives no fixed key order.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("typeId", typeId);
        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryFootNews(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), observer);
    }
}
