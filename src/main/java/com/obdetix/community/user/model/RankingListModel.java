/*
 * Fetches one page of the points ranking list and reports the outcome to a view. queryRankList
 * serializes page and limit to JSON as the request body and subscribes to queryRankingList with
 * the token stored under "token_key". The observer sends result code 0 to queryRankListSuccess and
 * every other outcome to queryRankListFail.
 */
package com.obdetix.community.user.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.user.bean.RankingListBean;
import com.obdetix.community.user.contract.RankingListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RankingListModel implements RankingListContract.Model {

    /**
     * 查询积分排行榜
     *
     * @param page
     * @param limit
     * @param mView
     */
    @Override
    public void queryRankList(String page, String limit, RankingListContract.View mView) {
        // page and limit are sent unchecked as strings; for page "1" and limit "10" the body is
        // {"page":"1","limit":"10"}, with key order following the HashMap.
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        String params = JSONObject.toJSONString(map);
        RequestBody body = RequestBody.create(params, MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryRankingList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<RankingListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<RankingListBean> rankingListBeanHttpResult) {
                // Only code 0 counts as success; any other code sends the server's message to the
                // view instead of the data.
                if (rankingListBeanHttpResult.getCode() == 0) {
                    mView.queryRankListSuccess(rankingListBeanHttpResult.getData());
                } else {
                    mView.queryRankListFail(rankingListBeanHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport and parsing errors reuse the failure callback, so the view cannot tell
                // them from a non-zero code; getMessage() may be null.
                mView.queryRankListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
