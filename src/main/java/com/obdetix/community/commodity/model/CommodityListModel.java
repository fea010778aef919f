/*
 * Sends the three commodity requests and turns each reply into a call on the contract view. Every
 * method puts its arguments into a map, serializes it to JSON, wraps it in a request body, and
 * passes it with the stored token to the matching HttpApi call. ApiService.apiSubscribe then
 * drives an Observer that maps the reply to success or failure. No state is kept between calls,
 * and each observer holds the view it reports to.
 */
package com.obdetix.community.commodity.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.commodity.bean.CommodityDetailMessage;
import com.obdetix.community.commodity.bean.CommodityListBean;
import com.obdetix.community.commodity.contract.CommodityListContract;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommodityListModel implements CommodityListContract.Model {
    @Override
    public void queryCommodityList(String page, String limit, String queryType, CommodityListContract.View mView) {
        // Values are stored as the Strings passed in, so page 1 and limit 10 serialize as text,
        // e.g. {"page":"1","limit":"10","queryType":"0"}, with key order following the HashMap.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("queryType", queryType);

        // The JSON string becomes the body content, and the media type given here is what the body
        // declares to the HTTP layer.
        RequestBody body = RequestBody.create(JSONObject.toJSONString(params),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        Observer observer = new Observer<HttpResult<CommodityListBean>>() {

            @Override
            public void onNext(HttpResult<CommodityListBean> value) {

                // A reply counts as success only when its code is exactly 0. Any other code passes
                // the server's msg to the fail callback.
                if (value.getCode() == 0)
                    mView.queryCommodityListSuccess(value.getData());
                else
                    mView.queryCommodityListFail(value.getMsg());

            }

            @Override
            public void onError(Throwable e) {

                // Transport or parsing failures end here, and the view receives the exception
                // message, which can be null.
                mView.queryCommodityListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not stored, so nothing in this class can cancel a request once it
            // has started.
            @Override
            public void onSubscribe(Disposable d) {

            }
        };

        // The token is read from SPUtils under token_key each time a request is made, so a token
        // saved later is used by later requests.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryCommodityList(SPUtils.getInstance().getString("token_key"),
                "application/json", body), observer);
    }

    @Override
    public void queryCommodityDetail(String goodsId, CommodityListContract.View mView) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);

        RequestBody body = RequestBody.create(JSONObject.toJSONString(params),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        Observer observer = new Observer<HttpResult<CommodityDetailMessage>>() {

            @Override
            public void onNext(HttpResult<CommodityDetailMessage> value) {

                if (value.getCode() == 0)
                    mView.queryCommodityDetailSuccess(value.getData());
                else
                    mView.queryCommodityDetailFail(value.getMsg());

            }

            @Override
            public void onError(Throwable e) {

                mView.queryCommodityDetailFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        };

        ApiService.apiSubscribe(HttpApi.getApiMethod().queryCommodityDetail(SPUtils.getInstance().getString("token_key"),
                "application/json", body), observer);
    }

    @Override
    public void pointsBuyGoods(String skuId, String number, String buyType, CommodityListContract.View mView) {
        Map<String, Object> params = new HashMap<>();
        params.put("skuId", skuId);
        params.put("number", number);
        params.put("buyType", buyType);

        RequestBody body = RequestBody.create(JSONObject.toJSONString(params),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));

        // The reply data is typed as String and ignored. Success carries no payload, and only the
        // code check matters.
        Observer observer = new Observer<HttpResult<String>>() {

            @Override
            public void onNext(HttpResult<String> value) {

                if (value.getCode() == 0)
                    mView.pointsBuyGoodsSuccess();
                else
                    mView.pointsBuyGoodsFail(value.getMsg());

            }

            @Override
            public void onError(Throwable e) {

                mView.pointsBuyGoodsFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        };

        ApiService.apiSubscribe(HttpApi.getApiMethod().pointsBuyGoods(SPUtils.getInstance().getString("token_key"),
                "application/json", body), observer);
    }

}
