/*
 * Passes new feedback from the view to FeedbackModel together with the view that should hear the
 * result.
 */
package com.obdetix.community.user.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.user.contract.FeedbackContract;
import com.obdetix.community.user.model.FeedbackModel;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.Model, FeedbackContract.View>
        implements FeedbackContract.Presenter {
    @Override
    protected FeedbackModel createModule() {
        return new FeedbackModel();
    }

    @Override
    public void start() {

    }

    /**
     * 添加反馈
     *
     * @param content
     */
    @Override
    public void addFeedback(String content) {
        // content is forwarded unchecked, so an empty or null string reaches the model as is;
        // nothing is sent without an attached view.
        if (isViewAttached()) {
            getModule().addFeedback(content, getView());
        }
    }
}
