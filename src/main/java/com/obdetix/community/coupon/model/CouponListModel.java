/*
 * Builds the coupon query body, picks an endpoint by type and reports the outcome to the supplied
 * view. Type "1" goes to couponTrialCalcList and type "2" goes to queryCouponList, which also gets
 * the couponStatus filter. Both calls send the stored token_key and a JSON-serialised parameter
 * map.
 */
package com.obdetix.community.coupon.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.coupon.bean.CouponBean;
import com.obdetix.community.coupon.contract.CouponListContract;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CouponListModel implements CouponListContract.Model{
    @Override
    public void queryCouponList(String type,List<ChildCommodityMessage> list, String companyId, String page, String limit,String couponStatus, final CouponListContract.View view) {
        Map<String,Object> params = new HashMap<>();
        // A null list leaves goodsId out entirely, while an empty list sends goodsId as an empty
        // array.
        if (list!=null){
            List<Map<String,Object>> goodsList = new ArrayList<>();
            for (ChildCommodityMessage message : list){
                Map<String,Object> map = new HashMap<>();
                map.put("skuId",Integer.valueOf(message.getSkuId()));
                map.put("num",message.getNum());
                // Lines with a quantity of zero or less are left out, so quantities 2, 0 and 1
                // send only two entries.
                if (message.getNum()>0){
                    goodsList.add(map);
                }
            }
            params.put("goodsId",goodsList);
        }
        // companyId is added only when it is neither null nor empty, whereas page and limit are
        // always put into the map, even when null.
        if (!TextUtils.isEmpty(companyId)){
            params.put("companyId",companyId);
        }
        params.put("page",page);
        params.put("limit",limit);
        if ("2".equals(type)){
            params.put("couponStatus",couponStatus);
        }

        RequestBody paramsBody = RequestBody.create(JSONObject.toJSONString(params), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        Observable<HttpResult<CouponBean>> observable = null;
        if ("1".equals(type)){
            observable = HttpApi.getApiMethod().couponTrialCalcList(SPUtils.getInstance().getString("token_key"),"application/json",paramsBody);
        }else if ("2".equals(type)){
            observable = HttpApi.getApiMethod().queryCouponList(SPUtils.getInstance().getString("token_key"),"application/json",paramsBody);
        }

        ApiService.apiSubscribe(observable, new Observer<HttpResult<CouponBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<CouponBean> response) {
                // A result code of 0 means success and delivers the data. Any other code passes
                // the message in the result to the failure callback.
                if (response.getCode() == 0) {
                    view.queryCouponListSuccess(response.getData());
                } else {
                    view.queryCouponListFail(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing errors also end in the failure callback, carrying the
                // exception message, which may be null.
                view.queryCouponListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
