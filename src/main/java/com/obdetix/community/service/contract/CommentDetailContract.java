package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;
import com.obdetix.community.service.bean.CommentDetailMessage;

/**
 * Fetches one comment's detail. Both the order id and the type are required, and the View
 * receives the result.
 */
public interface CommentDetailContract {

    interface View extends IBaseView {


        void queryCommentInfoDetailSuccess(CommentDetailMessage commentDetailMessage);

        void queryCommentInfoDetailFail(String errorMessage);
    }

    interface Presenter {

        void queryCommentInfoDetail(String orderId, String type);
    }

    interface Model extends IBaseModel {

        void queryCommentInfoDetail(String orderId, String type, View view);
    }
}
