package com.obdetix.community.user.bean;

import java.io.Serializable;

/**
 * One service appointment: user, code, phone, address, time and service name. Serializable because
 * UtilCollection saves lists of it with Java serialization.
 */
public class HoseAppointmentMessage implements Serializable {
    String userName;
    String businessCode;
    String phone;
    String address;
    String createTime;
    /**
     * The service name; empty hides the line.
     */
    String name;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
