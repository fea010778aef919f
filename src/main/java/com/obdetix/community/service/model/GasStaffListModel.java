/*
 * Asks the server for a page of delivery staff for a gas user, based on area and coordinates and
 * optionally filtered by the goods being ordered, and passes the list or an error message to the
 * view. getDeliveryList flattens its arguments into one JSON map and turns the commodity list into
 * a goods array of skuId and num pairs. It then sends the body with the stored token through
 * ApiService, and the observer maps the reply to the view's callbacks.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.GasStaffBean;
import com.obdetix.community.service.contract.GasStaffListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GasStaffListModel implements GasStaffListContract.Model {

    @Override
    public void getDeliveryList(String gasUserId, String userAreaCode, String userLat, String userLng, String lastServiceFlag, List<ChildCommodityMessage> commodityList, String companyUniqueCode, String page, String limit, GasStaffListContract.View mView) {
        Map map = new HashMap();
        map.put("gasUserId", gasUserId);
        map.put("userAreaCode", userAreaCode);
        map.put("userLat", userLat);
        map.put("userLng", userLng);
        map.put("lastServiceFlag", lastServiceFlag);
        // When commodityList is null, no goods key is written. An empty list, or one in which
        // every num is 0 or less, still writes an empty goods array.
        if (commodityList != null) {
            List goods = new ArrayList();
            for (ChildCommodityMessage message : commodityList) {
                Map good = new HashMap();
                // Integer.valueOf makes skuId a JSON number rather than a string.
                good.put("skuId", Integer.valueOf(message.getSkuId()));
                good.put("num", message.getNum());
                // Only lines with a positive quantity are kept; for example, nums 2, 0 and 1 give
                // two goods entries. The entry is built before this check, so getSkuId and getNum
                // are read for every line, including the lines that are dropped.
                if (message.getNum() > 0) {
                    goods.add(good);
                }
            }
            map.put("goods", goods);
        }
        map.put("companyUniqueCode", companyUniqueCode);
        map.put("page", page);
        map.put("limit", limit);
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().getDeliveryList(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<GasStaffBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<GasStaffBean> baseBean) {
                // A code of 0 passes the GasStaffBean on. Any other code, and any transport error
                // in onError, reaches the view only as a message.
                if (baseBean.getCode() == 0) {
                    mView.getDeliveryListSuccess(baseBean.getData());
                } else {
                    mView.getDeliveryListFail(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.getDeliveryListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
