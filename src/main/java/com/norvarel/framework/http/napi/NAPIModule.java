/*
 * Sends text POSTs on OkHttpUtils' shared client and reports the outcome to a StringRequestHandler
 * on OkHttp's worker thread. postString returns an HttpRequest at once. The same object is later
 * passed to each handler callback, so the caller can match replies to calls.
 */
package com.norvarel.framework.http.napi;

import com.norvarel.framework.http.napi.handler.StringRequestHandler;
import com.norvarel.framework.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain text HTTP calls.
 */
public class NAPIModule {

    private static final NAPIModule INSTANCE = new NAPIModule();
    /**
     * The body is labelled application/json with UTF-8, whatever text it holds.
     */
    private static final MediaType TEXT = MediaType.parse("application/json; charset=utf-8");

    public static NAPIModule napi() {
        return INSTANCE;
    }

    /** POSTs body; a 2xx reply goes to onSuccess, anything else to onFailed. */
    public HttpRequest postString(String url, Map<String, String> headers, String body, final StringRequestHandler handler) {
        Request.Builder rb = new Request.Builder().url(url).post(RequestBody.create(TEXT, body == null ? "" : body));
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    rb.header(e.getKey(), e.getValue());
                }
            }
        }
        Call call = OkHttpUtils.getOkHttpClient().newCall(rb.build());
        final HttpRequest request = new HttpRequest(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (handler == null) {
                    return;
                }
                // A cancelled call is reported through onCancel, not onFailed.
                if (call.isCanceled()) {
                    handler.onCancel(request);
                } else {
                    handler.onFailed(request, e.getMessage(), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String text;
                    try {
                        // A read error here is routed to onFailure, so the handler sees it as a
                        // failure or a cancel.
                        text = response.body() == null ? "" : response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    // Checked only after the body is read, so without a handler the response is
                    // still drained and then closed.
                    if (handler == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        handler.onSuccess(request, response.code(), text);
                    } else {
                        // Any non-2xx reply gives a message such as "HTTP 404" and a null
                        // throwable; the body text is dropped.
                        handler.onFailed(request, "HTTP " + response.code(), null);
                    }
                } finally {
                    // Closes the response on every path, including a handler that throws.
                    response.close();
                }
            }
        });
        return request;
    }
}
