/*
 * Carries one raffle-count string, which LuckySpinModel passes to the view when queryUserRaffleNum
 * succeeds.
 */
package com.obdetix.community.user.bean;

public class RaffleNumMessage {
    String userRaffleNum;

    public String getUserRaffleNum() {
        return userRaffleNum;
    }

    public void setUserRaffleNum(String userRaffleNum) {
        this.userRaffleNum = userRaffleNum;
    }
}
