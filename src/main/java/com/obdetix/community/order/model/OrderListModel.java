/*
 * Implements both order-list model calls the same way: build a parameter map, serialize it with
 * fastjson, post it via ApiService with the token from SPUtils, and map the HttpResult to the
 * view's success or fail callback. queryOrderList hands the page data to the view. getPayMessage
 * reports only success or failure and drops the returned string. The two calls share no state, and
 * the view is supplied per call.
 */
package com.obdetix.community.order.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.order.bean.OrderListBean;
import com.obdetix.community.order.contract.OrderListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderListModel implements OrderListContract.Model {

    /**
     * Paging and filter values are sent as JSON strings, not numbers: page "1" and limit "10" go
     * out as "1" and "10". Nothing is checked here, so empty filters reach the server as given.
     */
    @Override
    public void queryOrderList(String page, String limit, String startTime, String endTime, String orderType, String orderStatus, String title, OrderListContract.View mView) {
        Map<String, Object> requestBodyMap = new HashMap<String, Object>();
        requestBodyMap.put("page", page);
        requestBodyMap.put("limit", limit);
        requestBodyMap.put("orderType", orderType);
        requestBodyMap.put("startTime", startTime);
        requestBodyMap.put("endTime", endTime);
        requestBodyMap.put("orderStatus", orderStatus);
        requestBodyMap.put("title", title);

        RequestBody requestBody = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(requestBodyMap), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryOrderList(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<OrderListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<OrderListBean> result) {
                // With code 0 the page data goes to the view as is; any other code forwards the
                // server's message.
                if (result.getCode() == 0) {
                    mView.queryOrderListSuccess(result.getData());
                } else {
                    mView.queryOrderListFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing errors use the same fail callback as server-side failures,
                // so the view cannot tell them apart by callback.
                mView.queryOrderListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends only the order id and pay type; whatever the view shows after success comes from its
     * own state, not from this response.
     */
    @Override
    public void getPayMessage(String orderId, String payType, OrderListContract.View mView) {
        Map<String, Object> requestBodyMap = new HashMap<String, Object>();
        requestBodyMap.put("orderId", orderId);
        requestBodyMap.put("payType", payType);

        RequestBody requestBody = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(requestBodyMap), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().getPayMessage(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                // The string payload is ignored, and code 0 alone decides success.
                if (result.getCode() == 0) {
                    mView.getPayMessageSuccess();
                } else {
                    mView.getPayMessageFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // The exception message may be null when the Throwable carries none.
                mView.getPayMessageFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
