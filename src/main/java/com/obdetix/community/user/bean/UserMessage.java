/*
 * Carries a user's profile as six string fields with plain getters and setters, and implements
 * Serializable so a whole instance can go through standard Java serialization.
 */
package com.obdetix.community.user.bean;

import java.io.Serializable;

public class UserMessage implements Serializable {
    /**
     * Each field starts as null and stays so until its setter runs, so any getter on a partly
     * filled object may return null.
     */
    String appUserId;
    String appUserAccount;
    String appUserPortrait;
    String appUserNickname;
    /**
     * Points are text like the rest, so arithmetic on them must first parse the string and deal
     * with null or non-numeric values.
     */
    String appUserPoints;
    String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getAppUserAccount() {
        return appUserAccount;
    }

    public void setAppUserAccount(String appUserAccount) {
        this.appUserAccount = appUserAccount;
    }

    public String getAppUserPortrait() {
        return appUserPortrait;
    }

    public void setAppUserPortrait(String appUserPortrait) {
        this.appUserPortrait = appUserPortrait;
    }

    public String getAppUserNickname() {
        return appUserNickname;
    }

    public void setAppUserNickname(String appUserNickname) {
        this.appUserNickname = appUserNickname;
    }

    public String getAppUserPoints() {
        return appUserPoints;
    }

    public void setAppUserPoints(String appUserPoints) {
        this.appUserPoints = appUserPoints;
    }
}
