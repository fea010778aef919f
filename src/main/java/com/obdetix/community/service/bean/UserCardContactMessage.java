/*
 * Plain bean linking a card code to a gas user's name and address and the time of binding. All
 * four values are Strings stored as given, with no format check on bindTime or cardCode.
 */
package com.obdetix.community.service.bean;

public class UserCardContactMessage {

    String gasUserAddress;
    String bindTime;
    String cardCode;
    String gasUserName;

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

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }
}
