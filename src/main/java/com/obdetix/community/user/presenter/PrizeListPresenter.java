/*
 * Forwards prize-record queries and withdrawal requests to PrizeListModel, each together with the
 * current view that gets the outcome.
 */
package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.PrizeListContract;
import com.obdetix.community.user.model.PrizeListModel;

public class PrizeListPresenter extends BasePresenter<PrizeListContract.Model, PrizeListContract.View>
        implements PrizeListContract.Presenter {
    @Override
    protected PrizeListModel createModule() {
        return new PrizeListModel();
    }

    @Override
    public void start() {

    }

    /**
     * 查询奖品记录
     *
     * @param page
     * @param limit
     * @param applyStatus
     */
    @Override
    public void queryPrizeList(String page, String limit,String applyStatus) {
        // applyStatus is passed through as a plain string with page and limit; nothing is sent
        // without an attached view.
        if (isViewAttached()) {
            getModule().queryPrizeList(page, limit,applyStatus, getView());
        }
    }

    /**
     * 提现
     *
     * @param reOpenid
     * @param userRaffleUniqueId
     */
    @Override
    public void withdrawal(String reOpenid,String userRaffleUniqueId) {
        // Both identifiers go to the model unchecked and in this order; the call is skipped when
        // no view is attached.
        if (isViewAttached()) {
            getModule().withdrawal(reOpenid, userRaffleUniqueId,getView());
        }
    }
}
