/*
 * Serializable bean describing one bottle group on an order: a count, a specification and the
 * codes of the bottles.
 */
package com.obdetix.community.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThirdGasOrderBottleMessage implements Serializable {

    /**
     * The count is a String set separately from bottleCode, so it need not equal
     * bottleCode.size().
     */
    String count;
    String bottleSpecification;
    List<String> bottleCode = new ArrayList<>();

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getBottleSpecification() {
        return bottleSpecification;
    }

    public void setBottleSpecification(String bottleSpecification) {
        this.bottleSpecification = bottleSpecification;
    }

    public List<String> getBottleCode() {
        return bottleCode;
    }

    public void setBottleCode(List<String> bottleCode) {
        this.bottleCode = bottleCode;
    }
}
