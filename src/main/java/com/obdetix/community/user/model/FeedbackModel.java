/*
 * Submits one feedback text for the logged-in user and tells the View given with the call whether
 * it was accepted. The text is wrapped in a one-key JSON body, sent with the stored token through
 * ApiService.apiSubscribe, and judged only by the reply's result code.
 */
package com.obdetix.community.user.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.user.contract.FeedbackContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackModel implements FeedbackContract.Model {

    @Override
    public void addFeedback(String appUserFeedbackMsg, FeedbackContract.View mView) {
        Map<String, String> map = new HashMap<>();
        // The single key is "appUserFeedbackMsg", so the JSON text is
        // {"appUserFeedbackMsg":"..."}.
        map.put("appUserFeedbackMsg", appUserFeedbackMsg);
        // The body is labelled form-urlencoded though it holds JSON, and the API also receives
        // "application/json" as an argument.
        RequestBody body=RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().addFeedback(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                // The reply's string data is ignored; code 0 means success and any other code
                // sends the server message to addFeedbackFail.
                if (result.getCode() == 0) {
                    mView.addFeedbackSuccess();
                } else {
                    mView.addFeedbackFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors such as a lost connection reuse addFeedbackFail with the exception's
                // message.
                mView.addFeedbackFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
