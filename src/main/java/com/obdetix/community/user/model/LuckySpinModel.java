/*
 * Runs the three prize-wheel requests: loading the prize list, drawing once and reading the user's
 * raffle count. None of them sends a body; each passes only the token saved under "token_key" and
 * the "application/json" text to its API method, then splits the reply on result code 0 into the
 * View's Success or Fail method. The class holds no state, so the calls are independent and their
 * callbacks can arrive in any order.
 */
package com.obdetix.community.user.model;

import com.obdetix.community.common.http.ApiService;
import com.obdetix.community.common.http.HttpApi;
import com.obdetix.community.common.http.HttpResult;
import com.obdetix.community.common.util.SPUtils;
import com.obdetix.community.user.bean.LuckySpinMessage;
import com.obdetix.community.user.bean.RaffleNumMessage;
import com.obdetix.community.user.contract.LuckySpinContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LuckySpinModel implements LuckySpinContract.Model {


    @Override
    public void getInteractPrizeList( LuckySpinContract.View mView) {
        // The reply data is a list of LuckySpinMessage, passed to the view without filtering or
        // sorting.
        ApiService.apiSubscribe(HttpApi.getApiMethod().getInteractPrizeList(SPUtils.getInstance().getString("token_key"), "application/json"), new Observer<HttpResult<List<LuckySpinMessage>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<LuckySpinMessage>> result) {
                // Code 0 passes the list as received; any other code sends the server message to
                // getInteractPrizeListFail.
                if (result.getCode() == 0) {
                    mView.getInteractPrizeListSuccess(result.getData());
                } else {
                    mView.getInteractPrizeListFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing errors go to the same Fail callback with the exception's
                // message.
                mView.getInteractPrizeListFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void raffle(LuckySpinContract.View mView) {
        // A draw needs only the token; the reply carries one LuckySpinMessage rather than a list.
        ApiService.apiSubscribe(HttpApi.getApiMethod().raffle(SPUtils.getInstance().getString("token_key"), "application/json"), new Observer<HttpResult<LuckySpinMessage>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<LuckySpinMessage> result) {
                if (result.getCode() == 0) {
                    // On code 0 the drawn entry goes to raffleSuccess; with, say, code 2 the
                    // server's msg goes to raffleFail, so the view gets no entry on failure.
                    mView.raffleSuccess(result.getData());
                } else {
                    mView.raffleFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An exception during the draw request also ends in raffleFail, carrying its
                // message text.
                mView.raffleFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void queryUserRaffleNum(LuckySpinContract.View mView) {
        // The count reply is a RaffleNumMessage whose single field is a string.
        ApiService.apiSubscribe(HttpApi.getApiMethod().queryUserRaffleNum(SPUtils.getInstance().getString("token_key"), "application/json"), new Observer<HttpResult<RaffleNumMessage>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<RaffleNumMessage> result) {
                if (result.getCode() == 0) {
                    // Code 0 passes the RaffleNumMessage on; any other code passes the server
                    // message to queryUserRaffleNumFail.
                    mView.queryUserRaffleNumSuccess(result.getData());
                } else {
                    mView.queryUserRaffleNumFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors share the Fail callback with server rejections.
                mView.queryUserRaffleNumFail(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
