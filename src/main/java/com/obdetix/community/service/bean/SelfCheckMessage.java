/*
 * Carries one self-check record as a Serializable bean: who and where was checked, who checked and
 * when, and the results split into two groups of SelfCheckGroupMessage plus a list of equipment
 * entries. Every scalar value is held as a String, counts and time included, so callers parse them
 * if they need numbers or dates. The three lists start empty and are exposed by reference through
 * their getters.
 */
package com.obdetix.community.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfCheckMessage implements Serializable {

    String deptName;
    String gasUserAddress;
    String gasUserName;
    String gasUserRealName;
    String haveContract;
    String gasEnterprise;
    String gasUserTypeName;
    /**
     * Held as text and set on its own. Nothing here keeps it equal to the size of accordWithList,
     * so a caller that needs the two to agree must set both.
     */
    String accordWithNum;
    String buildingName;
    /**
     * A String with no format enforced here; parsing it is left to whoever reads it.
     */
    String createTime;
    String checkerName;
    String id;
    String otherHiddenDanger;
    /**
     * Like accordWithNum, this is independent of inconsistentList, and setting the list does not
     * update this count.
     */
    String inconsistentNum;
    String gasUserPhone;
    /**
     * Each list begins as an empty ArrayList, so a freshly built message can be iterated without
     * null checks. That holds only until a setter replaces it.
     */
    List<SelfCheckGroupMessage> accordWithList = new ArrayList<>();
    List<SelfCheckGroupMessage> inconsistentList = new ArrayList<>();
    List<SelfCheckDeviceMessage> gasEquipmentArr = new ArrayList<>();

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getGasUserAddress() {
        return gasUserAddress;
    }

    public void setGasUserAddress(String gasUserAddress) {
        this.gasUserAddress = gasUserAddress;
    }

    public String getGasUserName() {
        return gasUserName;
    }

    public void setGasUserName(String gasUserName) {
        this.gasUserName = gasUserName;
    }

    public String getGasUserRealName() {
        return gasUserRealName;
    }

    public void setGasUserRealName(String gasUserRealName) {
        this.gasUserRealName = gasUserRealName;
    }

    public String getHaveContract() {
        return haveContract;
    }

    public void setHaveContract(String haveContract) {
        this.haveContract = haveContract;
    }

    public String getGasEnterprise() {
        return gasEnterprise;
    }

    public void setGasEnterprise(String gasEnterprise) {
        this.gasEnterprise = gasEnterprise;
    }

    public String getInconsistentNum() {
        return inconsistentNum;
    }

    public void setInconsistentNum(String inconsistentNum) {
        this.inconsistentNum = inconsistentNum;
    }

    public String getGasUserTypeName() {
        return gasUserTypeName;
    }

    public void setGasUserTypeName(String gasUserTypeName) {
        this.gasUserTypeName = gasUserTypeName;
    }

    public String getAccordWithNum() {
        return accordWithNum;
    }

    public void setAccordWithNum(String accordWithNum) {
        this.accordWithNum = accordWithNum;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCheckerName() {
        return checkerName;
    }

    public void setCheckerName(String checkerName) {
        this.checkerName = checkerName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOtherHiddenDanger() {
        return otherHiddenDanger;
    }

    public void setOtherHiddenDanger(String otherHiddenDanger) {
        this.otherHiddenDanger = otherHiddenDanger;
    }

    public String getGasUserPhone() {
        return gasUserPhone;
    }

    public void setGasUserPhone(String gasUserPhone) {
        this.gasUserPhone = gasUserPhone;
    }


    public List<SelfCheckGroupMessage> getAccordWithList() {
        return accordWithList;
    }

    /**
     * Stores the given reference as is, with no copy or null check, so passing null here makes
     * getAccordWithList return null.
     */
    public void setAccordWithList(List<SelfCheckGroupMessage> accordWithList) {
        this.accordWithList = accordWithList;
    }

    public List<SelfCheckGroupMessage> getInconsistentList() {
        return inconsistentList;
    }

    public void setInconsistentList(List<SelfCheckGroupMessage> inconsistentList) {
        this.inconsistentList = inconsistentList;
    }

    /**
     * Returns the live list, so adding to it changes this message directly.
     */
    public List<SelfCheckDeviceMessage> getGasEquipmentArr() {
        return gasEquipmentArr;
    }

    public void setGasEquipmentArr(List<SelfCheckDeviceMessage> gasEquipmentArr) {
        this.gasEquipmentArr = gasEquipmentArr;
    }
}
