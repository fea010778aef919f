package com.obdetix.community.main.bean;

/**
 * One home-page module: its id ("1" banner .. "5" ranking) and its content as JSON text parsed by
 * the fragment.
 */
public class HomePageMessage {
    String moduleId;
    String content;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
