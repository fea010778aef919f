/*
 * Fetches one page of bottle report messages between startTime and endTime and passes the result
 * to the view. queryList builds a JSON body from its four fields and sends it with the token
 * stored under token_key. The observer sends a code of 0 to queryListSuccess and any other code to
 * queryListFail, together with the code and message.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.ReportBottleBean;
import com.obdetix.community.service.contract.ReportBottleMessageListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportBottleMessageListModel implements ReportBottleMessageListContract.Model {

    @Override
    public void queryList(String page, String limit, String startTime, String endTime, ReportBottleMessageListContract.View mView) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // With fastjson defaults, a null startTime or endTime is left out of the body instead of
        // being sent as null.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryReportMessageList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<ReportBottleBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<ReportBottleBean> baseBean) {
                // The ReportBottleBean is passed on unchanged; the view handles empty pages.
                if (baseBean.getCode() == 0) {
                    mView.queryListSuccess(baseBean.getData());
                } else {
                    mView.queryListFail(baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors that occur before a reply arrives are reported with code -1 and the
                // exception's message, which may be null.
                mView.queryListFail(-1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
