// The project's replacement of the Baidu OCR SDK (com.baidu.ocr), which is not served here.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * Entry point of the OCR client. Recognition is Baidu's cloud service, which this build cannot
 * reach, so this stand-in never reads a card: every request is answered, asynchronously on the
 * main thread, with onError and a message saying that ID card recognition is not available. The
 * app's error path (a toast, or an error sent to the page) then runs.
 */
public class OCR {

    /**
     * What onError carries.
     */
    static final String UNAVAILABLE = "身份证识别不可用：本环境未接入百度OCR识别服务，请手动填写";

    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(UNAVAILABLE));
            }
        });
    }
}
