package com.obdetix.community.service.bean;

import java.io.Serializable;

/**
 * One alarm manufacturer: id and name. Serializable because it is returned to the caller as an
 * Intent extra.
 */
public class AlarmManufacturerMessage implements Serializable {
    String id;
    String manufacturer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
