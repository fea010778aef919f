package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of ledger orders: the rows, whether more pages exist and the total count.
 */
public class ThirdGasOrderBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<ThirdGasOrderMessage> list = new ArrayList<>();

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

    public List<ThirdGasOrderMessage> getList() {
        return list;
    }

    public void setList(List<ThirdGasOrderMessage> list) {
        this.list = list;
    }
}
