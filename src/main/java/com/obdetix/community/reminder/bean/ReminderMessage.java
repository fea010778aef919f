/*
 * Plain data holder for one reminder: its id, name, type, push-type code, time string and a list
 * of period indexes, each read and written through a getter and setter pair. Nothing here checks
 * or converts values; every field is stored as given.
 */
package com.obdetix.community.reminder.bean;

import java.util.ArrayList;
import java.util.List;

public class ReminderMessage {
    /**
     * Fields have no access modifier, so classes in this package can read and write them directly
     * without going through the setters.
     */
    String id;//id
    String remindName;//提醒名称
    String remindType;
    String remindPushTypeCode;
    String remindPeriodDateTime;//提示的时间
    /**
     * Starts as an empty list, so the getter returns non-null until the setter is given null. The
     * getter returns this same list, so a caller's changes to it show here.
     */
    List<String> remindPeriodIndexArrList = new ArrayList<>();


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemindName() {
        return remindName;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public String getRemindPushTypeCode() {
        return remindPushTypeCode;
    }

    public void setRemindPushTypeCode(String remindPushTypeCode) {
        this.remindPushTypeCode = remindPushTypeCode;
    }

    public List<String> getRemindPeriodIndexArrList() {
        return remindPeriodIndexArrList;
    }

    public void setRemindPeriodIndexArrList(List<String> remindPeriodIndexArrList) {
        this.remindPeriodIndexArrList = remindPeriodIndexArrList;
    }

    public String getRemindPeriodDateTime() {
        return remindPeriodDateTime;
    }

    public void setRemindPeriodDateTime(String remindPeriodDateTime) {
        this.remindPeriodDateTime = remindPeriodDateTime;
    }
}
