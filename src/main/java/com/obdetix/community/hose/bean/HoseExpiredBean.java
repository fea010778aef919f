package com.obdetix.community.hose.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of device expiry reminders: the rows, whether more pages exist and the total count.
 */
public class HoseExpiredBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<HoseExpiredMessage> list = new ArrayList<>();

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

    public List<HoseExpiredMessage> getList() {
        return list;
    }

    public void setList(List<HoseExpiredMessage> list) {
        this.list = list;
    }
}
