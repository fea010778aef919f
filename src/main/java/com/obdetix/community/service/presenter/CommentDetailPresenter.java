package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.CommentDetailContract;
import com.obdetix.community.service.model.CommentDetailModel;

/**
 * Fetches one comment's detail for an order. With no view attached, the request is skipped and
 * nothing reports back.
 */
public class CommentDetailPresenter extends BasePresenter<CommentDetailContract.Model, CommentDetailContract.View> implements CommentDetailContract.Presenter {

    @Override
    protected CommentDetailModel createModule() {
        return new CommentDetailModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void queryCommentInfoDetail(String orderId, String type) {
        if (isViewAttached()) {
            getModule().queryCommentInfoDetail(orderId, type, getView());
        }
    }
}
