// The project's replacement of the Baidu OCR SDK (com.baidu.ocr), which is not served here.
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * What to recognize: the photo of an ID card and how to read it.
 */
public class IDCardParams {

    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    /**
     * "front" (the side with the photo) or "back".
     */
    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    /**
     * JPEG quality 0-100 of the image that would be sent.
     */
    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    @Override
    public String toString() {
        return "IDCardParams{side=" + idCardSide + ", image=" + imageFile + ", detectDirection="
                + detectDirection + ", quality=" + imageQuality + "}";
    }
}
