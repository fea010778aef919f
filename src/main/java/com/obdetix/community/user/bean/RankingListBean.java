package com.obdetix.community.user.bean;

import com.obdetix.community.main.bean.HomeRankingMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the points ranking: the rows, whether more pages exist and the total count.
 */
public class RankingListBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<HomeRankingMessage> list = new ArrayList<>();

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

    public List<HomeRankingMessage> getList() {
        return list;
    }

    public void setList(List<HomeRankingMessage> list) {
        this.list = list;
    }
}
