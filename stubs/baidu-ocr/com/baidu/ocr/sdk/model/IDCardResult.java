// The project's replacement of the Baidu OCR SDK (com.baidu.ocr), which is not served here.
package com.baidu.ocr.sdk.model;

/**
 * The fields read off an ID card. Each getter returns null when the field was not recognized;
 * otherwise an object whose toString() is the text.
 */
public class IDCardResult {

    private final String name;
    private final String idNumber;
    private final String address;

    public IDCardResult(String name, String idNumber, String address) {
        this.name = name;
        this.idNumber = idNumber;
        this.address = address;
    }

    public Object getName() {
        return name;
    }

    public Object getIdNumber() {
        return idNumber;
    }

    public Object getAddress() {
        return address;
    }
}
