/*
 * Binds a user card, identified by its MAC, to a gas user account and reports success or a failure
 * message to the view.
 */
package com.obdetix.community.service.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.contract.ContactUserCardContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** @description 联系用户卡 */
public class ContactUserCardModel implements ContactUserCardContract.Model {

    /**
     * The card MAC is sent under the key "imei" next to gasUserId, both as plain strings. Neither
     * is checked for null or empty before the request goes out.
     */
    @Override
    public void userCardBind(String gasUserId, String cardMac, ContactUserCardContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        map.put("gasUserId", gasUserId);
        map.put("imei", cardMac);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The server method is cardBindGasUser, and the token is read from SPUtils at call time.
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                        .cardBindGasUser(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // Success depends only on code 0. The String data is not read, and
                        // userCardBindSuccess takes no arguments.
                        if (httpResult.getCode() == 0) {
                            mView.userCardBindSuccess();
                        } else {
                            mView.userCardBindFail(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors pass the exception's message, which may be null.
                        mView.userCardBindFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
