// The project's replacement of the Qiniu upload SDK (com.qiniu.android), whose served version lacks
// members the app calls.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads files. Instead of Qiniu's cloud, put() sends the file to the app's own host (the same
 * setting as the app's Constant.HOST: system property app.host, by default
 * http://127.0.0.1:${backend.port:-18080}/) at the path "qiniu/upload": one multipart/form-data POST
 * with the fields "token", "key" (only when not null) and "file", made on OkHttp's background
 * threads. The answer {"key": ..., "hash": ...} is parsed into a JSONObject and handed, with a
 * ResponseInfo, to the handler on the main thread. The uploaded file is then served at
 * host + "files/" + key.
 */
public final class UploadManager {

    private final OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The upload address, read at each put so that the host setting can change.
     */
    static String uploadUrl() {
        return System.getProperty("app.host",
                "http://127.0.0.1:" + System.getProperty("backend.port", "18080") + "/") + "qiniu/upload";
    }

    public void put(File file, final String key, String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        if (file == null || !file.isFile()) {
            deliver(handler, key, new ResponseInfo(-1, "file not found: " + file), null);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        body.addFormDataPart("file", file.getName(),
                RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type)));
        Request request = new Request.Builder().url(uploadUrl()).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, key, new ResponseInfo(-1, String.valueOf(e)), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody == null ? "" : responseBody.string();
                }
                JSONObject json = null;
                String error = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    error = "not a JSON answer: " + text;
                }
                if (!response.isSuccessful()) {
                    error = json != null && json.has("error") ? json.optString("error") : "HTTP " + response.code() + " " + text;
                }
                deliver(handler, key, new ResponseInfo(response.code(), error), json);
            }
        });
    }

    private void deliver(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                         final JSONObject json) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, json);
            }
        });
    }
}
