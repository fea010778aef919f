/*
 * Binds a gas alarm device to a user and lists companies page by page. userAlarmBind collects the
 * user's details, the device's manufacturer and IMEI, its probes and its pictures into one JSON
 * body. queryCompanyList fetches one page of CompanyBean. Both send their body with the token from
 * SPUtils and report to the ContactGasAlarmContract.View, where code 0 is the only success case.
 */
package com.obdetix.community.service.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.AlarmProbeMessage;
import com.obdetix.community.service.contract.ContactGasAlarmContract;
import com.obdetix.community.user.bean.CompanyBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** @description 联系气警 */
public class ContactGasAlarmModel implements ContactGasAlarmContract.Model {

    /**
     * Every scalar field, including useId and companyId, is put as a string without parsing, so
     * unlike BookGasModel a non-numeric id cannot throw here.
     */
    @Override
    public void userAlarmBind(String useId, String manufacturer, String alarmImei, List<AlarmProbeMessage> probeMessages,
                              String remark, List<String> images, String id, String name, String address,
                              String phone, String idCardNo, String companyId, ContactGasAlarmContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        map.put("useId", useId);
        map.put("manufacturer", manufacturer);
        // The alarmImei parameter is sent under the key "imei", the same key that
        // ContactUserCardModel uses for the card MAC.
        map.put("imei", alarmImei);
        map.put("id", id);
        map.put("userName", name);
        map.put("userAddress", address);
        map.put("userPhoneNumber", phone);
        map.put("idCard", idCardNo);
        map.put("companyId", companyId);
        // A null probe list leaves "probeList" out of the body. Otherwise every probe is kept,
        // with no filtering, as an object holding probeNumber and installPosition, so two probes
        // give a two-element array.
        if (probeMessages != null) {
            List<Map<String, String>> probeList = new ArrayList<>();
            for (AlarmProbeMessage probeMessage : probeMessages) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("probeNumber", probeMessage.getProbeNumber());
                map1.put("installPosition", probeMessage.getInstallPosition());
                probeList.add(map1);
            }
            map.put("probeList", probeList);
        }
        map.put("remark", remark);
        // devicePictureList is added only for a non-null list. An empty list is still sent, as an
        // empty array.
        if (images != null) {
            map.put("devicePictureList", images);
        }

        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                .userBindAlarm(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // The String data is ignored; only the code decides between success and
                        // failure.
                        if (httpResult.getCode() == 0) {
                            mView.userAlarmBindSuccess();
                        } else {
                            mView.userAlarmBindFail(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.userAlarmBindFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The page size is sent under the key "pageSize", but the page goes out under "pageNum". With
     * pageSize "20" and page "1", the body carries "pageSize":"20" and "pageNum":"1", both as
     * strings.
     */
    @Override
    public void queryCompanyList(String pageSize, String page, ContactGasAlarmContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                        .queryCompanyList(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<CompanyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<CompanyBean> httpResult) {
                        if (httpResult.getCode() == 0) {
                            // The CompanyBean goes to the view as received.
                            mView.queryCompanyListSuccess(httpResult.getData());
                        } else {
                            mView.queryCompanyListFail(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the message is passed; this view is never given a
                        // response code.
                        mView.queryCompanyListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
