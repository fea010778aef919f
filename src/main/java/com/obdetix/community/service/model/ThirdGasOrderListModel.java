/*
 * Sends one paged gas order query and reports the result to the view passed in. The five arguments
 * go into a map, which is turned into JSON text and sent with the token stored under "token_key"
 * in SPUtils. ApiService.apiSubscribe delivers the reply to an RxJava Observer. A reply code of 0
 * hands the data to the success callback, while any other code or an error goes to the failure
 * callback.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.ThirdGasOrderBean;
import com.obdetix.community.service.contract.ThirdGasOrderListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ThirdGasOrderListModel implements ThirdGasOrderListContract.Model {

    @Override
    public void queryGasOrderList(String page, String limit, String startTime, String endTime, String gasUserId, ThirdGasOrderListContract.View mView) {

        // Each argument is stored under a fixed key exactly as given, with no checks for empty
        // strings.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("page", page);
        mMap.put("limit", limit);
        mMap.put("startTime", startTime);
        mMap.put("endTime", endTime);
        mMap.put("gasUserId", gasUserId);

        String route = JSONObject.toJSONString(mMap);
        RequestBody mBody = RequestBody.create(route, MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryThirdGasOrderList(SPUtils.getInstance().getString("token_key"), "application/json", mBody), new Observer<HttpResult<ThirdGasOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<ThirdGasOrderBean> value) {
                // Only code 0 counts as success, and the ThirdGasOrderBean from getData() goes to
                // the view unchanged.
                if (value.getCode() == 0) {
                    mView.queryGasOrderListSuccess(value.getData());
                } else {
                    // The server's own code and message go through, so the view can tell a reply
                    // failure from the -1 used in onError.
                    mView.queryGasOrderListFail(value.getCode(), value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // -1 marks a failure that produced no usable reply, and e.getMessage() may be
                // null.
                mView.queryGasOrderListFail(-1, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
