package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of bound gas-user cards: the rows, whether more pages exist and the total count. No
 * existing code reads it yet; the card list screen will.
 */
public class UserCardContactBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<UserCardContactMessage> list = new ArrayList<>();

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

    public List<UserCardContactMessage> getList() {
        return list;
    }

    public void setList(List<UserCardContactMessage> list) {
        this.list = list;
    }
}
