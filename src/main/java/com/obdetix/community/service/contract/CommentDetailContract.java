package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.CommentDetailMessage;

/**
 * Fetches one comment's detail. Both the gas user id and the comment id are required, and the View
 * receives the result.
 */
public interface CommentDetailContract {

    interface View extends IBaseView {


        void queryCommentInfoDetailSuccess(CommentDetailMessage commentDetailMessage);

        void queryCommentInfoDetailFail(String errorMessage);
    }

    interface Presenter {

        void queryCommentInfoDetail(String gasuserid, String commentid);
    }

    interface Model extends IBaseModel {

        void queryCommentInfoDetail(String gasuserid, String commentid, View view);
    }
}
