/*
 * Wraps the list of home page modules and lets callers read or replace it.
 */
package com.obdetix.community.main.bean;

import java.util.List;

public class HomePageBean {
    /**
     * Unlike the other home beans, this list has no initial value and stays null until
     * setModuleList is called.
     */
    List<HomePageMessage> moduleList;

    public List<HomePageMessage> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<HomePageMessage> moduleList) {
        this.moduleList = moduleList;
    }
}
