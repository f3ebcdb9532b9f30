/*
 * Pairs a request's url with the OkHttp call that carries it.
 */
package com.norvarel.framework.http.napi;

import okhttp3.Call;

/**
 * One request sent through NAPIModule.
 */
public class HttpRequest {

    public final String url;
    final Call call;

    HttpRequest(String url, Call call) {
        this.url = url;
        this.call = call;
    }
}
