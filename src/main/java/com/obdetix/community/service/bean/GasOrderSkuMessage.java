package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One SKU line of a gas reservation: name, spec values, quantity and price.
 */
public class GasOrderSkuMessage {
    String goodsName;
    /**
     * Starts empty: GasOrderItemAdapter iterates it.
     */
    List<String> skuDetailValueArr = new ArrayList<>();
    String num;
    String goodsSkuPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<String> getSkuDetailValueArr() {
        return skuDetailValueArr;
    }

    public void setSkuDetailValueArr(List<String> skuDetailValueArr) {
        this.skuDetailValueArr = skuDetailValueArr;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGoodsSkuPrice() {
        return goodsSkuPrice;
    }

    public void setGoodsSkuPrice(String goodsSkuPrice) {
        this.goodsSkuPrice = goodsSkuPrice;
    }
}
