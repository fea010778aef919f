/*
 * Fetches the comment detail for one order and passes either the CommentDetailMessage or a failure
 * message to the view.
 */
package com.obdetix.community.service.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.CommentDetailMessage;
import com.obdetix.community.service.contract.CommentDetailContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** @description 评论详情 */
public class CommentDetailModel implements CommentDetailContract.Model {

    /**
     * orderId and type are put into the map as the given strings, with no check, so a null value
     * goes into the map unchanged.
     */
    @Override
    public void queryCommentInfoDetail(String orderId, String type, CommentDetailContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("type", type);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The request carries the token saved under "token_key", read afresh on each call.
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                .queryCommentInfoDetail(SPUtils.getInstance().getString("token_key"), "application/json",
                        body), new Observer<HttpResult<CommentDetailMessage>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(HttpResult<CommentDetailMessage> httpResult) {
                            // A code of 0 means success. The data is handed on without a null
                            // check, so the view must cope with a missing detail.
                            if (httpResult.getCode() == 0) {
                                mView.queryCommentInfoDetailSuccess(httpResult.getData());
                            } else {
                                mView.queryCommentInfoDetailFail(httpResult.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Exceptions from the stream take the same fail path as a non-zero
                            // code and carry only the exception's message.
                            mView.queryCommentInfoDetailFail(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }
}
