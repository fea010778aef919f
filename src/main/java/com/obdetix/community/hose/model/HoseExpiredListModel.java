/*
 * Sends the hose-expiry list and reminder-delete requests through the shared HTTP API and turns
 * each response into exactly one View callback. Each call reads the token stored under "token_key"
 * in SPUtils and subscribes via ApiService.apiSubscribe. Result code 0 counts as success; any
 * other code forwards the server's message, and a transport error forwards the exception's
 * message. The Disposable from onSubscribe is not kept, so nothing here can cancel a request
 * already in flight.
 */
package com.obdetix.community.hose.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.hose.bean.HoseExpiredBean;
import com.obdetix.community.hose.contract.HoseExpiredListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 软管过期管理
 */
public class HoseExpiredListModel implements HoseExpiredListContract.Model {


    @Override
    public void queryHoseExpiredList(String pageSize, String pageNum,String startDate,String endDate,String useStatus, HoseExpiredListContract.View view) {
        Map<String , Object> map = new HashMap<>();
        map.put("pageSize",pageSize);
        map.put("pageNum",pageNum);

        // fastjson turns the map into JSON text such as {"pageSize":"10","pageNum":"1"}; HashMap
        // gives no key order. That text is labelled form-urlencoded, while the literal
        // "application/json" is passed as a separate API argument.
        RequestBody requestBody = RequestBody.create(
                JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")
        );

        ApiService.apiSubscribe(HttpApi.getApiMethod().queryHoseExpiredList(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<HoseExpiredBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<HoseExpiredBean> hoseExpiredBeanHttpResult) {
                // Code 0 passes getData() through as-is, so the View must cope with null data.
                if (hoseExpiredBeanHttpResult.getCode() == 0){
                    view.queryHoseExpiredListSuccess(hoseExpiredBeanHttpResult.getData());
                }else {
                    view.queryHoseExpiredListFail(hoseExpiredBeanHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() may be null, so the failure callback can get a null
                // message.
                view.queryHoseExpiredListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteDeviceReminder(String id, HoseExpiredListContract.View view) {

        // The id is passed straight to the API method, not wrapped in a body. The String payload
        // of the result is ignored; only the code decides success.
        ApiService.apiSubscribe(HttpApi.getApiMethod().deleteDeviceReminder(SPUtils.getInstance().getString("token_key"), "application/json", id), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<String> strHttpResult) {
                if (strHttpResult.getCode() == 0){
                    view.deleteDeviceReminderSuccess();
                }else {
                    view.deleteDeviceReminderFail(strHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.deleteDeviceReminderFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
