// The project's replacement of the Baidu OCR SDK (com.baidu.ocr), which is not served here.
package com.baidu.ocr.sdk.exception;

/**
 * Why a recognition request failed; the app shows getMessage().
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
