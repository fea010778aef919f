/*
 * Lists the user's electronic contracts page by page and confirms a contract for a gas user. Both
 * requests build a JSON body from string fields, attach the token from SPUtils and report to the
 * ElectronicContractListContract.View. A failure passes a code as well as a message: the server's
 * code when a response is rejected, or -1 when the stream fails without one. The two methods share
 * no state, so confirming a contract does not refresh the list; any reload is left to the caller.
 */
package com.obdetix.community.service.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.service.bean.ElectronicContractBean;
import com.obdetix.community.service.contract.ElectronicContractListContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ElectronicContractListModel implements ElectronicContractListContract.Model {

    /**
     * Fetches one page of contracts. page, limit and the time range go into the body as strings.
     */
    @Override
    public void queryList(String page, String limit, String startTime, String endTime, ElectronicContractListContract.View mView) {
        // Unlike DepositListModel, no gasUserId is put in this body; only the paging values and
        // the time range are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // queryUserContract is the API method behind this list, and the token is read from SPUtils
        // when the call is made.
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                        .queryUserContract(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<ElectronicContractBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<ElectronicContractBean> httpResult) {
                        // Code 0 passes the ElectronicContractBean to the view unchanged.
                        if (httpResult.getCode() == 0) {
                            mView.queryListSuccess(httpResult.getData());
                        } else {
                            mView.queryListFail(httpResult.getCode(), httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // -1 marks a failure that has no server code.
                        mView.queryListFail(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Confirms one contract: gasCode is sent under the key "gasUserId" and code under
     * "contractCode", both as the given strings.
     */
    @Override
    public void contractConfirm(String gasCode, String code, ElectronicContractListContract.View mView) {
        Map<String, Object> map = new HashMap<>();
        map.put("gasUserId", gasCode);
        map.put("contractCode", code);
        RequestBody body = RequestBody.create(com.alibaba.fastjson.JSONObject.toJSONString(map),
                MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"));
        // The confirmation builds its body and reads its token the same way as the list query.
        ApiService.apiSubscribe(HttpApi.getApiMethod()
                        .contractConfirm(SPUtils.getInstance().getString("token_key"), "application/json", body),
                new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // A successful confirmation carries no data, and the String in the result
                        // is ignored.
                        if (httpResult.getCode() == 0) {
                            mView.contractConfirmSuccess();
                        } else {
                            // Both the server code and the message are passed, so the view can
                            // tell a rejected confirmation from a stream failure, which arrives as
                            // -1.
                            mView.contractConfirmFail(httpResult.getCode(), httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.contractConfirmFail(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
