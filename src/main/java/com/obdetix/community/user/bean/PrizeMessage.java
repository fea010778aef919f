package com.obdetix.community.user.bean;

/**
 * One prize won: withdraw status, value, name and the unique id sent when withdrawing.
 */
public class PrizeMessage {
    /**
     * 0 means it can still be withdrawn.
     */
    int applyStatus;
    String prizeValue;
    String prizeName;
    String uniqueId;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getPrizeValue() {
        return prizeValue;
    }

    public void setPrizeValue(String prizeValue) {
        this.prizeValue = prizeValue;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
