/*
 * Wraps the user record for the member center screen, read and replaced through its accessors.
 */
package com.obdetix.community.main.bean;

import com.obdetix.community.user.bean.UserMessage;

public class MemberCenterMessage {
    /**
     * Null until setUserInfo is called.
     */
    UserMessage userInfo;

    public UserMessage getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserMessage userInfo) {
        this.userInfo = userInfo;
    }
}
