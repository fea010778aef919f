package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of alarm manufacturers: the rows, whether more pages exist and the total count.
 */
public class AlarmManufacturerBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<AlarmManufacturerMessage> list = new ArrayList<>();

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

    public List<AlarmManufacturerMessage> getList() {
        return list;
    }

    public void setList(List<AlarmManufacturerMessage> list) {
        this.list = list;
    }
}
