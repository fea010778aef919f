package com.obdetix.community.main.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One news category on the home page: its id, its tab name and its news items.
 */
public class HomeCategoryNewsMessage {
    String typeId;
    String typeName;
    /**
     * Shown by SafetyPromotionAdapter, which appends later pages to it, so it must be mutable.
     */
    List<HomeSafetyPromotionMessage> integralAdvertList = new ArrayList<>();

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<HomeSafetyPromotionMessage> getIntegralAdvertList() {
        return integralAdvertList;
    }

    public void setIntegralAdvertList(List<HomeSafetyPromotionMessage> integralAdvertList) {
        this.integralAdvertList = integralAdvertList;
    }
}
