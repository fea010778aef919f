/*
 * Serializable holder for one ordered goods item, filled through its setters and read by
 * OrderItemAdapter. Every amount, count and id is kept as a string and is never parsed here.
 * goodsSkuPoints and unpaidPoints start as "0" so readers get a parseable value when nothing is
 * set; the other fields stay null until set.
 */
package com.obdetix.community.order.bean;

import java.io.Serializable;

/**
 * Fields are package-private, so classes in this package can also read or write them directly,
 * bypassing the accessors.
 */
public class OrderCommodityMessage implements Serializable {
    /**
     * orderId is not read by either adapter shown.
     */
    String orderId;

    /**
     * Kept as text and shown after an "x" prefix, for example "2" becomes "x2".
     */
    String goodsNumber;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    /**
     * 商品名称
     */
    String goodsName;
    /**
     * 商品规格
     */
    String goodsSkuContent;
    /**
     * 商品预约瓶安值
     */
    String reservationPoints;

    /**
     * 商品总瓶安值
     */
    String totalPoints;
    /**
     * 商品小图
     */
    String goodsSmallPic;

    /**
     * 每件商品瓶安值
     */
    String goodsSkuPoints = "0";

    /**
     * OrderItemAdapter passes this to Float.valueOf, so a set value must be numeric text such as
     * "3.5".
     */
    public String getUnpaidPoints() {
        return unpaidPoints;
    }

    public void setUnpaidPoints(String unpaidPoints) {
        this.unpaidPoints = unpaidPoints;
    }

    /**
     * 未支付瓶安值
     */
    String unpaidPoints = "0";

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSkuContent() {
        return goodsSkuContent;
    }

    public void setGoodsSkuContent(String goodsSkuContent) {
        this.goodsSkuContent = goodsSkuContent;
    }

    public String getReservationPoints() {
        return reservationPoints;
    }

    public void setReservationPoints(String reservationPoints) {
        this.reservationPoints = reservationPoints;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getGoodsSmallPic() {
        return goodsSmallPic;
    }

    public void setGoodsSmallPic(String goodsSmallPic) {
        this.goodsSmallPic = goodsSmallPic;
    }

    public String getGoodsSkuPoints() {
        return goodsSkuPoints;
    }

    public void setGoodsSkuPoints(String goodsSkuPoints) {
        this.goodsSkuPoints = goodsSkuPoints;
    }
}
