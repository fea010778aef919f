package com.obdetix.community.service.contract;

import com.obdetix.community.base.IBaseModel;
import com.obdetix.community.base.IBaseView;

import java.util.List;

/**
 * Covers a first comment and an appended one. postComment carries a list of selected paths, a
 * video url and two scores as strings; appendComment carries content plus a type.
 */
public interface CommentSubmitContract {

    interface View extends IBaseView {


        void postCommentSuccess();

        void postCommentFail(String errorMessage);

        void appendCommentSuccess();

        void appendCommentFail(String errorMessage);
    }

    interface Presenter {

        void postComment(String orderid, String content, List<String> mSelectPathList, String videoUrl,
                         String serviceScore, String goodsScore, String type);

        void appendComment(String orderid, String content, String type);
    }

    interface Model extends IBaseModel {

        void postComment(String orderid, String content, List<String> mSelectPathList, String videoUrl, String serviceScore, String goodsScore, String type, View view);

        void appendComment(String orderid, String content, String type,View view);
    }
}
