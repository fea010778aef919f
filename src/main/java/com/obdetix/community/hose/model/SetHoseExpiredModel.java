/*
 * Sends the four requests behind the reminder setup screen: region children, hose name and use
 * time, paged device list, and a full device reminder. Each method builds a fastjson map, wraps it
 * in a RequestBody, adds the token stored under "token_key" and subscribes through
 * ApiService.apiSubscribe. Code 0 is success and other codes forward the server message. Errors
 * forward the exception message. No field is kept, so calls share nothing but the token store, and
 * none can be cancelled.
 */
package com.obdetix.community.hose.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.hose.bean.DeviceBean;
import com.obdetix.community.hose.bean.RegionMessage;
import com.obdetix.community.hose.contract.SetHoseExpiredContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设置软管过期提醒
 */
public class SetHoseExpiredModel implements SetHoseExpiredContract.Model {

    @Override
    public void queryRegionList(String parentCode, int type, SetHoseExpiredContract.View view) {
        Map<String , Object> map = new HashMap<>();
        // Only parentCode is sent. The type argument stays in the observer's closure and comes
        // back untouched in the success callback.
        map.put("parentCode",parentCode);

        // The body is JSON text such as {"parentCode":"X"} labelled form-urlencoded. The literal
        // "application/json" is passed as its own argument to the API method.
        RequestBody requestBody = RequestBody.create(
                JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")
        );
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryRegionList(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<List<RegionMessage>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<List<RegionMessage>> regionMessageHttpResult) {
                if (regionMessageHttpResult.getCode() == 0){
                    // A list of regions is passed through as-is, so an empty or null list reaches
                    // the View as success.
                    view.queryRegionListSuccess(regionMessageHttpResult.getData(),type);
                }else {
                    view.queryRegionListFail(regionMessageHttpResult.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, so the View can receive a null message here.
                view.queryRegionListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setHoseExpired(String hoseName, String useTime, SetHoseExpiredContract.View view) {

        // Both values go in as given, so null arguments are serialized as fastjson sees fit rather
        // than rejected here.
        Map<String , Object> map = new HashMap<>();
        map.put("hoseName",hoseName);
        map.put("useTime",useTime);

        RequestBody requestBody = RequestBody.create(
                JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")
        );
        ApiService.apiSubscribe(HttpApi.getApiMethod().setHoseExpired(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<String> strHttpResult) {
                // The String payload is ignored; only code 0 decides success.
                if (strHttpResult.getCode() == 0){
                    view.setHoseExpiredSuccess();
                }else {
                    view.setHoseExpiredFail(strHttpResult.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                view.setHoseExpiredFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void queryDeviceList(String page, String limit, SetHoseExpiredContract.View view) {

        // The keys here are "page" and "limit", not the "pageSize"/"pageNum" used by the expiry
        // list request.
        Map<String , Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",limit);
        RequestBody requestBody = RequestBody.create(
                JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")
        );

        ApiService.apiSubscribe(HttpApi.getApiMethod().queryDeviceList(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<DeviceBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<DeviceBean> deviceBeanHttpResult) {
                // The DeviceBean is handed over without checks, so paging and emptiness are left
                // to the View.
                if (deviceBeanHttpResult.getCode() == 0){
                    view.queryDeviceListSuccess(deviceBeanHttpResult.getData());
                }else {
                    view.queryDeviceListFail(deviceBeanHttpResult.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                view.queryDeviceListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setDeviceExpired(String deviceType, String deviceAliases, String deviceRemindStartDate, String deviceRemindPushDate, String deviceProvinceCode, String deviceCityCode, String deviceAreaCode, String deviceStreetCode, String deviceUseAddress, SetHoseExpiredContract.View view) {
        // Keys match the parameter names one to one. Values are sent exactly as the presenter
        // passed them, with no date or code checks here.
        Map<String , Object> map = new HashMap<>();
        map.put("deviceType",deviceType);
        map.put("deviceAliases",deviceAliases);
        map.put("deviceRemindStartDate",deviceRemindStartDate);
        map.put("deviceRemindPushDate",deviceRemindPushDate);
        map.put("deviceProvinceCode",deviceProvinceCode);
        map.put("deviceCityCode",deviceCityCode);
        map.put("deviceAreaCode",deviceAreaCode);
        map.put("deviceStreetCode",deviceStreetCode);
        map.put("deviceUseAddress",deviceUseAddress);

        // All nine values become one JSON object in the body.
        RequestBody requestBody = RequestBody.create(
                JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")
        );

        ApiService.apiSubscribe(HttpApi.getApiMethod().setDeviceExpired(SPUtils.getInstance().getString("token_key"), "application/json", requestBody), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(HttpResult<String> strHttpResult) {
                // Only the result code matters; the server's String data is not used, and any
                // non-zero code forwards its message.
                if (strHttpResult.getCode() == 0){
                    view.setDeviceExpiredSuccess();
                }else {
                    view.setDeviceExpiredFail(strHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures and HTTP errors surfaced by the observable arrive here
                // instead of in onNext, so the View gets exactly one of success or failure per
                // call.
                view.setDeviceExpiredFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
