/*
 * Forwards a new comment and an appended comment to a CommentSubmitModel, together with the
 * current view. Both calls are dropped when no view is attached. This presenter does not validate
 * the scores, the text or the media.
 */
package com.obdetix.community.service.presenter;

import com.obdetix.community.base.BasePresenter;
import com.obdetix.community.service.contract.CommentSubmitContract;
import com.obdetix.community.service.model.CommentSubmitModel;

import java.util.List;

public class CommentSubmitPresenter extends BasePresenter<CommentSubmitContract.Model, CommentSubmitContract.View> implements CommentSubmitContract.Presenter {

    @Override
    protected CommentSubmitModel createModule() {
        return new CommentSubmitModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void postComment(String orderId, String content, List<String> mTotalImageCommonList, String videoUrl, String serviceScore, String goodsScore, String type) {
        if (isViewAttached()) {
            // The image list and videoUrl are passed as given. serviceScore and goodsScore stay
            // Strings, so any conversion to numbers happens in the model or on the server.
            getModule().postComment(orderId, content, mTotalImageCommonList, videoUrl, serviceScore, goodsScore, type, getView());
        }
    }


    @Override
    public void appendComment(String orderId, String content, String type) {
        if (isViewAttached()) {
            // An append refers to its order by orderId and, unlike postComment, has no image
            // list.
            getModule().appendComment(orderId, content, type, getView());
        }
    }
}
