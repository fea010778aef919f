/*
 * Holds a single path string, null until set.
 */
package com.obdetix.community.service.bean;

public class BottleSourceBean {
    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
