/*
 * Sends one paged, time-bounded appointment query and hands the reply to the View given with the
 * call. The request is a string map turned into JSON text, with the saved token as the first
 * argument, and ApiService.apiSubscribe runs the call. Each reply or error ends in either
 * queryAppointmentHoseListSuccess or queryAppointmentHoseListFail.
 */
package com.obdetix.community.user.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.user.bean.HoseAppointmentBean;
import com.obdetix.community.user.contract.AppointmentHoseListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppointmentHoseListModel implements AppointmentHoseListContract.Model {

    @Override
    public void queryAppointmentHoseList(String pageSize, String pageNum, String startTime, String endTime, String status, AppointmentHoseListContract.View mView) {
        // Paging and the time range go into the JSON body, while status travels as its own
        // argument to the API method.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // With pageSize "10" and pageNum "1", the text reads like
        // {"pageNum":"1","pageSize":"10",...} in HashMap order. The body is labelled
        // form-urlencoded while "application/json" goes to the API as its own argument, so
        // changing either changes what the server receives.
        RequestBody body=RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token is read from SPUtils under "token_key" on every call, so a token saved later
        // is used without building a new model.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryAppointmentHoseList(SPUtils.getInstance().getString("token_key"), "application/json", body,status), new Observer<HttpResult<HoseAppointmentBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<HoseAppointmentBean> result) {
                // Code 0 is the only success case and passes the data to the view; any other code,
                // such as 500, passes the server's message to the Fail callback.
                if (result.getCode() == 0) {
                    mView.queryAppointmentHoseListSuccess(result.getData());
                } else {
                    mView.queryAppointmentHoseListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport and parsing errors reach the same Fail callback as a server rejection,
                // carrying only the exception's message text.
                mView.queryAppointmentHoseListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
