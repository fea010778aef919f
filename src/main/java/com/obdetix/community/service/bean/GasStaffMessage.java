package com.obdetix.community.service.bean;

import java.io.Serializable;

/**
 * One delivery worker: id and name, plus a local demo flag. Serializable because it is returned to
 * the booking screen as an Intent extra.
 */
public class GasStaffMessage implements Serializable {
    String staffId;
    String staffName;
    /**
     * Local only: the adapter then adds generated vehicle, distance and stock text.
     */
    boolean demo;

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public boolean isDemo() {
        return demo;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }
}
