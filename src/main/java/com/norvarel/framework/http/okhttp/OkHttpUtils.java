/*
 * Owns the single lazily built OkHttpClient that the other request helpers also use, and builds
 * form POSTs on it. PostFormBuilder collects url, headers, params and files. build picks a
 * url-encoded form when no file was added and a multipart form otherwise, skipping null keys and
 * values. The resulting RequestCall runs either synchronously or asynchronously. In the async
 * case, the callback's parseNetworkResponse runs on the worker thread, and onResponse or onError
 * is posted to the main thread.
 */
package com.norvarel.framework.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.norvarel.framework.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form POSTs (with optional files) on a shared OkHttpClient.
 */
public class OkHttpUtils {

    /**
     * volatile so that the double-checked locking in getOkHttpClient publishes a fully built
     * client.
     */
    private static volatile OkHttpClient sClient;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            synchronized (OkHttpUtils.class) {
                if (sClient == null) {
                    // Allows 15 s to connect and 30 s per read or write; every call made on this
                    // client shares these limits.
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return sClient;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        /**
         * A null headers or params map means none are sent.
         */
        private Map<String, String> headers;
        private Map<String, String> params;
        /**
         * Each entry is {part name, file name, File}, read back by index in build.
         */
        private final List<Object[]> files = new ArrayList<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public PostFormBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Nothing about the file is checked here; its content is read when the request body is
         * written.
         */
        public PostFormBuilder addFile(String name, String fileName, File file) {
            files.add(new Object[]{name, fileName, file});
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            // With no files, the params are sent as an application/x-www-form-urlencoded body.
            if (files.isEmpty()) {
                FormBody.Builder fb = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            fb.add(e.getKey(), e.getValue());
                        }
                    }
                }
                body = fb.build();
            } else {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            mb.addFormDataPart(e.getKey(), e.getValue());
                        }
                    }
                }
                for (Object[] f : files) {
                    String fileName = (String) f[1];
                    // Guessed from the file name, e.g. "a.png" gives image/png; an unknown
                    // extension falls back to application/octet-stream.
                    String mime = URLConnection.guessContentTypeFromName(fileName);
                    MediaType type = MediaType.parse(mime == null ? "application/octet-stream" : mime);
                    mb.addFormDataPart((String) f[0], fileName, RequestBody.create(type, (File) f[2]));
                }
                body = mb.build();
            }
            // url must be set before build, since Request.Builder rejects a null url.
            Request.Builder rb = new Request.Builder().url(url).post(body);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        rb.header(e.getKey(), e.getValue());
                    }
                }
            }
            // The built Request is kept, so each execute call makes a new Call from it.
            return new RequestCall(rb.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Runs the call on this thread. */
        public Response execute() throws IOException {
            // Blocks the calling thread; the caller owns the Response and must close it.
            return getOkHttpClient().newCall(request).execute();
        }

        /** Runs the call in the background and reports through callback. */
        @SuppressWarnings("unchecked")
        public void execute(final Callback callback) {
            getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    if (callback != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                // The id passed to the callback is always 0.
                                callback.onError(call, e, 0);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // Without a callback, the response is only closed.
                        if (callback == null) {
                            return;
                        }
                        // Runs for any HTTP status, so non-2xx replies reach parseNetworkResponse,
                        // not onError. The body must be read here, since the finally block closes
                        // the response afterwards.
                        final Object result = callback.parseNetworkResponse(response, 0);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, 0);
                            }
                        });
                    } catch (final Exception e) {
                        // An exception thrown by parseNetworkResponse is delivered to onError on
                        // the main thread.
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(call, e, 0);
                            }
                        });
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
