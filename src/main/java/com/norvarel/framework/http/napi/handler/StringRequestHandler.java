package com.norvarel.framework.http.napi.handler;

import com.norvarel.framework.http.napi.HttpRequest;

/**
 * Receives the text reply of a NAPIModule request (on OkHttp's worker thread).
 */
public abstract class StringRequestHandler {

    public abstract void onSuccess(HttpRequest request, int statusCode, String responseBody);

    public abstract void onFailed(HttpRequest request, String errorMessage, Throwable throwable);

    public abstract void onCancel(HttpRequest request);
}
