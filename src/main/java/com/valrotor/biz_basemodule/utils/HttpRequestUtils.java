/*
 * Serializes any object to JSON with Gson, passes the string through CodecUtils.getEncodeData and
 * wraps the result as a UTF-8 JSON OkHttp request body.
 */
package com.valrotor.biz_basemodule.utils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpRequestUtils {

    public static RequestBody getEncodedFrameBody(Object object) {
        String requestValue = new Gson().toJson(object);
        requestValue = CodecUtils.getEncodeData(requestValue);
        RequestBody frameBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestValue);
        return frameBody;
    }

}
