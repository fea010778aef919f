package com.obdetix.community.main.bean;

/**
 * One ranking row: rank, user name, points, whether it is the current user, and the row id, all
 * strings.
 */
public class HomeRankingMessage {
    /**
     * Compared with "1", "2" and "3" for the medals, otherwise padded to two digits.
     */
    String serialNo;
    String appUserName;
    String activityPoints;
    /**
     * "1" marks the current user.
     */
    String isSelf;
    String id;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getActivityPoints() {
        return activityPoints;
    }

    public void setActivityPoints(String activityPoints) {
        this.activityPoints = activityPoints;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
