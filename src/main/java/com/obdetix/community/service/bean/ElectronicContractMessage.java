/*
 * Holds one contract row as plain strings with a getter and a setter each. Nothing is validated or
 * converted, so a field absent from the data stays null.
 */
package com.obdetix.community.service.bean;

/**
 * One gas-supply contract: user, address, code, date, delivery flag, gas user id and PDF URL, all
 * strings.
 */
public class ElectronicContractMessage {
    String userRealName;
    String userAddress;
    String contractCode;
    /**
     * A string, so any formatting or ordering by date is left to whoever displays it.
     */
    String createTime;
    /**
     * "0" shows the confirm button, anything else the detail button.
     */
    String isDelivery;
    String gasUserId;
    /**
     * Stored as given; nothing here checks that it is a URL or that it points to a PDF.
     */
    String contractUrl;

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw flag; null is not "0", so under the rule on the field a null value counts as
     * anything else and shows the detail button.
     */
    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }

    public String getGasUserId() {
        return gasUserId;
    }

    public void setGasUserId(String gasUserId) {
        this.gasUserId = gasUserId;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }
}
