/*
 * Holds one feedback row as plain strings, with a getter and a setter per field. Nothing is
 * checked or converted, so an unset field stays null.
 */
package com.obdetix.community.user.bean;

/**
 * One feedback entry: text, status, times and the reply, all strings.
 */
public class FeedbackMessage {
    String appUserFeedbackMsg;
    /**
     * A separate field from disposeStatus; only disposeStatus carries the "1" rule.
     */
    String disposeStatusStr;
    /**
     * "1" means handled, which shows the reply.
     */
    String disposeStatus;
    /**
     * Times are kept as strings, so they are not parsed and keep the format they were set with.
     */
    String createTime;
    String disposeResult;
    String disposeTime;

    public String getAppUserFeedbackMsg() {
        return appUserFeedbackMsg;
    }

    public void setAppUserFeedbackMsg(String appUserFeedbackMsg) {
        this.appUserFeedbackMsg = appUserFeedbackMsg;
    }

    public String getDisposeStatusStr() {
        return disposeStatusStr;
    }

    public void setDisposeStatusStr(String disposeStatusStr) {
        this.disposeStatusStr = disposeStatusStr;
    }

    public String getDisposeStatus() {
        return disposeStatus;
    }

    public void setDisposeStatus(String disposeStatus) {
        this.disposeStatus = disposeStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDisposeResult() {
        return disposeResult;
    }

    public void setDisposeResult(String disposeResult) {
        this.disposeResult = disposeResult;
    }

    public String getDisposeTime() {
        return disposeTime;
    }

    public void setDisposeTime(String disposeTime) {
        this.disposeTime = disposeTime;
    }
}
