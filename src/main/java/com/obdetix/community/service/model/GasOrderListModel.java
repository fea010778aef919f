/*
 * Loads pages of gas orders in a time range for one gas user, and cancels a single order,
 * reporting each result to the view it is given. Both methods read the token from SPUtils at call
 * time and subscribe through ApiService. Their observers send a code of 0 to the success callback
 * and any other code to the fail callback, along with the code and message. Failures that happen
 * before any reply arrives are reported with code -1, which separates them from codes the server
 * sent, unless the server itself returns -1.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.GasOrderBean;
import com.obdetix.community.service.contract.GasOrderListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GasOrderListModel implements GasOrderListContract.Model {

    @Override
    public void queryGasOrderList(String page, String limit, String startTime, String endTime, String gasUserId, GasOrderListContract.View mView) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("gasUserId", gasUserId);
        // The fields are written as one JSON object. With fastjson defaults, a null time bound or
        // gas user is left out rather than sent as null.
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token is looked up on each call rather than kept, so a token saved after login is
        // used without creating a new model.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryGasOrderList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<GasOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<GasOrderBean> baseBean) {
                // The GasOrderBean goes to the view unchanged; paging and empty results are
                // handled by the view.
                if (baseBean.getCode() == 0) {
                    mView.queryGasOrderListSuccess(baseBean.getData());
                } else {
                    mView.queryGasOrderListFail(baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // -1 marks a failure with no server reply; the exception's message may be null.
                mView.queryGasOrderListFail(-1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void cancelGasOrder(String orderId, GasOrderListContract.View mView) {
        // cancelGasOrder passes orderId directly as a call argument instead of in a JSON body; how
        // it is placed in the request depends on the HttpApi declaration.
        ApiService.apiSubscribe(HttpApi.getApiMethod().cancelGasOrder(SPUtils.getInstance().getString("token_key"), "application/json", orderId), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> baseBean) {
                // The String payload of the reply is not read; the code alone decides between
                // success and failure.
                if (baseBean.getCode() == 0) {
                    mView.cancelGasOrderSuccess();
                } else {
                    mView.cancelGasOrderFail(baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reuse the -1 code, so the view handles both cancel failures and
                // list failures in the same way.
                mView.cancelGasOrderFail(-1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
