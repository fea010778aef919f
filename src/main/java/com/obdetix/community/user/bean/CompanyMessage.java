package com.obdetix.community.user.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * One gas company: id, name and unique code. Serializable because it is returned as an Intent
 * extra; the company picker lists it through getPickerViewText.
 */
public class CompanyMessage implements IPickerViewData, Serializable {
    String id;
    String name;
    String uniqueCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows the name.
        return name;
    }
}
