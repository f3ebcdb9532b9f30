/*
 * Makes JSON request bodies. Builder collects pairs into a RequestMapInfo and serialises them
 * through RequestParams.toBody, while toBody sends a given JSON string as it is.
 */
package com.minoto.lib.http.manager;

import com.minoto.lib.http.RequestParams;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request bodies from key/value pairs or a ready JSON string.
 */
public class QuRequestUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static Builder newBuilder() {
        return new Builder();
    }

    public static RequestBody toBody(String json) {
        // A null string is sent as the empty object {}, the same as RequestParams.toBody does for
        // null.
        return RequestBody.create(JSON, json == null ? "{}" : json);
    }

    public static class Builder {
        private final RequestParams.RequestMapInfo mParams = new RequestParams.RequestMapInfo();

        public Builder append(String key, Object value) {
            mParams.put(key, value);
            return this;
        }

        public RequestBody build() {
            return RequestParams.toBody(mParams);
        }
    }
}
