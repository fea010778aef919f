/*
 * Holds one gas bottle's identity and spec data along with its self-check state: the chosen
 * result, the photos taken and whether the row may be removed. WorkSelfCheckBottleAdapter reads
 * and writes checkRet, canRemove and the album files of these objects as the user works through
 * the list. Lists start empty, so getters return non-null lists unless a setter stores null.
 */
package com.obdetix.community.service.bean;

import java.util.ArrayList;
import java.util.List;

public class BottleMessage {
    String bottleCode, bottleId, bottleTag,
            bottleFactoryCode, specName, bottleFactoryTime, bottleSpec, bottleManufacturer;
    /**
     * Image URLs are kept apart from mAlbumFiles; nothing here syncs the two.
     */
    List<String> checkImageUrlArr = new ArrayList<>();      /* 检查图片 */
    /**
     * -1 means no result has been chosen, and the bottle adapter clears its radio group for it.
     * The adapter also writes 0 from a third button and shows the photo area for every value
     * except 0.
     */
    int checkRet = -1;                                      /* 检查结果，1：正常；2：不正常 */
    boolean canRemove;

    private ArrayList<MyAlbumFile> mAlbumFiles = new ArrayList<>();

    public boolean isCanRemove() {
        return canRemove;
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }

    public int getCheckRet() {
        return checkRet;
    }

    public void setCheckRet(int checkRet) {
        this.checkRet = checkRet;
    }

    public List<String> getCheckImageUrlArr() {
        return checkImageUrlArr;
    }

    public void setCheckImageUrlArr(List<String> checkImageUrlArr) {
        this.checkImageUrlArr = checkImageUrlArr;
    }

    /**
     * Returns the live list, not a copy, so the adapter's photo grid and any caller share and
     * change the same list.
     */
    public ArrayList<MyAlbumFile> getmAlbumFiles() {
        return mAlbumFiles;
    }

    public void setmAlbumFiles(ArrayList<MyAlbumFile> mAlbumFiles) {
        this.mAlbumFiles = mAlbumFiles;
    }

    public String getBottleFactoryCode() {
        return bottleFactoryCode;
    }

    public void setBottleFactoryCode(String bottleFactoryCode) {
        this.bottleFactoryCode = bottleFactoryCode;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getBottleFactoryTime() {
        return bottleFactoryTime;
    }

    public void setBottleFactoryTime(String bottleFactoryTime) {
        this.bottleFactoryTime = bottleFactoryTime;
    }

    public String getBottleSpec() {
        return bottleSpec;
    }

    public void setBottleSpec(String bottleSpec) {
        this.bottleSpec = bottleSpec;
    }

    public String getBottleManufacturer() {
        return bottleManufacturer;
    }

    public void setBottleManufacturer(String bottleManufacturer) {
        this.bottleManufacturer = bottleManufacturer;
    }

    public String getBottleCode() {
        return bottleCode;
    }

    public void setBottleCode(String bottleCode) {
        this.bottleCode = bottleCode;
    }

    public String getBottleId() {
        return bottleId;
    }

    public void setBottleId(String bottleId) {
        this.bottleId = bottleId;
    }

    public String getBottleTag() {
        return bottleTag;
    }

    public void setBottleTag(String bottleTag) {
        this.bottleTag = bottleTag;
    }

    /**
     * Lists every field, with the nested lists rendered by their own toString.
     */
    @Override
    public String toString() {
        return "BottleMessage{" +
                "bottleFactoryCode='" + bottleFactoryCode + '\'' +
                ", specName='" + specName + '\'' +
                ", bottleFactoryTime='" + bottleFactoryTime + '\'' +
                ", bottleSpec='" + bottleSpec + '\'' +
                ", bottleManufacturer='" + bottleManufacturer + '\'' +
                ", bottleCode='" + bottleCode + '\'' +
                ", bottleId='" + bottleId + '\'' +
                ", bottleTag='" + bottleTag + '\'' +
                ", checkImageUrlArr=" + checkImageUrlArr +
                ", checkRet=" + checkRet +
                ", canRemove=" + canRemove +
                ", mAlbumFiles=" + mAlbumFiles +
                '}';
    }
}
