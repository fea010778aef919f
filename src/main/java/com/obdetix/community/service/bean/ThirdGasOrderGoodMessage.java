package com.obdetix.community.service.bean;

import java.io.Serializable;

/**
 * One goods line of a ledger order: name, spec, count and price. Serializable because it sits
 * inside the Serializable ThirdGasOrderMessage.
 */
public class ThirdGasOrderGoodMessage implements Serializable {
    String goodsName;
    String goodsSpec;
    String goodsCount;
    /**
     * Empty hides the price.
     */
    String goodsPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
