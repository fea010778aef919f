/*
 * Handles three authorization requests for one view: a paged list query, cancelling an
 * authorization, and changing its status. Each method puts its arguments in a map, serializes it
 * to JSON as the request body and sends it with the token stored under "token_key". Result code 0
 * leads to the success callback, and any other code or a request error leads to the failure
 * callback. The three requests are independent and share nothing but the view passed in.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.AuthorizationUserBean;
import com.obdetix.community.service.contract.AuthorizeUserListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthorizeUserListModel implements AuthorizeUserListContract.Model {

    @Override
    public void queryAuthorizeUserList(String page, String limit, String functionType, AuthorizeUserListContract.View mView) {
        // The arguments page, limit and functionType are sent as JSON strings, so "10" stays "10"
        // rather than becoming a number.
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        map.put("functionType", functionType);

        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        ApiService.apiSubscribe(HttpApi.getApiMethod().queryAuthorizationList(
                SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<AuthorizationUserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<AuthorizationUserBean> result) {
                if (result.getCode() == 0) {
                    // Only the list query hands data to the view, while the cancel and status
                    // calls use HttpResult<String> and ignore its payload.
                    mView.queryAuthorizeUserListSuccess(result.getData());
                } else {
                    mView.queryAuthorizeUserListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Each request has its own fail callback, so the view can tell from the callback
                // which request failed.
                mView.queryAuthorizeUserListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void cancelAuthorizeUser(String id, String functionType, AuthorizeUserListContract.View mView) {
        // The authorization is identified by id together with functionType, and both go in the
        // body.
        Map map = new HashMap();
        map.put("id", id);
        map.put("functionType", functionType);

        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        ApiService.apiSubscribe(HttpApi.getApiMethod().cancelAuthorization(
                SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                // The String payload of the result is not read, and success is decided by code 0
                // alone.
                if (result.getCode() == 0) {
                    mView.cancelAuthorizeUserSuccess();
                } else {
                    mView.cancelAuthorizeUserFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.cancelAuthorizeUserFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void putAuthorizationStatus(String id, String functionType, String operType, AuthorizeUserListContract.View mView) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("functionType", functionType);
        // The value of operType is passed through unchanged, and this code checks none of its
        // values.
        map.put("operType", operType);

        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        ApiService.apiSubscribe(HttpApi.getApiMethod().putAuthorizationStatus(
                SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<String>>() {
            // The Disposable is ignored, so none of the three requests can be cancelled from this
            // class.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 0) {
                    mView.putAuthorizationStatusSuccess();
                } else {
                    mView.putAuthorizationStatusFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request reports the exception message, which may be null, and the view
                // then receives null.
                mView.putAuthorizationStatusFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
