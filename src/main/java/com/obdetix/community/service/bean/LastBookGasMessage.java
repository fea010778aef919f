package com.obdetix.community.service.bean;

import com.obdetix.community.commodity.bean.ChildCommodityMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The last gas booking form, saved locally by UtilCollection with Java serialization (hence
 * Serializable) to prefill the next booking.
 */
public class LastBookGasMessage implements Serializable {
    String gasUserId;
    String companyId;
    String companyName;
    String companyUniqueCode;
    String userAreaCode;
    String userLat;
    String userLng;
    String userName;
    String userPhoneNumber;
    String userAddress;
    /**
     * The booked SKUs with their quantities. ChildCommodityMessage is Serializable.
     */
    List<ChildCommodityMessage> childCommodityMessages = new ArrayList<>();

    public String getGasUserId() {
        return gasUserId;
    }

    public void setGasUserId(String gasUserId) {
        this.gasUserId = gasUserId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyUniqueCode() {
        return companyUniqueCode;
    }

    public void setCompanyUniqueCode(String companyUniqueCode) {
        this.companyUniqueCode = companyUniqueCode;
    }

    public String getUserAreaCode() {
        return userAreaCode;
    }

    public void setUserAreaCode(String userAreaCode) {
        this.userAreaCode = userAreaCode;
    }

    public String getUserLat() {
        return userLat;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    public String getUserLng() {
        return userLng;
    }

    public void setUserLng(String userLng) {
        this.userLng = userLng;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public List<ChildCommodityMessage> getChildCommodityMessages() {
        return childCommodityMessages;
    }

    public void setChildCommodityMessages(List<ChildCommodityMessage> childCommodityMessages) {
        this.childCommodityMessages = childCommodityMessages;
    }
}
