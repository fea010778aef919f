/*
 * Looks up a gas bottle's traceability record by its bar code and reports either the
 * BottleSourceBean or a failure message to the view.
 */
package com.obdetix.community.service.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.BottleSourceBean;
import com.obdetix.community.service.contract.BottleTraceabilityContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BottleTraceabilityModel implements BottleTraceabilityContract.Model {

    /**
     * The bottle number goes into the body under the key "barCode" with no check for null or
     * empty. The token is read from SPUtils at call time.
     */
    @Override
    public void jumpTraceability(String bottleNo, BottleTraceabilityContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        map.put("barCode", bottleNo);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                .jumpTraceability(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<BottleSourceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<BottleSourceBean> httpResult) {
                        // Code 0 forwards the data as it is; any other code forwards the server's
                        // message instead.
                        if (httpResult.getCode() == 0) {
                            mView.jumpTraceabilitySuccess(httpResult.getData());
                        } else {
                            mView.jumpTraceabilityFail(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error sends the exception's message, which may be null, through
                        // the same fail callback as a rejected code.
                        mView.jumpTraceabilityFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
