/*
 * Fetches a paged, time-filtered list of deposit records for one gas user, then passes the
 * DepositBean, or a code and a message, to the view.
 */
package com.obdetix.community.service.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.DepositBean;
import com.obdetix.community.service.contract.DepositListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** @description 定金列表 */
public class DepositListModel implements DepositListContract.Model {

    /**
     * Fetches one page of deposit records for a gas user. page, limit, the time range and
     * gasUserId are sent as the given strings, with no range check.
     */
    @Override
    public void queryList(String page, String limit, String startTime, String endTime, String gasUserId, DepositListContract.View mView) {
        // Every value, including page and limit, is put as a String, so the JSON carries them
        // quoted, for example "page":"1".
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("gasUserId", gasUserId);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token stored under "token_key" is read on each call and sent with the request.
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                        .queryDepositMessageList(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<DepositBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<DepositBean> httpResult) {
                        // On code 0 the whole DepositBean goes to the view. Moving to another page
                        // means calling again with a different page value.
                        if (httpResult.getCode() == 0) {
                            mView.queryListSuccess(httpResult.getData());
                        } else {
                            // A non-zero server code is passed along with its message. The value
                            // -1 is used below for errors that have no server response.
                            mView.queryListFail(httpResult.getCode(), httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // -1 stands for a failure that produced no server code, such as a network
                        // or parsing error raised through onError.
                        mView.queryListFail(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
