/*
 * Holds the ranking entries for the home page in a list that starts empty.
 */
package com.obdetix.community.main.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeRankingBean {

    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getRankList.
     */
    List<HomeRankingMessage> rankList = new ArrayList<>();

    public List<HomeRankingMessage> getRankList() {
        return rankList;
    }

    public void setRankList(List<HomeRankingMessage> rankList) {
        this.rankList = rankList;
    }
}
