package com.obdetix.community.wxapi;

/**
 * WeChat login data: the auth code posted on the bus after SendAuth, and the openid parsed from
 * the access_token response.
 */
public class WXUserMessage {
    String code;
    String openid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
