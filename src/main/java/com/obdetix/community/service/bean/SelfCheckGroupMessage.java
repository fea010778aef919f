/*
 * Serializable bean pairing a check item type name with its list of child entries.
 */
package com.obdetix.community.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfCheckGroupMessage implements Serializable {

    String checkItemTypeName;
    /**
     * Starts empty, so getList is non-null until setList stores another reference, possibly null;
     * callers get the live list, not a copy.
     */
    List<SelfCheckChildMessage> list = new ArrayList<>();

    public String getCheckItemTypeName() {
        return checkItemTypeName;
    }

    public void setCheckItemTypeName(String checkItemTypeName) {
        this.checkItemTypeName = checkItemTypeName;
    }

    public List<SelfCheckChildMessage> getList() {
        return list;
    }

    public void setList(List<SelfCheckChildMessage> list) {
        this.list = list;
    }
}
