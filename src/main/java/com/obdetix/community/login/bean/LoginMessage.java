/*
 * Serializable holder pairing a login token with the user's details; CodeLoginModel passes one
 * taken from a successful response to the view's loginSuccess.
 */
package com.obdetix.community.login.bean;

import com.obdetix.community.user.bean.UserMessage;

import java.io.Serializable;

public class LoginMessage implements Serializable {
    String token;
    UserMessage userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserMessage getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserMessage userInfo) {
        this.userInfo = userInfo;
    }
}
