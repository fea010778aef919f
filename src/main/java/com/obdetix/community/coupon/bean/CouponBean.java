package com.obdetix.community.coupon.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of coupons: the rows, whether more pages exist and the total count. Only hasMore is
 * read today (WithdrawListActivity); list and totalCount are for the coupon list screen.
 */
public class CouponBean {
    boolean hasMore;
    int totalCount;
    /**
     * Starts empty rather than null, so callers can addAll it directly.
     */
    List<CouponMessage> list = new ArrayList<>();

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

    public List<CouponMessage> getList() {
        return list;
    }

    public void setList(List<CouponMessage> list) {
        this.list = list;
    }
}
