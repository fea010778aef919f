/*
 * Carries the safety promotion messages shown on the home page and starts with an empty list so
 * readers need no null check.
 */
package com.obdetix.community.main.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeSafetyPromotionBean {
    /**
     * The setter can still replace this with null, and getSafetyPromotionMessages would then
     * return null.
     */
    List<HomeSafetyPromotionMessage> safetyPromotionMessages = new ArrayList<>();

    public List<HomeSafetyPromotionMessage> getSafetyPromotionMessages() {
        return safetyPromotionMessages;
    }

    public void setSafetyPromotionMessages(List<HomeSafetyPromotionMessage> safetyPromotionMessages) {
        this.safetyPromotionMessages = safetyPromotionMessages;
    }
}
