/*
 * Serializes any object to JSON with a fresh Gson instance and wraps it as an OkHttp request body
 * with a UTF-8 JSON media type.
 */
package com.valrotor.biz.utils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpRequestUtils {

    public static RequestBody getEncodedFrameBody(Object object){
        Gson gson = new Gson();
        String json = gson.toJson(object);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return body;
    }

}
