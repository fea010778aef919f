/*
 * Forwards points-record queries to PointListModel along with the current view, which receives the
 * model's results.
 */
package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.PointListContract;
import com.obdetix.community.user.model.PointListModel;

public class PointListPresenter extends BasePresenter<PointListContract.Model, PointListContract.View>
        implements PointListContract.Presenter {
    @Override
    protected PointListModel createModule() {
        return new PointListModel();
    }

    @Override
    public void start() {

    }

    /**
     * 查询积分记录
     *
     * @param page
     * @param limit
     * @param appUserId
     */
    @Override
    public void queryPointList(String page, String limit, String appUserId) {
        // appUserId, page and limit pass through unchecked; no request is made while no view is
        // attached.
        if (isViewAttached()) {
            getModule().queryPointList(page, limit, appUserId, getView());
        }
    }
}
