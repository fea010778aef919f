// The project's replacement of the Qiniu upload SDK (com.qiniu.android), whose served version lacks
// members the app calls.
package com.qiniu.android.http;

/**
 * The outcome of one upload: the HTTP status (-1 when no answer came: file or network error) and,
 * when it failed, why.
 */
public final class ResponseInfo {

    public final int statusCode;

    /**
     * Null when the upload succeeded.
     */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
