/*
 * Handles two prize requests, a paged, status-filtered prize query and a withdrawal of one prize.
 * Both build a string map, serialize it with fastjson, send it with the token saved under
 * "token_key" through ApiService.apiSubscribe, and report to the View passed to the call. Each
 * reply goes to Success only on result code 0, and an error goes to the same Fail method as a
 * rejected reply.
 */
package com.obdetix.community.user.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.user.bean.PrizeListBean;
import com.obdetix.community.user.contract.PrizeListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrizeListModel implements PrizeListContract.Model {

    @Override
    public void queryPrizeList(String page, String limit, String applyStatus, PrizeListContract.View mView) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        // applyStatus is passed through as given; by fastjson's default a null value is left out
        // of the JSON.
        map.put("applyStatus", applyStatus);
        // prizeType is always "2", whatever the caller passes, so this query cannot select other
        // prize types.
        map.put("prizeType", "2");
        RequestBody body=RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The body is labelled form-urlencoded while "application/json" is handed to the API as
        // its own argument.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryPrizeList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<PrizeListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<PrizeListBean> result) {
                // Code 0 passes the PrizeListBean on; any other code sends the server's msg to
                // queryPrizeListFail.
                if (result.getCode() == 0) {
                    mView.queryPrizeListSuccess(result.getData());
                } else {
                    mView.queryPrizeListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An exception from the request ends in queryPrizeListFail with its message text.
                mView.queryPrizeListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void withdrawal(String reOpenid, String userRaffleUniqueId, PrizeListContract.View mView) {
        // Both identifiers go into one JSON body, e.g.
        // {"reOpenid":"...","userRaffleUniqueId":"..."} in HashMap order.
        Map<String, String> map = new HashMap<>();
        map.put("reOpenid", reOpenid);
        map.put("userRaffleUniqueId", userRaffleUniqueId);
        RequestBody body=RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().withdrawal(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                // The reply's string data is not read; code 0 calls withdrawalSuccess and any
                // other code passes the server message to withdrawalFail.
                if (result.getCode() == 0) {
                    mView.withdrawalSuccess();
                } else {
                    mView.withdrawalFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing errors reuse withdrawalFail with the exception's message.
                mView.withdrawalFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
