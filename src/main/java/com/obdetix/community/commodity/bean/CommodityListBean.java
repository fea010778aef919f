package com.obdetix.community.commodity.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of points-mall goods: the rows, whether more pages exist and the total count.
 */
public class CommodityListBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<CommodityMessage> list = new ArrayList<>();

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CommodityMessage> getList() {
        return list;
    }

    public void setList(List<CommodityMessage> list) {
        this.list = list;
    }
}
