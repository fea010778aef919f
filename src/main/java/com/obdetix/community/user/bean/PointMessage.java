/*
 * Holds one points entry as three strings (the points added, a source text and a creation time),
 * each read and set only through its accessors, with no parsing or checks.
 */
package com.obdetix.community.user.bean;

public class PointMessage {
    String addPoints;
    String sourceInfo;
    String createTime;

    public String getAddPoints() {
        return addPoints;
    }

    public void setAddPoints(String addPoints) {
        this.addPoints = addPoints;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
