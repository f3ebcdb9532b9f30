/*
 * Builds one JSON POST per Builder and enqueues it on OkHttpUtils' shared client. Gson serialises
 * params as the body, and non-null headers are copied on. The reply is read and parsed into the
 * requested class on OkHttp's worker thread. Success or failure is then posted through a
 * main-looper Handler, so ApiCallback methods run on the main thread. A system property can
 * redirect the host before sending.
 */
package com.norvarel.framework.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.norvarel.framework.http.callback.ApiCallback;
import com.norvarel.framework.http.model.APIStatus;
import com.norvarel.framework.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON requests: the params go out as a JSON body and the reply is parsed with Gson.
 */
public class RequestUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    /**
     * Bound to the main looper, so every posted callback runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static class Builder {
        private final String url;
        /**
         * Both maps start empty, so post works without calling headers() or params(). Passing null
         * to either keeps the current map, and a non-null map replaces it whole.
         */
        private Map<String, String> headers = new HashMap<>();
        private Map<String, Object> params = new HashMap<>();
        private boolean sign;
        private ApiCallback callback;

        public Builder(String url) {
            this.url = url;
        }

        public Builder headers(Map<String, String> headers) {
            if (headers != null) {
                this.headers = headers;
            }
            return this;
        }

        /** Whether the framework signs the call; callers that sign through their headers pass false. */
        public Builder sign(boolean sign) {
            this.sign = sign;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            if (params != null) {
                this.params = params;
            }
            return this;
        }

        public Builder callback(ApiCallback callback) {
            this.callback = callback;
            return this;
        }

        /** POSTs the params as JSON and parses the reply into clazz. */
        public <T> void post(final Class<T> clazz) {
            // HttpUrl.parse gives null for a url it cannot parse; the raw string is then used
            // unchanged below.
            HttpUrl target = HttpUrl.parse(url);
            // The "live.backend" setting sends these calls (push relation server) to the backend on this machine.
            HttpUrl backend = HttpUrl.parse(System.getProperty("live.backend", ""));
            // Only scheme, host and port are swapped; the path and query of url stay. An unset or
            // empty property parses to null and leaves url untouched.
            if (backend != null && target != null) {
                target = target.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
            }
            Request.Builder rb = new Request.Builder().url(target != null ? target.toString() : url)
                    .post(RequestBody.create(JSON, GSON.toJson(params)));
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    rb.header(e.getKey(), e.getValue());
                }
            }
            // Copied into a final local so the anonymous callback can use it; later callback()
            // calls do not change the receiver of this request.
            final ApiCallback cb = callback;
            OkHttpUtils.getOkHttpClient().newCall(rb.build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // No HTTP status exists here, so -1 is used; a null exception message becomes
                    // the string "null".
                    fail(cb, -1, String.valueOf(e.getMessage()));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body is read before the status check so that the text of an error
                        // reply becomes the failure message.
                        String body = response.body() == null ? "" : response.body().string();
                        if (!response.isSuccessful()) {
                            fail(cb, response.code(), body);
                            return;
                        }
                        // Gson returns null for an empty body, which is reported below as a
                        // failure with the HTTP code.
                        final T result = GSON.fromJson(body, clazz);
                        if (result == null) {
                            fail(cb, response.code(), "empty body");
                            return;
                        }
                        if (cb != null) {
                            MAIN.post(new Runnable() {
                                @SuppressWarnings("unchecked")
                                @Override
                                public void run() {
                                    cb.onSuccess(result);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Parse errors and body read errors are reported with the HTTP code of the
                        // reply.
                        fail(cb, response.code(), String.valueOf(e.getMessage()));
                    } finally {
                        // Closing in finally releases the connection on every path, including the
                        // early returns.
                        response.close();
                    }
                }
            });
        }

        /**
         * Does nothing without a callback. Otherwise it wraps status and message in an APIStatus
         * and delivers it on the main thread.
         */
        private static void fail(final ApiCallback cb, final int status, final String msg) {
            if (cb == null) {
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    cb.onFailed(new APIStatus(status, msg));
                }
            });
        }
    }
}
