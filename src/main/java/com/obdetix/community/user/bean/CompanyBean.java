package com.obdetix.community.user.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of gas companies: the rows, whether more pages exist and the total count.
 */
public class CompanyBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null. Callers keep this list and insert a "不选择" entry at index 0,
     * so it must be mutable.
     */
    List<CompanyMessage> list = new ArrayList<>();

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

    public List<CompanyMessage> getList() {
        return list;
    }

    public void setList(List<CompanyMessage> list) {
        this.list = list;
    }
}
