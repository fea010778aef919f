/*
 * Splits a self-check payload into two lists, check item groups and gas equipment. Both start
 * empty, so callers can iterate without null checks unless a setter stores null.
 */
package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

public class SelfCheckBean {
    List<SelfCheckGroupMessage> checkItemJsonList = new ArrayList<>();
    List<SelfCheckDeviceMessage> gasEquipmentList = new ArrayList<>();

    public List<SelfCheckGroupMessage> getCheckItemJsonList() {
        return checkItemJsonList;
    }

    public void setCheckItemJsonList(List<SelfCheckGroupMessage> checkItemJsonList) {
        this.checkItemJsonList = checkItemJsonList;
    }

    public List<SelfCheckDeviceMessage> getGasEquipmentList() {
        return gasEquipmentList;
    }

    public void setGasEquipmentList(List<SelfCheckDeviceMessage> gasEquipmentList) {
        this.gasEquipmentList = gasEquipmentList;
    }
}
