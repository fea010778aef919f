/*
 * Loads the self-check form for a gas user and saves a completed form, reporting each outcome to
 * the view. queryUserSelfCheckFormInfo returns a SelfCheckBean for the form screen.
 * saveSelfCheckFormInfo turns the screen's device and group lists back into request JSON, keeping
 * only ticked devices and attaching photo URLs only to items marked as not conforming. Both
 * methods use the token stored under token_key, send a code of 0 to success and report anything
 * else to the view as a failure message.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.MyAlbumFile;
import com.obdetix.community.service.bean.SelfCheckBean;
import com.obdetix.community.service.bean.SelfCheckChildMessage;
import com.obdetix.community.service.bean.SelfCheckDeviceMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;
import com.obdetix.community.service.contract.SelfCheckSubmitContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SelfCheckSubmitModel implements SelfCheckSubmitContract.Model {

    @Override
    public void queryUserSelfCheckFormInfo(String gasUserId, SelfCheckSubmitContract.View mView) {
        // Only gasUserId is sent; the reply decides what content the form has.
        Map map = new HashMap();
        map.put("gasUserId", gasUserId);
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryUserSelfCheckFormInfo(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<SelfCheckBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<SelfCheckBean> baseBean) {
                // The SelfCheckBean goes to the view unchanged. Failures, whether from the server
                // or from transport, reach the view only as a message.
                if (baseBean.getCode() == 0) {
                    mView.queryUserSelfCheckFormInfoSuccess(baseBean.getData());
                } else {
                    mView.queryUserSelfCheckFormInfoFail(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.queryUserSelfCheckFormInfoFail(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * deviceList, groupList and each group's getList() must be non-null because they are iterated
     * directly. Empty lists produce empty arrays in the body.
     */
    @Override
    public void saveSelfCheckFormInfo(String gasUserId, String buildingName, String gasEnterprise, String gasUserAddress, String gasUserPhone, String haveContract, String otherHiddenDanger, String gasUserName, String gasUserRealName, List<SelfCheckDeviceMessage> deviceList, List<SelfCheckGroupMessage> groupList, SelfCheckSubmitContract.View mView) {
        Map map = new HashMap();
        map.put("gasUserId", gasUserId);
        map.put("buildingName", buildingName);
        map.put("gasEnterprise", gasEnterprise);
        map.put("gasUserAddress", gasUserAddress);
        map.put("gasUserPhone", gasUserPhone);
        map.put("haveContract", haveContract);
        map.put("otherHiddenDanger", otherHiddenDanger);
        map.put("gasUserName", gasUserName);
        map.put("gasUserRealName", gasUserRealName);
        List deviceListData = new ArrayList();
        for (SelfCheckDeviceMessage selfCheckDeviceMessage : deviceList) {
            // Only devices whose isCheck() is true are sent, each as an object holding just
            // equipmentName. For example, three devices with one ticked give a one-element
            // gasEquipmentList.
            if (selfCheckDeviceMessage.isCheck()) {
                Map deviceMap = new HashMap();
                deviceMap.put("equipmentName", selfCheckDeviceMessage.getEquipmentName());
                deviceListData.add(deviceMap);
            }
        }
        map.put("gasEquipmentList", deviceListData);
        List checkInfoExtList = new ArrayList();
        // Groups are flattened: every child item of every group becomes one entry in
        // checkInfoExtList. Two groups of 3 and 4 items therefore send 7 entries, and the group
        // itself is not sent.
        for (SelfCheckGroupMessage selfCheckGroupMessage : groupList) {
            for (SelfCheckChildMessage selfCheckChildMessage : selfCheckGroupMessage.getList()) {
                Map checkInfoExtMap = new HashMap();
                checkInfoExtMap.put("itemId", selfCheckChildMessage.getItemId());
                checkInfoExtMap.put("checkContent", selfCheckChildMessage.getCheckContent());
                checkInfoExtMap.put("checkItemType", selfCheckChildMessage.getCheckItemType());
                checkInfoExtMap.put("checkItemTypeName", selfCheckChildMessage.getCheckItemTypeName());
                // isConform is sent as the string "1" when status is true and "0" otherwise.
                checkInfoExtMap.put("isConform", selfCheckChildMessage.isStatus() ? "1" : "0");
                // Photos are collected only for non-conforming items, and getmAlbumFiles() must
                // then be non-null. A conforming item has no checkImageUrlArr key at all, while a
                // non-conforming item with no photos sends an empty array.
                if (!selfCheckChildMessage.isStatus()) {
                    List checkImageUrlArr = new ArrayList();
                    // Only the URL of each MyAlbumFile is sent, in list order.
                    for (MyAlbumFile myAlbumFile : selfCheckChildMessage.getmAlbumFiles()) {
                        checkImageUrlArr.add(myAlbumFile.getUrl());
                    }
                    checkInfoExtMap.put("checkImageUrlArr", checkImageUrlArr);
                }
                checkInfoExtList.add(checkInfoExtMap);
            }
        }
        map.put("checkInfoExtList", checkInfoExtList);
        // The whole form, including both nested lists, is serialised in a single call, so renaming
        // any key above changes the request the server receives.
        RequestBody body = RequestBody.create(JSONObject.toJSONString(map), MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().saveSelfCheckFormInfo(SPUtils.getInstance().getString("token_key"), "application/json", body), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> baseBean) {
                // The String payload is not read; a code of 0 alone means the form was saved.
                if (baseBean.getCode() == 0) {
                    mView.saveSelfCheckFormInfoSuccess();
                } else {
                    mView.saveSelfCheckFormInfoFail(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parse failures share the fail callback with server rejections and
                // pass the exception's message, which may be null.
                mView.saveSelfCheckFormInfoFail(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });

    }
}
