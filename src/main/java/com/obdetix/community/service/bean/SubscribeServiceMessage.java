/*
 * Plain bean holding a function type and a companion functionTypeStr. Each setter stores its value
 * alone, so nothing keeps the two in step.
 */
package com.obdetix.community.service.bean;

public class SubscribeServiceMessage {

    String functionType;
    String functionTypeStr;

    public String getFunctionTypeStr() {
        return functionTypeStr;
    }

    public void setFunctionTypeStr(String functionTypeStr) {
        this.functionTypeStr = functionTypeStr;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }
}
