/*
 * Fetches one page of a user's points history and hands it to the View passed to the call. A
 * string map becomes the JSON body, the token saved under "token_key" goes with it, and
 * ApiService.apiSubscribe runs the request. Result code 0 leads to queryPointListSuccess, while
 * any other code or an error leads to queryPointListFail.
 */
package com.obdetix.community.user.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.user.bean.PointListBean;
import com.obdetix.community.user.contract.PointListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PointListModel implements PointListContract.Model {

    @Override
    public void queryPointList(String page, String limit, String appUserId, PointListContract.View mView) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        // The user id is sent under the key "id", so page "1", limit "10" and user "42" give a
        // body like {"id":"42","limit":"10","page":"1"} in HashMap order.
        map.put("id", appUserId);
        // JSON text goes out under a form-urlencoded media type, with "application/json" passed to
        // the API separately.
        RequestBody body=RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryPointList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<PointListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<PointListBean> result) {
                // Code 0 passes the PointListBean on; any other code sends the server message to
                // the Fail callback.
                if (result.getCode() == 0) {
                    mView.queryPointListSuccess(result.getData());
                } else {
                    mView.queryPointListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A thrown error reaches the same Fail callback, carrying the exception's message.
                mView.queryPointListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
