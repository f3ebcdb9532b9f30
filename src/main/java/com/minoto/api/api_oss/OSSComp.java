/*
 * Implements the storage API on top of the app's uploader and plain HTTP. uploadFile hands the
 * local file to UqFileUploader and reports success only with an OK status and a non-empty url in
 * the response. downloadFile GETs the url given as objectKey on AsyncTask's thread pool, streams
 * the body into localPath, and posts exactly one result to the main thread. Both paths report one
 * of onSuccess or onFailed per call.
 */
package com.minoto.api.api_oss;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IUquCompApi;
import com.valrotor.biz.upload.UqFileUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * File storage component: uploads go through the app's up-token uploader, whose host answers with
 * the stored file's url; downloads are plain HTTP GETs.
 */
public class OSSComp extends BaseComp implements IOSSApi {

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        // Returns null to declare no other components as dependencies.
        return null;
    }

    @Override
    public void uploadFile(String objectKey, String localPath, IOSSCallback callback) {
        UqFileUploader.createInstance().uploadFile(localPath, objectKey, (key, info, response) -> {
            // A missing response or a missing url key both give null, which counts as a failure
            // below.
            String url = response == null ? null : response.optString("url", null);
            if (info != null && info.isOK() && !TextUtils.isEmpty(url)) {
                // the uploader reports no progress on the way; done, the whole file is up
                long size = new File(localPath).length();
                callback.onProgress(size, size);
                callback.onSuccess(url);
            } else {
                callback.onFailed();
            }
        });
    }

    /**
     * Here objectKey is the file's url; the callback runs on the main thread.
     */
    @Override
    public void downloadFile(String objectKey, String localPath, IOSSCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            boolean ok = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(objectKey).openConnection();
                // Any status other than 200 skips writing and leaves ok false, ending in onFailed.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(localPath)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at end of stream, which ends the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    ok = true;
                }
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Copied into a final local, since the lambda posted to the main thread can only
            // capture effectively final values.
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    callback.onSuccess(localPath);
                } else {
                    callback.onFailed();
                }
            });
        });
    }
}
