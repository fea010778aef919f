/*
 * Implements the address-submit call. It packs the order id and recipient fields into a map, turns
 * it into JSON with fastjson and posts it through ApiService with the stored token. The single
 * HttpResult then becomes one view callback. Code 0 means success, any other code passes the
 * server message, and a transport error passes the exception message.
 */
package com.obdetix.community.order.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.order.contract.OrderAddressSubmitContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderAddressSubmitModel implements OrderAddressSubmitContract.Model {

    @Override
    public void updateReceiveInfo(String orderId,String appUserName,String appUserPhone,String appUserAddress,OrderAddressSubmitContract.View mView) {

        // These map keys become the JSON field names the endpoint receives, so renaming one
        // changes the request.
        Map<String, Object> requestBodyMap = new HashMap<String, Object>();

        requestBodyMap.put("orderId", orderId);
        requestBodyMap.put("appUserName", appUserName);
        requestBodyMap.put("appUserPhone", appUserPhone);
        requestBodyMap.put("appUserAddress", appUserAddress);

        RequestBody requestBody = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(requestBodyMap), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token is read from SPUtils under "token_key" on each call, so a token saved after
        // login is picked up without rebuilding this model.
        ApiService.apiSubscribe(HttpApi.getApiMethod().updateReceiveInfo(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                // Only code 0 counts as success; the returned string data is not used.
                if (result.getCode() == 0) {
                    mView.updateReceiveInfoSuccess();
                } else {
                    mView.updateReceiveInfoFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage can be null, so the fail callback may receive null.
                mView.updateReceiveInfoFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
