/*
 * Holds one coupon as plain strings, with a getter and setter for each field. CouponAdapter reads
 * the name, face value, dates, description, availability and reason to draw a row. Being
 * Serializable lets the whole object travel through Java serialization, and every field stays null
 * until it is set.
 */
package com.obdetix.community.coupon.bean;

import java.io.Serializable;

public class CouponMessage implements Serializable {
    String couponInstanceId;//优惠券实例ID
    String couponName;//优惠券名字
    String couponStatus;//优惠券状态
    /**
     * The adapter shows this string in the amount text as it is, adding no formatting of its own.
     */
    String couponDenom;//优惠券面额
    String couponUseRange;//使用范围
    String couponUseThreshold;//满XX元可使用
    String couponDesc;//优惠券描述
    /**
     * The adapter compares this with "2" using String.equals, so null or any other value counts as
     * available and gets the subject_color look and a clickable item.
     */
    String isAvailable;//可使用状态，2为不可用
    /**
     * The adapter displays this in place of couponDesc, and only when isAvailable is "2".
     */
    String unAvailableReason;//不可用优惠券原因描述
    String couponStartDate;//优惠券使用开始时间
    /**
     * The adapter shows this after couponStartDate, joined by a dash without parsing, so both
     * dates keep whatever format they were set with.
     */
    String couponExpiryDate;//优惠券使用结束时间

    public String getCouponInstanceId() {
        return couponInstanceId;
    }

    public void setCouponInstanceId(String couponInstanceId) {
        this.couponInstanceId = couponInstanceId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getCouponDenom() {
        return couponDenom;
    }

    public void setCouponDenom(String couponDenom) {
        this.couponDenom = couponDenom;
    }

    public String getCouponUseRange() {
        return couponUseRange;
    }

    public void setCouponUseRange(String couponUseRange) {
        this.couponUseRange = couponUseRange;
    }

    public String getCouponUseThreshold() {
        return couponUseThreshold;
    }

    public void setCouponUseThreshold(String couponUseThreshold) {
        this.couponUseThreshold = couponUseThreshold;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getUnAvailableReason() {
        return unAvailableReason;
    }

    public void setUnAvailableReason(String unAvailableReason) {
        this.unAvailableReason = unAvailableReason;
    }

    public String getCouponStartDate() {
        return couponStartDate;
    }

    public void setCouponStartDate(String couponStartDate) {
        this.couponStartDate = couponStartDate;
    }

    public String getCouponExpiryDate() {
        return couponExpiryDate;
    }

    public void setCouponExpiryDate(String couponExpiryDate) {
        this.couponExpiryDate = couponExpiryDate;
    }
}
