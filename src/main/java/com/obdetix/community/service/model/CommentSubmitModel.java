/*
 * Submits order comments: a full comment with scores, pictures and a video address, and an
 * appended text comment. Both methods build a string-keyed map, serialise it to JSON with
 * fastjson, and send it through ApiService with the token stored under "token_key". They then
 * report to the CommentSubmitContract.View. No data flows back: the success calls take no
 * arguments, and the failure calls pass only a message.
 */
package com.obdetix.community.service.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.contract.CommentSubmitContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentSubmitModel implements CommentSubmitContract.Model {

    /**
     * The picture list goes into the body as a JSON array of the strings the caller supplies. Both
     * scores stay strings rather than numbers.
     */
    @Override
    public void postComment(String oId, String content, List<String> pics, String videoUrl, String serviceScore, String goodsScore,
                            String type, CommentSubmitContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", oId);
        map.put("content", content);
        map.put("commentPic", pics);
        map.put("commentVideo", videoUrl);
        map.put("serviceScore", serviceScore);
        map.put("goodsScore", goodsScore);
        map.put("type", type);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                .postComment(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // Only code 0 counts as posted, and the returned String is not used.
                        if (httpResult.getCode() == 0) {
                            mView.postCommentSuccess();
                        } else {
                            mView.postCommentFail(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error and a rejected code both end in postCommentFail, so the
                        // view sees only a message in either case.
                        mView.postCommentFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends follow-up text for an order's comment. Only orderId, content and type are sent, with
     * no scores, pictures or video.
     */
    @Override
    public void appendComment(String orderId, String content, String type, CommentSubmitContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("content",content);
        map.put("type", type);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                        .appendComment(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // Success depends only on code 0, and the String data is ignored.
                        if (httpResult.getCode() == 0) {
                            mView.appendCommentSuccess();
                        } else {
                            mView.appendCommentFail(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error and a server rejection both end in
                        // appendCommentFail with a message.
                        mView.appendCommentFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
