package com.obdetix.community.service.bean;

import java.io.Serializable;

/**
 * One bottle-stock report. Serializable because UtilCollection saves lists of it with Java
 * serialization.
 */
public class ReportBottleMessage implements Serializable {
    String reportUserName;
    String reportUserPhone;
    String reportUserAddress;
    String reportContent;
    String createDateTime;
    /**
     * Image URLs joined with ",".
     */
    String reportImageUrl;

    public String getReportUserName() {
        return reportUserName;
    }

    public void setReportUserName(String reportUserName) {
        this.reportUserName = reportUserName;
    }

    public String getReportUserPhone() {
        return reportUserPhone;
    }

    public void setReportUserPhone(String reportUserPhone) {
        this.reportUserPhone = reportUserPhone;
    }

    public String getReportUserAddress() {
        return reportUserAddress;
    }

    public void setReportUserAddress(String reportUserAddress) {
        this.reportUserAddress = reportUserAddress;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getReportImageUrl() {
        return reportImageUrl;
    }

    public void setReportImageUrl(String reportImageUrl) {
        this.reportImageUrl = reportImageUrl;
    }
}
