/*
 * Sends one paged query for the user card list of one gas user and reports the result to the view
 * passed in. The arguments become a JSON map sent with the token stored under "token_key" in
 * SPUtils. The RxJava Observer passes data on when the reply code is 0. A failure reaches the view
 * only as a message.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.UserCardContactBean;
import com.obdetix.community.service.contract.UserCardContactListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserCardContactListModel implements UserCardContactListContract.Model {

    @Override
    public void queryListByGasUserId(String pageSize, String pageNum, String beginTime, String endTime, String gasUserId, UserCardContactListContract.View mView) {
        // The keys here are pageSize, pageNum and beginTime, and pageSize comes first in the
        // argument list, so callers must not pass page before size.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("pageSize", pageSize);
        mMap.put("pageNum", pageNum);
        mMap.put("beginTime", beginTime);
        mMap.put("endTime", endTime);
        mMap.put("gasUserId", gasUserId);

        String route = JSONObject.toJSONString(mMap);
        RequestBody mBody = RequestBody.create(route, MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryUserCardList(SPUtils.getInstance().getString("token_key"), "application/json", mBody), new Observer<HttpResult<UserCardContactBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<UserCardContactBean> value) {
                if (value.getCode() == 0) {
                    mView.queryListByGasUserIdSuccess(value.getData());
                } else {
                    // Only the message reaches the view and the server's code is dropped, so to
                    // the view this failure looks like a network error from onError.
                    mView.queryListByGasUserIdFail(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null, and the view gets it as the failure text just the
                // same.
                mView.queryListByGasUserIdFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
