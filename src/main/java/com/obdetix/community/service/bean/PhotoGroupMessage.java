/*
 * Describes one group of photos to collect: an id, type name and description, a photo count, a
 * file type and whether the group is required, plus image URL lists and locally picked album
 * files. It is Serializable, and the list fields start empty rather than null.
 */
package com.obdetix.community.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoGroupMessage implements Serializable {
    /**
     * The int fields are 0 until set; isMust is an int flag rather than a boolean.
     */
    int id, picNum, fileType, isMust;
    String photoTypeName, photoDesc;

    List<String> picArr = new ArrayList<>();
    List<String> checkImages = new ArrayList<>();
    /**
     * Java serialization of this object also writes this list, so each MyAlbumFile in it must
     * itself be serializable or writing fails.
     */
    private ArrayList<MyAlbumFile> mAlbumFiles = new ArrayList<>();

    public List<String> getPicArr() {
        return picArr;
    }

    public void setPicArr(List<String> picArr) {
        this.picArr = picArr;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public int getIsMust() {
        return isMust;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getPhotoDesc() {
        return photoDesc;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<MyAlbumFile> getmAlbumFiles() {
        return mAlbumFiles;
    }

    public void setmAlbumFiles(ArrayList<MyAlbumFile> mAlbumFiles) {
        this.mAlbumFiles = mAlbumFiles;
    }

    public List<String> getCheckImages() {
        return checkImages;
    }

    public void setCheckImages(List<String> checkImages) {
        this.checkImages = checkImages;
    }

    public String getPhotoTypeName() {
        return photoTypeName;
    }

    public void setPhotoTypeName(String photoTypeName) {
        this.photoTypeName = photoTypeName;
    }
}
