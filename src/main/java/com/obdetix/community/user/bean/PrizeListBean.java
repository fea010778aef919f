package com.obdetix.community.user.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of my prizes: the rows, whether more pages exist and the total count.
 */
public class PrizeListBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<PrizeMessage> list = new ArrayList<>();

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

    public List<PrizeMessage> getList() {
        return list;
    }

    public void setList(List<PrizeMessage> list) {
        this.list = list;
    }
}
