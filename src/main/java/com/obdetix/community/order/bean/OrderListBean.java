package com.obdetix.community.order.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of points-mall orders: the rows, whether more pages exist and the total count. No
 * existing code reads it yet; the order list screen will.
 */
public class OrderListBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<OrderMessage> list = new ArrayList<>();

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

    public List<OrderMessage> getList() {
        return list;
    }

    public void setList(List<OrderMessage> list) {
        this.list = list;
    }
}
