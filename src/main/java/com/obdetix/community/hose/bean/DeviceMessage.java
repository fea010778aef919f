package com.obdetix.community.hose.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One device type offered when registering an expiry reminder. The picker lists it through
 * getPickerViewText.
 */
public class DeviceMessage implements IPickerViewData {
    String deviceType;
    String deviceName;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows the deviceName.
        return deviceName;
    }
}
