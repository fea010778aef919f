/*
 * Backs the self-check form with three separate requests: the bottles of one gas user, the check
 * item groups of one company, and saving the filled form. Each request builds a map, sends it as
 * JSON with the token stored under "token_key" in SPUtils, and routes a code of 0 to a success
 * callback and anything else, or an error, to a failure callback that takes a message. The save
 * takes the same SelfCheckGroupMessage list type that the form query returns, so groups loaded by
 * queryUserSelfCheckFormInfo can be edited and passed back. The three calls share no state and can
 * run in any order.
 */
package com.obdetix.community.service.model;

import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.BottleMessage;
import com.obdetix.community.service.bean.MyAlbumFile;
import com.obdetix.community.service.bean.SelfCheckChildMessage;
import com.obdetix.community.service.bean.SelfCheckDeviceMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;
import com.obdetix.community.service.contract.WorkSelfCheckSubmitContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkSelfCheckSubmitModel implements WorkSelfCheckSubmitContract.Model {

    @Override
    public void getGasUserBottles(String gasUserId, WorkSelfCheckSubmitContract.View mView) {
        // gasUserId is the only key sent.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("gasUserId", gasUserId);
        String route = JSONObject.toJSONString(mMap);
        RequestBody mBody = RequestBody.create(route, MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().getGasUserBottles(SPUtils.getInstance().getString("token_key"), "application/json", mBody), new Observer<HttpResult<List<BottleMessage>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<BottleMessage>> value) {
                // On success the whole bottle list goes to the view as one List<BottleMessage>.
                if (value.getCode() == 0) {
                    mView.getGasUserBottlesSuccess(value.getData());
                } else {
                    mView.getGasUserBottlesFail(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.getGasUserBottlesFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void queryUserSelfCheckFormInfo(String companyId, WorkSelfCheckSubmitContract.View mView) {
        // The item groups are looked up by companyId alone.
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("companyId", companyId);
        String route = JSONObject.toJSONString(mMap);
        RequestBody mBody = RequestBody.create(route, MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod().querySelfCheckItemList(SPUtils.getInstance().getString("token_key"), "application/json", mBody), new Observer<HttpResult<List<SelfCheckGroupMessage>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<SelfCheckGroupMessage>> value) {
                if (value.getCode() == 0) {
                    // The returned groups are what saveSelfCheckFormInfo later flattens, so their
                    // child lists hold the per-item status and photos.
                    mView.queryUserSelfCheckFormInfoSuccess(value.getData());
                } else {
                    mView.queryUserSelfCheckFormInfoFail(value.getMsg());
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

    @Override
    public void saveSelfCheckFormInfo(String gasUserId, String buildingName, String gasEnterprise, String gasUserAddress, String gasUserPhone, String haveContract, String otherHiddenDanger, String gasUserName, String gasUserRealName, List<SelfCheckDeviceMessage> mGasEquipmentList, List<SelfCheckGroupMessage> mCheckList, WorkSelfCheckSubmitContract.View mView) {
        // The values are Object rather than String because two entries below hold nested lists
        // that fastjson turns into JSON arrays.
        Map<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("gasUserId", gasUserId);
        mMap.put("buildingName", buildingName);
        mMap.put("gasEnterprise", gasEnterprise);
        mMap.put("gasUserAddress", gasUserAddress);
        mMap.put("gasUserPhone", gasUserPhone);
        mMap.put("haveContract", haveContract);
        mMap.put("otherHiddenDanger", otherHiddenDanger);
        mMap.put("gasUserName", gasUserName);
        mMap.put("gasUserRealName", gasUserRealName);
        // Only devices with isCheck() true are sent, each as a map holding just equipmentName. If
        // none are ticked, an empty list is sent. mGasEquipmentList must not be null, or the loop
        // throws.
        List<Map<String, String>> mList = new ArrayList<>();
        for (SelfCheckDeviceMessage mSelfCheckDeviceMessage : mGasEquipmentList) {
            if (mSelfCheckDeviceMessage.isCheck()) {
                Map<String, String> mMapChild = new HashMap<String, String>();
                mMapChild.put("equipmentName", mSelfCheckDeviceMessage.getEquipmentName());
                mList.add(mMapChild);
            }
        }
        mMap.put("gasEquipmentList", mList);

        // The groups are flattened: every child of every group becomes one entry, so groups with 3
        // and 2 items give 5 entries. No group-level field is sent, and both mCheckList and each
        // outer.getList() must not be null.
        List<Map<String, Object>> mList2 = new ArrayList<>();
        for (SelfCheckGroupMessage outer : mCheckList) {
            for (SelfCheckChildMessage inner : outer.getList()) {
                Map<String, Object> mMapChild = new HashMap<String, Object>();
                mMapChild.put("itemId", inner.getItemId());
                mMapChild.put("checkContent", inner.getCheckContent());
                mMapChild.put("checkItemType", inner.getCheckItemType());
                mMapChild.put("checkItemTypeName", inner.getCheckItemTypeName());
                // isStatus() true is sent as the string "1" and false as "0".
                mMapChild.put("isConform", inner.isStatus() ? "1" : "0");
                // images are only sent for items that do not conform
                if (!inner.isStatus()) {
                    // The URLs keep the album order. A nonconforming item with no album files
                    // still sends an empty array, while a conforming item has no checkImageUrlArr
                    // key at all.
                    List<String> mSubList = new ArrayList<>();
                    for (MyAlbumFile mMyAlbumFile : inner.getmAlbumFiles()) {
                        mSubList.add(mMyAlbumFile.getUrl());
                    }
                    mMapChild.put("checkImageUrlArr", mSubList);
                }
                mList2.add(mMapChild);
            }
        }
        mMap.put("checkInfoExtList", mList2);

        String route = JSONObject.toJSONString(mMap);
        RequestBody mBody = RequestBody.create(route, MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The String data in the reply is never read, and success carries no value to the view.
        ApiService.apiSubscribe(HttpApi.getApiMethod().saveSelfCheckFormInfo(SPUtils.getInstance().getString("token_key"), "application/json", mBody), new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> value) {
                if (value.getCode() == 0) {
                    mView.saveSelfCheckFormInfoSuccess();
                } else {
                    mView.saveSelfCheckFormInfoFail(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.saveSelfCheckFormInfoFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
