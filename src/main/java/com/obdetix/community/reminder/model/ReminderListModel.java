/*
 * Sends reminder-list queries and reminder deletions to the backend through the shared HTTP API,
 * then reports each outcome to the view passed in. Each call reads the stored token under the key
 * token_key and subscribes through ApiService.apiSubscribe. The HttpResult is then mapped onto the
 * view: code 0 calls the success callback, and any other code or a request error calls the fail
 * callback with a message. The model has no fields, so each view reference is used only inside its
 * own request.
 */
package com.obdetix.community.reminder.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.reminder.bean.ReminderBean;
import com.obdetix.community.reminder.contract.ReminderListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReminderListModel implements ReminderListContract.Model {

    @Override
    public void queryReminderList(String page, String limit, String startTime, String endTime, final ReminderListContract.View mView) {
        // The body carries page, limit and the time range as a JSON object, for example page "1"
        // and limit "10" give the keys page and limit with those string values.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        RequestBody body = RequestBody.create(JSONObject.toJSONString(params), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The view is called only from onNext and onError. onSubscribe ignores the Disposable, and
        // onComplete does nothing.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryReminderList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<ReminderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<ReminderBean> result) {
                // A result code of 0 counts as success. For example, code 0 hands getData() to
                // queryReminderListSuccess, while code 1 passes getMsg() to queryReminderListFail.
                if (result.getCode() == 0) {
                    mView.queryReminderListSuccess(result.getData());
                } else {
                    mView.queryReminderListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors raised by the request stream arrive here instead of onNext. The exception
                // message goes to the same fail callback that server-side refusals use, so the
                // view handles both through one path.
                mView.queryReminderListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteReminder(String id, final ReminderListContract.View mView) {
        // Deletion passes the id as a plain argument rather than in a JSON body. The view learns
        // only success or a message, because the String data in the result is never read.
        ApiService.apiSubscribe(HttpApi.getApiMethod().deleteReminder(SPUtils.getInstance().getString("token_key"), "application/json", id), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                if (result.getCode() == 0) {
                    mView.deleteReminderSuccess();
                } else {
                    mView.deleteReminderFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.deleteReminderFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
