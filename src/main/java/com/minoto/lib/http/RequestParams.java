package com.minoto.lib.http;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies the services take as @Body RequestBody.
 */
public class RequestParams {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    /**
     * Key/value parameters sent as one JSON object.
     */
    public static class RequestMapInfo extends HashMap<String, Object> {
        public RequestBody toBody() {
            return RequestParams.toBody(this);
        }
    }

    public static RequestBody getCanSendRequestParams(Map<String, ?> params) {
        return toBody(params);
    }

    /**
     * Serialises a map or bean to a JSON body; null gives "{}".
     */
    public static RequestBody toBody(Object object) {
        String json = object == null ? "{}" : GSON.toJson(object);
        return RequestBody.create(JSON, json);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final RequestMapInfo mParams = new RequestMapInfo();

        public Builder addParam(String key, Object value) {
            mParams.put(key, value);
            return this;
        }

        public RequestBody build() {
            return toBody(mParams);
        }
    }
}
