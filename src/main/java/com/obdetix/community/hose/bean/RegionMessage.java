package com.obdetix.community.hose.bean;

/**
 * One region of the province/city/district/street chain: its display name and area code.
 */
public class RegionMessage {
    String name;
    /**
     * Sent back as the parent code when querying the next level.
     */
    String areaCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
