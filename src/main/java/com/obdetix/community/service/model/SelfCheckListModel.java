/*
 * Fetches one page of a gas user's self-check records in a time range and passes the result to the
 * view. querySelfCheckInfoList packs its arguments into a JSON body and sends it with the token
 * read from SPUtils. The observer sends a code of 0 to the success callback with the
 * SelfCheckMessageBean, and any other code to the fail callback with both the code and the
 * message.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.SelfCheckMessageBean;
import com.obdetix.community.service.contract.SelfCheckListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelfCheckListModel implements SelfCheckListContract.Model {

    @Override
    public void querySelfCheckInfoList(String page, String limit, String startTime, String endTime, String gasUserId, SelfCheckListContract.View mView) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        map.put("gasUserId", gasUserId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The body carries page, limit, gasUserId, startTime and endTime.
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token is looked up on every call, so a token refreshed after login is used without
        // creating a new model.
        ApiService.apiSubscribe(HttpApi.getApiMethod().querySelfCheckInfoList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<SelfCheckMessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<SelfCheckMessageBean> baseBean) {
                // The bean is passed through unchanged; paging and empty results are left to the
                // view.
                if (baseBean.getCode() == 0) {
                    mView.querySelfCheckInfoListSuccess(baseBean.getData());
                } else {
                    mView.querySelfCheckInfoListFail(baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport and parse errors are reported as code -1 with the exception's message,
                // which may be null.
                mView.querySelfCheckInfoListFail(-1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
