/*
 * Forwards feedback-record queries to FeedbackListModel along with the current view, which
 * receives the model's results.
 */
package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.FeedbackListContract;
import com.obdetix.community.user.model.FeedbackListModel;

public class FeedbackListPresenter extends BasePresenter<FeedbackListContract.Model, FeedbackListContract.View>
        implements FeedbackListContract.Presenter {
    @Override
    protected FeedbackListModel createModule() {
        return new FeedbackListModel();
    }

    @Override
    public void start() {

    }

    /**
     * 查询反馈记录
     *
     * @param page
     * @param limit
     * @param startTime
     * @param endTime
     */
    @Override
    public void queryFeedbackList(String page, String limit, String startTime, String endTime) {
        // Dropped silently without an attached view; the page, limit and time-range strings pass
        // through unchanged.
        if (isViewAttached()) {
            getModule().queryFeedbackList(page, limit, startTime, endTime, getView());
        }
    }
}
