package com.obdetix.community.bridge.bean;

/**
 * Login data handed to the web page as JSON: the phone number and the session token.
 */
public class BridgeLoginData {
    String phone;
    String token;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
