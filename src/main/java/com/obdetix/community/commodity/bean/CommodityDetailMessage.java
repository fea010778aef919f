package com.obdetix.community.commodity.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods detail as far as the client reads it: the list of SKUs offered in the option picker.
 */
public class CommodityDetailMessage {
    List<ChildCommodityMessage> goodsSkuList = new ArrayList<>();

    public List<ChildCommodityMessage> getGoodsSkuList() {
        return goodsSkuList;
    }

    public void setGoodsSkuList(List<ChildCommodityMessage> goodsSkuList) {
        this.goodsSkuList = goodsSkuList;
    }
}
