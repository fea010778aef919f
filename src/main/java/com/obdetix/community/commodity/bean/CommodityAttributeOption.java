/*
 * Pairs the display value of one attribute option with its detail id, as a plain bean with getters
 * and setters and no logic.
 */
package com.obdetix.community.commodity.bean;

public class CommodityAttributeOption {
    String detailValue;
    String skuDetailId;

    public String getDetailValue() {
        return detailValue;
    }

    public void setDetailValue(String detailValue) {
        this.detailValue = detailValue;
    }

    public String getSkuDetailId() {
        return skuDetailId;
    }

    public void setSkuDetailId(String skuDetailId) {
        this.skuDetailId = skuDetailId;
    }

}
