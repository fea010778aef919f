package com.obdetix.community.reminder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of server reminders: the rows, whether more pages exist and the total count.
 */
public class ReminderBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<ReminderMessage> list = new ArrayList<>();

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

    public List<ReminderMessage> getList() {
        return list;
    }

    public void setList(List<ReminderMessage> list) {
        this.list = list;
    }
}
