/*
 * Fetches a paged alarm contact list for a gas user over the network and reports the outcome to
 * the given view. The arguments go into a map, which is serialized to JSON as the request body and
 * sent with the stored token. The response code then picks the success or failure callback.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.AlarmContactBean;
import com.obdetix.community.service.contract.AlarmContactListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlarmContactListModel implements AlarmContactListContract.Model {

    @Override
    public void queryListByGasUserId(String pageSize, String pageNum, String beginTime, String endTime, String gasUserId, String id,
                                     AlarmContactListContract.View mView) {
        // All six arguments are stored as strings under keys of the same names. By default
        // fastjson leaves out map entries whose value is null, so a null argument drops its key
        // from the body.
        Map map = new HashMap();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("gasUserId", gasUserId);
        map.put("id", id);
        RequestBody requestBody = RequestBody.create(JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        ApiService.apiSubscribe(HttpApi.getApiMethod().queryListByGasUserId(
                SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<AlarmContactBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<AlarmContactBean> result) {
                // Only code 0 counts as success. Any other code, for example 1 or -1, passes the
                // server's message to the fail callback.
                if (result.getCode() == 0) {
                    mView.queryListByGasUserIdSuccess(result.getData());
                } else {
                    mView.queryListByGasUserIdFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request failures come here instead of onNext. Throwable.getMessage can return
                // null, so the view may receive a null message.
                mView.queryListByGasUserIdFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
