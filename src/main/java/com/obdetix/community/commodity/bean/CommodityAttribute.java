/*
 * Groups one attribute type name with its selectable options, each a CommodityAttributeOption. The
 * option list starts empty rather than null.
 */
package com.obdetix.community.commodity.bean;

import java.util.ArrayList;
import java.util.List;

public class CommodityAttribute {
    String skuTypeName;
    List<CommodityAttributeOption> skuDetailList = new ArrayList<>();

    public String getSkuTypeName() {
        return skuTypeName;
    }

    public void setSkuTypeName(String skuTypeName) {
        this.skuTypeName = skuTypeName;
    }

    public List<CommodityAttributeOption> getSkuDetailList() {
        return skuDetailList;
    }

    public void setSkuDetailList(List<CommodityAttributeOption> skuDetailList) {
        this.skuDetailList = skuDetailList;
    }
}
