/*
 * Holds one device expiry reminder row as plain strings, with a getter and setter per field and no
 * logic. Each setter stores its argument as given, null included, and nothing here checks,
 * converts or combines values, so any formatting or status handling belongs to the code that reads
 * the row.
 */
package com.obdetix.community.hose.bean;

/**
 * One device expiry reminder: id, alias, status, remind date and the address parts, all strings.
 */
public class HoseExpiredMessage {
    /**
     * Kept as a string, so compare it with equals rather than by reference.
     */
    String id;
    String deviceAliases;
    /**
     * "3" shows the remind date line in HoseExpiredAdapter.
     */
    String useStatus;
    /**
     * Stored as text exactly as received; nothing here parses it as a date.
     */
    String deviceRemindPushDate;
    String deviceUseAddress;
    /**
     * The four region parts are kept apart from deviceUseAddress, and nothing here joins them into
     * one address line.
     */
    String deviceProvinceCodeStr;
    String deviceCityCodeStr;
    String deviceAreaCodeStr;
    String deviceStreetCodeStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceAliases() {
        return deviceAliases;
    }

    public void setDeviceAliases(String deviceAliases) {
        this.deviceAliases = deviceAliases;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public String getDeviceRemindPushDate() {
        return deviceRemindPushDate;
    }

    public void setDeviceRemindPushDate(String deviceRemindPushDate) {
        this.deviceRemindPushDate = deviceRemindPushDate;
    }

    public String getDeviceUseAddress() {
        return deviceUseAddress;
    }

    public void setDeviceUseAddress(String deviceUseAddress) {
        this.deviceUseAddress = deviceUseAddress;
    }

    public String getDeviceProvinceCodeStr() {
        return deviceProvinceCodeStr;
    }

    public void setDeviceProvinceCodeStr(String deviceProvinceCodeStr) {
        this.deviceProvinceCodeStr = deviceProvinceCodeStr;
    }

    public String getDeviceCityCodeStr() {
        return deviceCityCodeStr;
    }

    public void setDeviceCityCodeStr(String deviceCityCodeStr) {
        this.deviceCityCodeStr = deviceCityCodeStr;
    }

    public String getDeviceAreaCodeStr() {
        return deviceAreaCodeStr;
    }

    public void setDeviceAreaCodeStr(String deviceAreaCodeStr) {
        this.deviceAreaCodeStr = deviceAreaCodeStr;
    }

    public String getDeviceStreetCodeStr() {
        return deviceStreetCodeStr;
    }

    public void setDeviceStreetCodeStr(String deviceStreetCodeStr) {
        this.deviceStreetCodeStr = deviceStreetCodeStr;
    }
}
