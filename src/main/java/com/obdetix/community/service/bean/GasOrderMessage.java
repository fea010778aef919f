/*
 * Carries one reservation plus its list of SKU lines, with plain getters and setters. Every other
 * field is a string, the three prices included, so any arithmetic or comparison needs parsing by
 * the caller. A field absent from the data stays null, and only attachInfo has a default.
 */
package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One gas reservation: company, status, time, prices, address, user, id and its SKU lines.
 */
public class GasOrderMessage {
    String id;
    String companyName;
    /**
     * Display text only; the button rule reads status, so a status of "1" shows cancel whatever
     * this name says.
     */
    String statusName;
    /**
     * "1" or "2" shows the cancel button.
     */
    String status;
    String createTime;
    /**
     * Empty hides the price breakdown.
     */
    String goodsOfferPrice;
    /**
     * Compared as strings, "10.00" and "10" differ under equals(), so prices must be parsed before
     * they are compared.
     */
    String goodsTotalPrice;
    String goodsFinalPrice;
    String address;
    String userName;
    /**
     * Starts empty so the SKU lines can be walked without a null check; setAttachInfo(null)
     * removes that default.
     */
    List<GasOrderSkuMessage> attachInfo = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsOfferPrice() {
        return goodsOfferPrice;
    }

    public void setGoodsOfferPrice(String goodsOfferPrice) {
        this.goodsOfferPrice = goodsOfferPrice;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public String getGoodsFinalPrice() {
        return goodsFinalPrice;
    }

    public void setGoodsFinalPrice(String goodsFinalPrice) {
        this.goodsFinalPrice = goodsFinalPrice;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<GasOrderSkuMessage> getAttachInfo() {
        return attachInfo;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this message.
     */
    public void setAttachInfo(List<GasOrderSkuMessage> attachInfo) {
        this.attachInfo = attachInfo;
    }
}
