package com.obdetix.community.update;

/**
 * The latest app version as returned by getVersion: flags, version code, download address and
 * description, all strings.
 */
public class VersionMessage {
    /**
     * "1" means a newer version exists.
     */
    String newVersion;
    /**
     * Used as the key for "ignore this version".
     */
    String versionCode;
    String downloadAddress;
    String versionDesc;
    /**
     * "1" means the update is forced.
     */
    String versionForceUpdate;

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getVersionForceUpdate() {
        return versionForceUpdate;
    }

    public void setVersionForceUpdate(String versionForceUpdate) {
        this.versionForceUpdate = versionForceUpdate;
    }
}
