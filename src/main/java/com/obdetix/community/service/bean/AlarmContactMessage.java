package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One gas alarm device: manufacturer, IMEI, state, probe status and pictures from the server, plus
 * the local check state used by the staff self-check form.
 */
public class AlarmContactMessage {
    String deviceManufacturer;
    String imei;
    /**
     * "0" is compared in AlarmContactAdapter.
     */
    String state;
    /**
     * "0" is compared in AlarmContactAdapter.
     */
    String isNormal;
    /**
     * Starts empty: SecurityCheckImageAdapter walks it and fails on null.
     */
    List<String> picArr = new ArrayList<>();
    /**
     * Local: 1 online, 0 offline. -1 means not chosen yet, so no radio button is preselected.
     */
    int isOnline = -1;
    /**
     * Local: 0 normal, 1 fault. -1 means not chosen yet.
     */
    int isErr = -1;
    boolean canRemove;
    /**
     * Local photos shown in the row's grid.
     */
    ArrayList<MyAlbumFile> mAlbumFiles = new ArrayList<>();

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(String isNormal) {
        this.isNormal = isNormal;
    }

    public List<String> getPicArr() {
        return picArr;
    }

    public void setPicArr(List<String> picArr) {
        this.picArr = picArr;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsErr() {
        return isErr;
    }

    public void setIsErr(int isErr) {
        this.isErr = isErr;
    }

    public boolean isCanRemove() {
        return canRemove;
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }

    public ArrayList<MyAlbumFile> getmAlbumFiles() {
        return mAlbumFiles;
    }

    public void setmAlbumFiles(ArrayList<MyAlbumFile> mAlbumFiles) {
        this.mAlbumFiles = mAlbumFiles;
    }
}
