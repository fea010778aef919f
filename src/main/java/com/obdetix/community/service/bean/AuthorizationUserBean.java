package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of users authorised for a service: the rows, whether more pages exist and the total
 * count.
 */
public class AuthorizationUserBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<AuthorizationUserMessage> list = new ArrayList<>();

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

    public List<AuthorizationUserMessage> getList() {
        return list;
    }

    public void setList(List<AuthorizationUserMessage> list) {
        this.list = list;
    }
}
