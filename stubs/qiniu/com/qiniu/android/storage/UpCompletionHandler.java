// The project's replacement of the Qiniu upload SDK (com.qiniu.android), whose served version lacks
// members the app calls.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Called once per upload, on the main thread. key is the key given to put (may be null); response
 * is the server's JSON answer ({"key", "hash"} on success), or null when there was none.
 */
public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
