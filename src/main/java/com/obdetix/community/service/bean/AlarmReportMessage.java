/*
 * Plain holder with a getter and a setter per field and no checks, so any field stays null until
 * it is set.
 */
package com.obdetix.community.service.bean;

/**
 * One alarm report: IMEI, probe position, status text and report time, all strings.
 */
public class AlarmReportMessage {
    String imei;
    String warningPosition;
    String warningStatusStr;
    /**
     * Kept as a string, so the time is shown as received, with no date parsing.
     */
    String createTime;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getWarningPosition() {
        return warningPosition;
    }

    public void setWarningPosition(String warningPosition) {
        this.warningPosition = warningPosition;
    }

    public String getWarningStatusStr() {
        return warningStatusStr;
    }

    public void setWarningStatusStr(String warningStatusStr) {
        this.warningStatusStr = warningStatusStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
