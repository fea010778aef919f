/*
 * Forwards ranking-list queries to RankingListModel together with the current view, which that
 * model notifies on success or failure.
 */
package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.RankingListContract;
import com.obdetix.community.user.model.RankingListModel;

public class RankingListPresenter extends BasePresenter<RankingListContract.Model, RankingListContract.View>
        implements RankingListContract.Presenter {
    @Override
    protected RankingListModel createModule() {
        return new RankingListModel();
    }

    @Override
    public void start() {

    }

    /**
     * 查询积分排行榜
     *
     * @param page
     * @param limit
     */
    @Override
    public void queryRankList(String page, String limit) {
        // Without an attached view the query is dropped and no callback is made.
        if (isViewAttached()) {
            getModule().queryRankList(page, limit,getView());
        }
    }
}
