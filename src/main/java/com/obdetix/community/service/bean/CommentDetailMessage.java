package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment on a ledger order: pictures, text, appended text, the two scores and the two times.
 */
public class CommentDetailMessage {
    /**
     * Starts empty: the screen calls size() on it.
     */
    List<String> commentPicArr = new ArrayList<>();
    String content;
    String addComment;
    /**
     * "1" means a comment was appended.
     */
    String isAppendCommentFlag;
    /**
     * Passed through Float.valueOf to the rating bar; a float so a missing score is 0 instead of a
     * null crash.
     */
    float goodsScore;
    float serviceScore;
    String commentTime;
    String addTime;

    public List<String> getCommentPicArr() {
        return commentPicArr;
    }

    public void setCommentPicArr(List<String> commentPicArr) {
        this.commentPicArr = commentPicArr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddComment() {
        return addComment;
    }

    public void setAddComment(String addComment) {
        this.addComment = addComment;
    }

    public String getIsAppendCommentFlag() {
        return isAppendCommentFlag;
    }

    public void setIsAppendCommentFlag(String isAppendCommentFlag) {
        this.isAppendCommentFlag = isAppendCommentFlag;
    }

    public float getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(float goodsScore) {
        this.goodsScore = goodsScore;
    }

    public float getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(float serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
