package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

import java.util.List;

/**
 * Covers a first comment and an appended one. postComment carries a list of selected paths and
 * three separate scores as strings; appendComment carries one score, ascore, plus content.
 */
public interface CommentSubmitContract {

    interface View extends IBaseView {


        void postCommentSuccess();

        void postCommentFail(String errorMessage);

        void appendCommentSuccess();

        void appendCommentFail(String errorMessage);
    }

    interface Presenter {

        void postComment(String orderid, String gasuserid, List<String> mSelectPathList, String content,
                         String score, String deliveryScore, String workScore);

        void appendComment(String orderid, String ascore, String content);
    }

    interface Model extends IBaseModel {

        void postComment(String orderid, String gasuserid, List<String> mSelectPathList, String content, String score, String deliveryScore, String workScore, View view);

        void appendComment(String orderid, String ascore, String content,View view);
    }
}
