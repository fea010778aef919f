/*
 * Fetches one page of gas companies that match a keyword and passes the result to the view it is
 * given. queryGasCompanyList puts page, limit and keyWords into one JSON body and sends it through
 * ApiService with the token stored under token_key. The anonymous observer then turns the reply
 * into the view's success callback or its fail callback.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.contract.GasCompanyListContract;
import com.obdetix.community.user.bean.CompanyBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GasCompanyListModel implements GasCompanyListContract.Model {

    @Override
    public void queryGasCompanyList(String page, String limit, String keyWords, GasCompanyListContract.View mView) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("limit", limit);
        map.put("keyWords", keyWords);
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token is read from SPUtils on every call, so each request carries whatever token is
        // stored at that moment.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryGasCompanyList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<CompanyBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<CompanyBean> baseBean) {
                // A code of 0 hands the CompanyBean to the view; any other code passes only the
                // server's message, so the view cannot tell one failure code from another.
                if (baseBean.getCode() == 0) {
                    mView.queryGasCompanyListSuccess(baseBean.getData());
                } else {
                    mView.queryGasCompanyListFail(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport and parse failures arrive here; getMessage() may be null, and that
                // null reaches the view unchanged.
                mView.queryGasCompanyListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
