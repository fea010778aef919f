package com.obdetix.community.main.bean;

/**
 * One home banner: image URL, name, jump target and the jump parameters as JSON object text.
 */
public class HomeBannerMessage {
    String bannerUrl;
    String bannerName;
    /**
     * An "http" URL or an ARouter path. The banner click calls startsWith on it, so it must not be
     * null.
     */
    String jumpUrl;
    String jumpParamJson;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpParamJson() {
        return jumpParamJson;
    }

    public void setJumpParamJson(String jumpParamJson) {
        this.jumpParamJson = jumpParamJson;
    }
}
