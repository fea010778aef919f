/*
 * Carries one order as a Serializable bean: ids and names for the ordering user and the delivery
 * person, money, status, remarks, finish time and comment flags, all as Strings, plus three lists.
 * Two of the lists, orderBottleExt and orderEmptyBottleExt, reuse ThirdGasOrderBottleMessage, so
 * the same count, specification and code shape describes both. goodsInfo holds
 * ThirdGasOrderGoodMessage entries. All lists start empty and are handed out by reference.
 */
package com.obdetix.community.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThirdGasOrderMessage implements Serializable {

    String orderDeptName;
    /**
     * Money is a String, so no rounding or currency rules apply here, and any arithmetic needs the
     * caller to parse it first.
     */
    String orderMoney;
    String orderId;
    String orderDeliveryUserId;
    /**
     * Status is an opaque String; this class enforces no set of allowed values.
     */
    String orderStatus;
    String orderUserRealName;
    String orderUserName;
    String content;
    /**
     * The comment flags are Strings, not booleans, so the class accepts any text and each reader
     * must apply its own rule for what counts as set.
     */
    String isCommentFlag;
    String orderUserId;
    String isAppendCommentFlag;
    String orderUserPhone;
    /**
     * No time format is checked; the value is stored and returned exactly as given.
     */
    String orderFinishTime;
    String orderDeliveryUserName;
    String orderRemarks;
    String orderUserAddress;
    /**
     * orderBottleExt and orderEmptyBottleExt share one element type. Keeping them apart is up to
     * whoever fills them, since both setters accept any list.
     */
    List<ThirdGasOrderBottleMessage> orderBottleExt = new ArrayList<>();
    List<ThirdGasOrderBottleMessage> orderEmptyBottleExt = new ArrayList<>();
    /**
     * Starts empty like the bottle lists, so a new message yields an empty, non-null goods list
     * until setGoodsInfo swaps in another reference.
     */
    List<ThirdGasOrderGoodMessage> goodsInfo = new ArrayList<>();

    public String getOrderDeptName() {
        return orderDeptName;
    }

    public void setOrderDeptName(String orderDeptName) {
        this.orderDeptName = orderDeptName;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDeliveryUserId() {
        return orderDeliveryUserId;
    }

    public void setOrderDeliveryUserId(String orderDeliveryUserId) {
        this.orderDeliveryUserId = orderDeliveryUserId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderUserRealName() {
        return orderUserRealName;
    }

    public void setOrderUserRealName(String orderUserRealName) {
        this.orderUserRealName = orderUserRealName;
    }

    public List<ThirdGasOrderBottleMessage> getOrderBottleExt() {
        return orderBottleExt;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in this
     * order.
     */
    public void setOrderBottleExt(List<ThirdGasOrderBottleMessage> orderBottleExt) {
        this.orderBottleExt = orderBottleExt;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsCommentFlag() {
        return isCommentFlag;
    }

    public void setIsCommentFlag(String isCommentFlag) {
        this.isCommentFlag = isCommentFlag;
    }

    public String getOrderUserId() {
        return orderUserId;
    }

    public void setOrderUserId(String orderUserId) {
        this.orderUserId = orderUserId;
    }

    public String getIsAppendCommentFlag() {
        return isAppendCommentFlag;
    }

    public void setIsAppendCommentFlag(String isAppendCommentFlag) {
        this.isAppendCommentFlag = isAppendCommentFlag;
    }

    public String getOrderUserPhone() {
        return orderUserPhone;
    }

    public void setOrderUserPhone(String orderUserPhone) {
        this.orderUserPhone = orderUserPhone;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public void setOrderFinishTime(String orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }

    public String getOrderDeliveryUserName() {
        return orderDeliveryUserName;
    }

    public void setOrderDeliveryUserName(String orderDeliveryUserName) {
        this.orderDeliveryUserName = orderDeliveryUserName;
    }

    public String getOrderUserAddress() {
        return orderUserAddress;
    }

    public void setOrderUserAddress(String orderUserAddress) {
        this.orderUserAddress = orderUserAddress;
    }

    public String getOrderRemarks() {
        return orderRemarks;
    }

    public void setOrderRemarks(String orderRemarks) {
        this.orderRemarks = orderRemarks;
    }

    public List<ThirdGasOrderBottleMessage> getOrderEmptyBottleExt() {
        return orderEmptyBottleExt;
    }

    public void setOrderEmptyBottleExt(List<ThirdGasOrderBottleMessage> orderEmptyBottleExt) {
        this.orderEmptyBottleExt = orderEmptyBottleExt;
    }

    public List<ThirdGasOrderGoodMessage> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<ThirdGasOrderGoodMessage> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
