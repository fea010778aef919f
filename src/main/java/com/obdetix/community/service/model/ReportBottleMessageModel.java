/*
 * Submits one report from an app user and tells the view whether the server accepted it. report
 * puts all eight fields into one JSON map and sends it with the stored token. On both success and
 * failure the observer forwards the server's message, so the view shows whatever text the server
 * returned.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.contract.ReportBottleMessageContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportBottleMessageModel implements ReportBottleMessageContract.Model {

    @Override
    public void report(String appUserId, String reportType, String reportContent, String reportUserPhone, String reportUserName, String reportUserAddress, String reportImageUrl, String uniqueId, ReportBottleMessageContract.View mView) {
        // Every value is sent as a string, including reportType and the single reportImageUrl.
        // With fastjson defaults, a null field is left out of the body.
        Map map = new HashMap();
        map.put("appUserId", appUserId);
        map.put("reportType", reportType);
        map.put("reportContent", reportContent);
        map.put("reportUserPhone", reportUserPhone);
        map.put("reportUserName", reportUserName);
        map.put("reportUserAddress", reportUserAddress);
        map.put("reportImageUrl", reportImageUrl);
        map.put("uniqueId", uniqueId);
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token is read from SPUtils at the moment of submission, not when the model is
        // created.
        ApiService.apiSubscribe(HttpApi.getApiMethod().reportMessage(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> baseBean) {
                if (baseBean.getCode() == 0) {
                    // Unlike the list models, success here carries getMsg() instead of getData();
                    // the String payload is not used.
                    mView.reportSuccess(baseBean.getMsg());
                } else {
                    mView.reportFail(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parse errors reuse reportFail with the exception's message, so the
                // view cannot tell them apart from a rejection by the server.
                mView.reportFail(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
