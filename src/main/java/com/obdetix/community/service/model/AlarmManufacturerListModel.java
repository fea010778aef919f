/*
 * Queries a paged list of alarm manufacturers for a gas user and reports the result to the given
 * view. The arguments page, limit and gasUserId go into a map, which is serialized to JSON as the
 * body and sent with the stored token. The result code then chooses the callback.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.AlarmManufacturerBean;
import com.obdetix.community.service.contract.AlarmManufacturerListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlarmManufacturerListModel implements AlarmManufacturerListContract.Model {

    @Override
    public void queryAlarmManufacturerList(String page, String limit, String gasUserId, AlarmManufacturerListContract.View mView) {
        // The values stay strings, so page "1" and limit "20" are sent as the JSON strings "1" and
        // "20", not as numbers.
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        map.put("gasUserId", gasUserId);

        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        ApiService.apiSubscribe(HttpApi.getApiMethod().queryAlarmManufacturerList(
                SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<AlarmManufacturerBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<AlarmManufacturerBean> result) {
                // Only code 0 is success. The bean from getData goes to the view as it is, with no
                // null check here.
                if (result.getCode() == 0) {
                    mView.queryAlarmManufacturerListSuccess(result.getData());
                } else {
                    mView.queryAlarmManufacturerListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage may return null, so the fail callback can receive null.
                mView.queryAlarmManufacturerListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
