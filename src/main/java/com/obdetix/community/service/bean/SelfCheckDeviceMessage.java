package com.obdetix.community.service.bean;

import java.io.Serializable;

/**
 * One gas appliance in a self-check: its name and whether it is ticked. Serializable because it
 * sits inside the Serializable SelfCheckMessage.
 */
public class SelfCheckDeviceMessage implements Serializable {
    String equipmentName;
    /**
     * Local tick state, false until the user taps the row.
     */
    boolean check;

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
