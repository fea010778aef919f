/*
 * Carries the upload token that MainContract's getQiNiuToken delivers to its view.
 */
package com.obdetix.community.main.bean;

public class QiNiuMessage {
    String upToken;

    public String getUpToken() {
        return upToken;
    }

    public void setUpToken(String upToken) {
        this.upToken = upToken;
    }
}
