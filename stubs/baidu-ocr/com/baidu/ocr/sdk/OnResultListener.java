// The project's replacement of the Baidu OCR SDK (com.baidu.ocr), which is not served here.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Answer of a recognition request: exactly one of the two methods is called, on the main thread.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
