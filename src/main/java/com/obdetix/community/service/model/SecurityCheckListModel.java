/*
 * Loads pages of security check records in a time range and the list of goods recommended for the
 * user, sending each result to the view it is given. Both methods read the token at call time and
 * go through ApiService. Their observers send a code of 0 to a success callback with the payload
 * and any other code to a fail callback with the code and message. The two requests share no state
 * in this class, so a caller may make them in either order, and each one reports on its own.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.commodity.bean.CommodityMessage;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.SecurityCheckBean;
import com.obdetix.community.service.contract.SecurityCheckListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SecurityCheckListModel implements SecurityCheckListContract.Model {

    @Override
    public void queryCheckList(String page, String limit, String startTime, String endTime, SecurityCheckListContract.View mView) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // The body uses the same paging and range fields as the other list models; fastjson
        // defaults leave out a null bound.
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryCheckList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<SecurityCheckBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<SecurityCheckBean> baseBean) {
                // The SecurityCheckBean is handed over as returned.
                if (baseBean.getCode() == 0) {
                    mView.queryCheckListSuccess(baseBean.getData());
                } else {
                    mView.queryCheckListFail(baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // -1 marks a failure that never got a server reply.
                mView.queryCheckListFail(-1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void userSecurityRecommendGoodsList(SecurityCheckListContract.View mView) {
        // This request has no body, only the token and the fixed "application/json" argument. It
        // expects the data to be a plain list of CommodityMessage.
        ApiService.apiSubscribe(HttpApi.getApiMethod().userSecurityRecommendGoodsList(SPUtils.getInstance().getString("token_key"), "application/json"), new Observer<HttpResult<List<CommodityMessage>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<CommodityMessage>> baseBean) {
                // A code of 0 with an empty list still counts as success, so the view must handle
                // the case where there are no recommendations.
                if (baseBean.getCode() == 0) {
                    mView.userSecurityRecommendGoodsListSuccess(baseBean.getData());
                } else {
                    mView.userSecurityRecommendGoodsListFail(baseBean.getCode(), baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Recommendation failures use the same code -1 convention as the check list, and
                // they go to their own callback so one failure does not hide the other result.
                mView.userSecurityRecommendGoodsListFail(-1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
