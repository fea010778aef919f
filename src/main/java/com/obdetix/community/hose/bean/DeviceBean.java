package com.obdetix.community.hose.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The device types for the type picker. Only the list is read.
 */
public class DeviceBean {
    List<DeviceMessage> list = new ArrayList<>();

    public List<DeviceMessage> getList() {
        return list;
    }

    public void setList(List<DeviceMessage> list) {
        this.list = list;
    }
}
