/*
 * Holds one self-check item: its id, content and type, a status flag, image URLs and picked album
 * files. It is Serializable, and both lists start empty.
 */
package com.obdetix.community.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfCheckChildMessage implements Serializable {
    String itemId, checkContent, checkItemType, checkItemTypeName;
    /**
     * Defaults to true, where a plain boolean field would start false.
     */
    boolean status = true;
    List<String> checkImageUrlArr = new ArrayList<>();
    /**
     * Serializing this object writes this list too, so MyAlbumFile must be serializable for it to
     * succeed.
     */
    private ArrayList<MyAlbumFile> mAlbumFiles = new ArrayList<>();

    public List<String> getCheckImageUrlArr() {
        return checkImageUrlArr;
    }

    public void setCheckImageUrlArr(List<String> checkImageUrlArr) {
        this.checkImageUrlArr = checkImageUrlArr;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<MyAlbumFile> getmAlbumFiles() {
        return mAlbumFiles;
    }

    public void setmAlbumFiles(ArrayList<MyAlbumFile> mAlbumFiles) {
        this.mAlbumFiles = mAlbumFiles;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getCheckItemType() {
        return checkItemType;
    }

    public void setCheckItemType(String checkItemType) {
        this.checkItemType = checkItemType;
    }

    public String getCheckItemTypeName() {
        return checkItemTypeName;
    }

    public void setCheckItemTypeName(String checkItemTypeName) {
        this.checkItemTypeName = checkItemTypeName;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
