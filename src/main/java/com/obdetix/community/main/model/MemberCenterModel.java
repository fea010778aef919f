/*
 * Fetches the member-center data and logs the user out, reporting each result to the given view.
 * Both methods send only the stored "token_key" value and the JSON header, with no body. Each uses
 * an Observer that maps code 0 to the success callback. A non-zero code or a network or parse
 * error goes to the fail callback with a message.
 */
package com.obdetix.community.main.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.main.bean.MemberCenterMessage;
import com.obdetix.community.main.contract.MemberCenterContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MemberCenterModel implements MemberCenterContract.Model {
    @Override
    public void getMemberCenterMessage(MemberCenterContract.View mView) {
        Observer observer = new Observer<HttpResult<MemberCenterMessage>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<MemberCenterMessage> result) {
                // A non-zero code is not thrown as an error; its msg text goes to the fail
                // callback instead.
                if (result.getCode() == 0) {
                    mView.getMemberCenterMessageSuccess(result.getData());
                } else {
                    mView.getMemberCenterMessageFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.getMemberCenterMessageFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        ApiService.apiSubscribe(HttpApi.getApiMethod().getMemberCenterMessage(SPUtils.getInstance().getString("token_key"),"application/json"), observer);

    }

    @Override
    public void loginOut(MemberCenterContract.View mView) {
        Observer observer = new Observer<HttpResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<String> result) {
                // Success reflects only the server's reply. Nothing in this method clears the
                // stored token, so any local cleanup after logout is left to loginOutSuccess.
                if (result.getCode() == 0) {
                    mView.loginOutSuccess();
                } else {
                    mView.loginOutFail(result.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                mView.loginOutFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        ApiService.apiSubscribe(HttpApi.getApiMethod().loginOut(SPUtils.getInstance().getString("token_key"),"application/json"), observer);

    }
}
