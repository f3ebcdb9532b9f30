/*
 * Serializes any object to JSON with Gson and wraps it as an OkHttp request body typed
 * application/json in UTF-8.
 */
package com.minoto.biz.base.utils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpRequestUtils {
    public static RequestBody getEncodedFrameBody(Object request) {
        String encodeData = new Gson().toJson(request);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), encodeData);
    }
}
