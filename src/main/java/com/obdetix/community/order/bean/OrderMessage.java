package com.obdetix.community.order.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One points-mall order with its receiver details and its goods. Serializable because it is passed
 * to the address screen as a route extra.
 */
public class OrderMessage implements Serializable {
    /**
     * Not read by the existing adapter; the order screens send it back as the orderId request
     * value.
     */
    String orderId;
    String companyName;
    String exchangeCode;
    String orderStatusStr;
    String appUserName;
    String appUserPhone;
    String appUserAddress;
    /**
     * "3" hides the address and pay buttons.
     */
    String orderType;
    /**
     * "1" shows the pay button.
     */
    String payStatus;
    List<OrderCommodityMessage> orderDetailEntity = new ArrayList<>();

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getAppUserPhone() {
        return appUserPhone;
    }

    public void setAppUserPhone(String appUserPhone) {
        this.appUserPhone = appUserPhone;
    }

    public String getAppUserAddress() {
        return appUserAddress;
    }

    public void setAppUserAddress(String appUserAddress) {
        this.appUserAddress = appUserAddress;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public List<OrderCommodityMessage> getOrderDetailEntity() {
        return orderDetailEntity;
    }

    public void setOrderDetailEntity(List<OrderCommodityMessage> orderDetailEntity) {
        this.orderDetailEntity = orderDetailEntity;
    }
}
