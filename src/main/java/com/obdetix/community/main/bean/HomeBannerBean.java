/*
 * Holds the list of banner messages for the home page and starts it empty, so a getter call
 * returns a list rather than null.
 */
package com.obdetix.community.main.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerBean {
    /**
     * The getter returns this live list, so a caller's changes to it also change the bean.
     */
    List<HomeBannerMessage> homeBannerMessages = new ArrayList<>();

    public List<HomeBannerMessage> getHomeBannerMessages() {
        return homeBannerMessages;
    }

    public void setHomeBannerMessages(List<HomeBannerMessage> homeBannerMessages) {
        this.homeBannerMessages = homeBannerMessages;
    }
}
