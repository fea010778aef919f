/*
 * Submits one reminder definition to the backend and tells the view whether it was saved. The six
 * settings are gathered into a JSON object and sent with the stored token. The HttpResult code
 * then decides between setReminderSuccess for code 0 and setReminderFail with the server message
 * for any other code; a request error also goes to setReminderFail.
 */
package com.obdetix.community.reminder.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.reminder.contract.ReminderSetContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReminderSetModel implements ReminderSetContract.Model {

    @Override
    public void setReminder(String remindPushTypeCode, List<Integer> periods, String remindPeriodType, String remindPeriodDateTime, String remindName, String remindType, final ReminderSetContract.View mView) {
        // The map holds Object values so that fastjson serialises the periods list as a JSON
        // array. For example, periods [1, 3] becomes remindPeriodIndex: [1,3], while the other
        // values stay strings.
        Map<String, Object> params = new HashMap<>();
        params.put("remindPushTypeCode", remindPushTypeCode);
        params.put("remindPeriodIndex", periods);
        params.put("remindPeriodType", remindPeriodType);
        params.put("remindPeriodDateTime", remindPeriodDateTime);
        params.put("remindName", remindName);
        params.put("remindType", remindType);

        RequestBody body = RequestBody.create(JSONObject.toJSONString(params), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().setReminder(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 0) {
                    mView.setReminderSuccess();
                } else {
                    mView.setReminderFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request errors reuse the fail callback with the exception message, so the view
                // has a single failure path for both kinds of failure.
                mView.setReminderFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
