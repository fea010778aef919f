// The project's replacement of the Qiniu upload SDK (com.qiniu.android), whose served version lacks
// members the app calls.
package com.qiniu.android.storage;

/**
 * Per-upload options; the app passes only null.
 */
public final class UploadOptions {
}
