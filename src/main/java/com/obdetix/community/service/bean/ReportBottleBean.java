package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of my bottle-stock reports. Only hasMore and the list are read.
 */
public class ReportBottleBean {
    boolean hasMore;
    List<ReportBottleMessage> list = new ArrayList<>();

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<ReportBottleMessage> getList() {
        return list;
    }

    public void setList(List<ReportBottleMessage> list) {
        this.list = list;
    }
}
