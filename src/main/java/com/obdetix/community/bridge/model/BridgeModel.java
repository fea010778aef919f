/*
 * Sends a points change to the server and reports the outcome to the given view. The change type
 * is wrapped as a one-field JSON body and posted through ApiService.apiSubscribe along with the
 * token stored under "token_key". Each outcome ends in exactly one view callback.
 */
package com.obdetix.community.bridge.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.bridge.contract.BridgeContract;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BridgeModel implements BridgeContract.Model {

    @Override
    public void pointsAdd(String changeType, final BridgeContract.View mView) {
        Map<String, String> param = new HashMap<>();
        param.put("changeType", changeType);
        String json =JSONObject.toJSONString(param);
        RequestBody body1=RequestBody.create(json,MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        // Reads the token under "token_key", the same key that JsApi.loginData hands to pages.
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                        .pointsAdd(SPUtils.getInstance().getString("token_key"), "application/json", body1),
                new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // Code 0 means success. Any other code passes the server's message to
                        // pointsAddFail.
                        if (result.getCode() == 0){
                            mView.pointsAddSuccess();
                        }else {
                            mView.pointsAddFail(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse failures also end in pointsAddFail, carrying the
                        // exception's message, which may be null.
                        mView.pointsAddFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
