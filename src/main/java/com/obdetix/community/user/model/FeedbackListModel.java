/*
 * Fetches one page of the user's feedback within a time range and reports it on the View passed to
 * the call. The string map becomes a JSON body, the stored token goes with it, and
 * ApiService.apiSubscribe runs the request. The reply goes to queryFeedbackListSuccess on code 0,
 * and to queryFeedbackListFail on any other code or on an error.
 */
package com.obdetix.community.user.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.user.bean.FeedbackBean;
import com.obdetix.community.user.contract.FeedbackListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackListModel implements FeedbackListContract.Model {

    @Override
    public void queryFeedbackList(String page, String limit, String startTime, String endTime, FeedbackListContract.View mView) {
        // The body holds page, limit and the time range, written as JSON text from a HashMap, so
        // key order in the text is not fixed.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The JSON text carries a form-urlencoded media type, while "application/json" is handed
        // to the API method as a separate argument; both reach the request unchanged.
        RequestBody body=RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token is fetched from SPUtils under "token_key" at call time rather than held in a
        // field.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryFeedbackList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<FeedbackBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<FeedbackBean> result) {
                // With code 0 the FeedbackBean is handed over as is; with, say, code 1 the
                // server's msg goes to the Fail callback instead.
                if (result.getCode() == 0) {
                    mView.queryFeedbackListSuccess(result.getData());
                } else {
                    mView.queryFeedbackListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Exceptions end in the same Fail callback as server rejections, carrying only the
                // message text.
                mView.queryFeedbackListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
