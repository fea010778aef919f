/*
 * Lists the user's subscribed services page by page and cancels a subscription by its function
 * type, reporting each result to the view it is given. Each method builds a small JSON body and
 * sends it through ApiService with the token read from SPUtils at call time. Its observer sends a
 * code of 0 to a success callback and anything else to a fail callback that carries only a
 * message. The two methods share no state, so a cancel does not reload the list here.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.SubscribeServiceBean;
import com.obdetix.community.service.contract.SubscribeServiceListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubscribeServiceListModel implements SubscribeServiceListContract.Model {

    @Override
    public void querySubscribeServiceList(String page, String limit, SubscribeServiceListContract.View mView) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        // page and limit are passed through as strings; paging rules such as the first page number
        // are not checked here.
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().querySubscribeServiceList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<SubscribeServiceBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<SubscribeServiceBean> baseBean) {
                // Only a code of 0 counts as success, and the SubscribeServiceBean is passed on
                // unchanged.
                if (baseBean.getCode() == 0) {
                    mView.querySubscribeServiceListSuccess(baseBean.getData());
                } else {
                    mView.querySubscribeServiceListFail(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport or parse error goes through the same fail callback as a server
                // rejection, using the exception's message, which may be null.
                mView.querySubscribeServiceListFail(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void cancelSubscribeService(String functionType, SubscribeServiceListContract.View mView) {
        Map map = new HashMap();
        // The subscription to cancel is identified only by functionType; apart from the token, no
        // user or page field is sent.
        map.put("functionType", functionType);
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().cancelSubscribeService(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> baseBean) {
                // The reply payload is ignored, so the view learns only that the cancel succeeded
                // and does not receive the updated list.
                if (baseBean.getCode() == 0) {
                    mView.cancelSubscribeServiceSuccess();
                } else {
                    mView.cancelSubscribeServiceFail(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // As in the list call, the view gets a message only and cannot tell a network
                // failure from a refused cancel.
                mView.cancelSubscribeServiceFail(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
