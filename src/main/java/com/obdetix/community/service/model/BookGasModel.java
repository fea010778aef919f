/*
 * Sends the requests behind booking an at-home gas service: checking an authorised user, listing a
 * company's SKUs, pre-checking an order with its goods and coupon, and placing the booking. Each
 * method puts the request fields in a map, turns the map into JSON text with fastjson, wraps that
 * text in an OkHttp body and subscribes through ApiService, sending the token read from SPUtils
 * under "token_key". Results reach the caller only through the BookGasContract.View it passes in.
 * A response code of 0 calls the matching success method, and any other code or a stream error
 * calls the fail method. No state is kept between calls, so the methods can run in any order.
 */
package com.obdetix.community.service.model;

import android.text.TextUtils;

import com.obdetix.community.commodity.bean.ChildCommodityMessage;
import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.order.bean.OrderVerificationMessage;
import com.obdetix.community.service.bean.AuthorizationUserMessage;
import com.obdetix.community.service.bean.SkuListBean;
import com.obdetix.community.service.contract.BookGasContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** @description 预约上门 */
public class BookGasModel implements BookGasContract.Model {

    /**
     * Posts the name, phone and address as string fields and hands the returned
     * AuthorizationUserMessage to the view. On failure the view gets either the server's message
     * or the exception's message, and the exception's message may be null.
     */
    @Override
    public void queryAuthUser(String userName, String phone, String address, BookGasContract.View mView) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("phone", phone);
        map.put("address", address);
        // The body holds the fastjson JSON text of the map under a form-urlencoded media type. The
        // "application/json" string is passed separately, as the API method's second argument.
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The token is read from SPUtils on every call, so a token saved later is used by the next
        // request without rebuilding this model.
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                .queryAuthUser(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<AuthorizationUserMessage>>() {
                    // The Disposable is not kept, so this model gives no way to cancel a request
                    // once it has been sent.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<AuthorizationUserMessage> httpResult) {
                        // Code 0 is the only success value. The data object is passed on as
                        // received, with no null check.
                        if (httpResult.getCode() == 0) {
                            mView.queryAuthUserSuccess(httpResult.getData());
                        } else {
                            mView.queryAuthUserFail(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors reach the same fail callback as a rejected code, carrying
                        // only the exception message.
                        mView.queryAuthUserFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Page and limit stay strings in the body, so the JSON carries them quoted, for example
     * "page":"1" rather than a number. The SkuListBean result goes to querySkuSuccess.
     */
    @Override
    public void queryGoodsSkuListByCompanyId(String page, String limit, String companyId, BookGasContract.View mView) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("companyId", companyId);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                .queryGoodsSkuListByCompanyId(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<SkuListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<SkuListBean> httpResult) {
                        if (httpResult.getCode() == 0) {
                            mView.querySkuSuccess(httpResult.getData());
                        } else {
                            mView.querySkuFail(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.querySkuFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pre-checks an order: each goods line is sent as skuId and num under the key "goodsId",
     * together with the coupon instance id, and the OrderVerificationMessage is reported. Unlike
     * the other callbacks in this class, the fail path also passes the response code.
     */
    @Override
    public void orderGoodsVerification(List<ChildCommodityMessage> childCommodityMessages1, String couponId, BookGasContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        // With a null list the "goodsId" key is never put. A non-null list whose quantities are
        // all zero still sends an empty array.
        if (childCommodityMessages1 != null) {
            List<Map<String, Object>> childMessages1 = new ArrayList<>();
            for (ChildCommodityMessage childCommodityMessage : childCommodityMessages1) {
                Map<String, Object> map1 = new HashMap<>();
                // Integer.valueOf throws NumberFormatException for a skuId that is not a whole
                // number. The exception escapes this method before any request is made, so the
                // view gets no callback.
                map1.put("skuId", Integer.valueOf(childCommodityMessage.getSkuId()));
                map1.put("num", childCommodityMessage.getNum());
                // Each entry is built first and kept only when num is above zero: quantities 2, 0
                // and 1 give a list of two entries.
                if (childCommodityMessage.getNum() > 0) {
                    childMessages1.add(map1);
                }
            }
            map.put("goodsId", childMessages1);
        }
        // couponId is put as given, even when null or empty, whereas bookGas adds it only when it
        // is non-empty.
        map.put("couponInstanceId", couponId);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                .orderGoodsVerification(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<OrderVerificationMessage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<OrderVerificationMessage> httpResult) {
                        if (httpResult.getCode() == 0) {
                            mView.orderGoodsVerificationSuccess(httpResult.getData());
                        } else {
                            mView.orderGoodsVerificationFail(httpResult.getCode(), httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // -1 marks a failure that has no server response code.
                        mView.orderGoodsVerificationFail(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Places the booking. useId, companyId and type are sent as JSON numbers, while gasUserId,
     * staffId and the other text fields stay strings.
     */
    @Override
    public void bookGas(String useId, String address, String companyId, List<ChildCommodityMessage> childCommodityMessages, String phone,
                        String type, String gasUserId, String userName, String userIdentityCard, String reservationTime, String remark, String staffId, String couponId,
                        BookGasContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric useId, companyId,
        // type or skuId. This happens while the body is being built, so nothing is sent and the
        // view is not called.
        map.put("useId", Integer.valueOf(useId));
        map.put("address", address);
        map.put("companyId", Integer.valueOf(companyId));
        if (childCommodityMessages != null) {
            List<Map<String, Object>> commodityList = new ArrayList<>();
            for (ChildCommodityMessage childCommodityMessage : childCommodityMessages) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("skuId", Integer.valueOf(childCommodityMessage.getSkuId()));
                map1.put("num", childCommodityMessage.getNum());
                // Lines with num of zero or less are dropped, as in orderGoodsVerification, but
                // here the array goes under the key "goods".
                if (childCommodityMessage.getNum() > 0) {
                    commodityList.add(map1);
                }
            }
            map.put("goods", commodityList);
        }
        map.put("phone", phone);
        map.put("type", Integer.valueOf(type));
        map.put("gasUserId", gasUserId);
        map.put("userName", userName);
        map.put("userIdentityCard", userIdentityCard);
        map.put("reservationTime", reservationTime);
        map.put("remark", remark);
        // This is string concatenation, not addition: useId "15" with a clock value of 98765 gives
        // "1598765". Two calls for the same user within one millisecond produce the same value.
        map.put("uniqueId", useId + System.currentTimeMillis());
        map.put("staffId", staffId);
        // TextUtils.isEmpty treats null and "" alike, so in both cases couponInstanceId is left
        // out of the body.
        if (!TextUtils.isEmpty(couponId)) {
            map.put("couponInstanceId", couponId);
        }
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                        .bookGas(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // Only the code is checked. The String data in the result is ignored, and
                        // bookGasSuccess takes no arguments.
                        if (httpResult.getCode() == 0) {
                            mView.bookGasSuccess();
                        } else {
                            mView.bookGasFail(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.bookGasFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
