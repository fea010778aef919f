package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.PrizeListContract;
import com.obdetix.community.user.model.PrizeListModel;

/**
 * Forwards prize record queries and withdrawals to a model that reports to the view.
 */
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
     * @param prizeType
     */
    @Override
    public void queryPrizeList(String page, String limit,String prizeType) {
        if (isViewAttached()) {
            getModule().queryPrizeList(page, limit,prizeType, getView());
        }
    }

    /**
     * 提现
     *
     * @param id
     * @param receiverAccount
     */
    @Override
    public void withdrawal(String id,String receiverAccount) {
        // Without an attached view, the withdrawal request is never sent.
        if (isViewAttached()) {
            getModule().withdrawal(id, receiverAccount,getView());
        }
    }
}
