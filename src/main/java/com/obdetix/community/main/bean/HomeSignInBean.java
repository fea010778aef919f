/*
 * Groups the sign-in state for the home page: a continuous sign count kept as text, whether today
 * is signed, and one entry per day of the period.
 */
package com.obdetix.community.main.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeSignInBean {
    /**
     * A String rather than a number, so a caller must parse it before doing any arithmetic.
     */
    String continuousSignNum;
    /**
     * Defaults to false until setTodaySign is called.
     */
    boolean todaySign;
    /**
     * Starts empty; each element reports its own signed flag and point value.
     */
    List<HomeSignInMessage> periodic = new ArrayList<>();

    public String getContinuousSignNum() {
        return continuousSignNum;
    }

    public void setContinuousSignNum(String continuousSignNum) {
        this.continuousSignNum = continuousSignNum;
    }

    public boolean isTodaySign() {
        return todaySign;
    }

    public void setTodaySign(boolean todaySign) {
        this.todaySign = todaySign;
    }

    public List<HomeSignInMessage> getPeriodic() {
        return periodic;
    }

    public void setPeriodic(List<HomeSignInMessage> periodic) {
        this.periodic = periodic;
    }
}
