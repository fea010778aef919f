package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.CommentSubmitContract;
import com.obdetix.community.service.model.CommentSubmitModel;

import java.util.List;

/**
 * Posts new comments and appends to existing ones through its model, only while a view is
 * attached.
 */
public class CommentSubmitPresenter extends BasePresenter<CommentSubmitContract.Model, CommentSubmitContract.View> implements CommentSubmitContract.Presenter {

    @Override
    protected CommentSubmitModel createModule() {
        return new CommentSubmitModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void postComment(String orderId, String commodityId, List<String> mTotalImageCommonList, String mScore, String kindId, String content, String gasUserId) {
        if (isViewAttached()) {
            getModule().postComment(orderId, commodityId, mTotalImageCommonList, mScore, kindId, content, gasUserId, getView());
        }
    }


    @Override
    public void appendComment(String parentId, String content, String appendType) {
        if (isViewAttached()) {
            // An append refers to its parent by parentId and, unlike postComment, has no image
            // list.
            getModule().appendComment(parentId, content, appendType, getView());
        }
    }
}
