/*
 * Plain holder of three goods prices as strings: offer, final and total. No arithmetic or
 * consistency check links them.
 */
package com.obdetix.community.order.bean;

public class OrderVerificationMessage {

    /**
     * None of the three has a default, so each is null until its setter runs.
     */
    String goodsOfferPrice;
    String goodsFinalPrice;
    String goodsTotalPrice;

    public String getGoodsOfferPrice() {
        return goodsOfferPrice;
    }

    public void setGoodsOfferPrice(String goodsOfferPrice) {
        this.goodsOfferPrice = goodsOfferPrice;
    }

    public String getGoodsFinalPrice() {
        return goodsFinalPrice;
    }

    public void setGoodsFinalPrice(String goodsFinalPrice) {
        this.goodsFinalPrice = goodsFinalPrice;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(String goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }
}
