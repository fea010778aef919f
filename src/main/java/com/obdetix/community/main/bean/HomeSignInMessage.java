/*
 * Describes one sign-in slot: whether it is signed and how many points it gives.
 */
package com.obdetix.community.main.bean;

public class HomeSignInMessage {
    /**
     * The accessors are named isSign and setSign but read and write this field.
     */
    boolean isSign;
    /**
     * Defaults to "1" when no value is set.
     */
    String userPoints = "1";

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }
}
