package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One safety-inspection record: user, address, inspector, content, date, scene pictures, typed
 * photo groups and id.
 */
public class SecurityCheckMessage {
    String id;
    String userName;
    String address;
    String checkerName;
    String checkContent;
    String checkDate;
    /**
     * Starts empty: SecurityCheckImageAdapter walks it and fails on null.
     */
    List<String> scenePic = new ArrayList<>();
    List<PhotoGroupMessage> photoDetails = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public List<String> getScenePic() {
        return scenePic;
    }

    public void setScenePic(List<String> scenePic) {
        this.scenePic = scenePic;
    }

    public List<PhotoGroupMessage> getPhotoDetails() {
        return photoDetails;
    }

    public void setPhotoDetails(List<PhotoGroupMessage> photoDetails) {
        this.photoDetails = photoDetails;
    }
}
