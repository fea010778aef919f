/*
 * Holds one authorized gas user record: user identity and contact, the authorizing company, area
 * and location, and which function was authorized. It implements Serializable, so whole records
 * can go through Java serialization; every field is a String and starts as null. Getters and
 * setters read and write fields directly with no validation.
 */
package com.obdetix.community.service.bean;

import java.io.Serializable;

/**
 * Without an explicit serialVersionUID the JVM derives one from the class shape, so adding or
 * removing fields changes it and older serialized copies no longer read back.
 */
public class AuthorizationUserMessage implements Serializable {
    String id;
    String gasUserId;
    String gasUserRealName;
    String gasUserPhone;
    String gasUserAddress;
    String authTime;
    String functionTypeStr;
    String companyId;
    String companyName;
    String companyUniqueCode;
    String userAreaCode;
    /**
     * Latitude and longitude are stored as text; a caller needing numbers must parse them and
     * handle null or malformed values.
     */
    String userLat;
    String userLng;
    /**
     * functionType holds the raw value and functionTypeStr its display text; they are set
     * independently and nothing here keeps them in agreement.
     */
    String functionType;
    String idCard;
    /**
     * This is kept as a String, not a boolean, so callers compare its text value.
     */
    String isAuthorization;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getUserLat() {
        return userLat;
    }

    public void setUserLat(String userLat) {
        this.userLat = userLat;
    }

    public String getUserLng() {
        return userLng;
    }

    public void setUserLng(String userLng) {
        this.userLng = userLng;
    }

    public String getUserAreaCode() {
        return userAreaCode;
    }

    public void setUserAreaCode(String userAreaCode) {
        this.userAreaCode = userAreaCode;
    }

    public String getCompanyUniqueCode() {
        return companyUniqueCode;
    }

    public void setCompanyUniqueCode(String companyUniqueCode) {
        this.companyUniqueCode = companyUniqueCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getGasUserRealName() {
        return gasUserRealName;
    }

    public void setGasUserRealName(String gasUserRealName) {
        this.gasUserRealName = gasUserRealName;
    }

    public String getGasUserPhone() {
        return gasUserPhone;
    }

    public void setGasUserPhone(String gasUserPhone) {
        this.gasUserPhone = gasUserPhone;
    }

    public String getGasUserAddress() {
        return gasUserAddress;
    }

    public void setGasUserAddress(String gasUserAddress) {
        this.gasUserAddress = gasUserAddress;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public String getFunctionTypeStr() {
        return functionTypeStr;
    }

    public void setFunctionTypeStr(String functionTypeStr) {
        this.functionTypeStr = functionTypeStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGasUserId() {
        return gasUserId;
    }

    public void setGasUserId(String gasUserId) {
        this.gasUserId = gasUserId;
    }

    public String getIsAuthorization() {
        return isAuthorization;
    }

    public void setIsAuthorization(String isAuthorization) {
        this.isAuthorization = isAuthorization;
    }
}
