package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a gas user's self-check records: the rows, whether more pages exist and the total
 * count.
 */
public class SelfCheckMessageBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<SelfCheckMessage> list = new ArrayList<>();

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

    public List<SelfCheckMessage> getList() {
        return list;
    }

    public void setList(List<SelfCheckMessage> list) {
        this.list = list;
    }
}
