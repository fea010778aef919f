/*
 * Queries a paged, time-bounded record list for one device IMEI and hands the result to the view.
 * The five arguments go into a map, which is serialized to JSON as the body of
 * findRecordListByImei and sent with the stored token.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.AlarmReportBean;
import com.obdetix.community.service.contract.AlarmReportListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlarmReportListModel implements AlarmReportListContract.Model {

    @Override
    public void queryList(String page, String limit, String beginTime, String endTime, String imei, AlarmReportListContract.View mView) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        map.put("imei", imei);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);

        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        ApiService.apiSubscribe(HttpApi.getApiMethod().findRecordListByImei(
                SPUtils.getInstance().getString("token_key"),"application/json", requestBody), new Observer<HttpResult<AlarmReportBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<AlarmReportBean> result) {
                // Code 0 calls queryListSuccess with the data, and any other code passes the
                // server message to queryListFail.
                if (result.getCode() == 0) {
                    mView.queryListSuccess(result.getData());
                } else {
                    mView.queryListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A request failure passes the exception message, which can be null.
                mView.queryListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
