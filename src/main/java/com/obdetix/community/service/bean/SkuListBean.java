package com.obdetix.community.service.bean;

import com.obdetix.community.commodity.bean.ChildCommodityMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The SKUs a gas company offers for booking. Only the list is read.
 */
public class SkuListBean {
    List<ChildCommodityMessage> list = new ArrayList<>();

    public List<ChildCommodityMessage> getList() {
        return list;
    }

    public void setList(List<ChildCommodityMessage> list) {
        this.list = list;
    }
}
