/*
 * Presenter for the lucky-spin screen with three independent requests: prize list, draw and
 * remaining draw count. Each is forwarded to LuckySpinModel with the current view, but only while
 * a view is attached.
 */
package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.LuckySpinContract;
import com.obdetix.community.user.model.LuckySpinModel;

public class LuckySpinPresenter extends BasePresenter<LuckySpinContract.Model, LuckySpinContract.View>
        implements LuckySpinContract.Presenter {

    @Override
    protected LuckySpinModel createModule() {
        return new LuckySpinModel();
    }

    @Override
    public void start() {

    }

    /**
     * 获取互动抽奖列表
     */
    @Override
    public void getInteractPrizeList() {
        if (isViewAttached()) {
            getModule().getInteractPrizeList(getView());
        }
    }

    /**
     * 抽奖
     */
    @Override
    public void raffle() {
        // Every call made while a view is attached reaches the model; the presenter keeps no count
        // of draws itself.
        if (isViewAttached()) {
            getModule().raffle(getView());
        }
    }

    /**
     * 获取当前用户的可抽奖次数
     */
    @Override
    public void queryUserRaffleNum() {
        if (isViewAttached()) {
            getModule().queryUserRaffleNum(getView());
        }
    }
}
