/*
 * Wraps a JSONObject given at construction and offers protected lookups that subclasses use to
 * read fields from it or from any nested object. Each lookup returns a fixed default instead of
 * throwing when the object is null, the key is null or empty, or the key is absent.
 */
package com.minoto.api.api_im.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 客户端 IM 消息内容
 */
public class QMessageContent {

    private final String DEFAULT_STRING = "";
    private final int DEFAULT_INTEGER = 0;
    private final boolean DEFAULT_BOOLEAN = false;

    private JSONObject jsonObject;

    public QMessageContent(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    /**
     * Returns null rather than an empty object when the parent is null, the name is empty or the
     * value is not an object, so callers must null-check before reading from the child.
     */
    protected JSONObject optJSONObject(JSONObject jsonObject, String name) {
        JSONObject child = null;
        if (jsonObject != null && !TextUtils.isEmpty(name)) {
            child = jsonObject.optJSONObject(name);
        }
        return child;
    }

    protected String optString(JSONObject jsonObject, String name) {
        String value = DEFAULT_STRING;
        if (jsonObject != null && !TextUtils.isEmpty(name)) {
            value = jsonObject.optString(name, value);
        }
        return value;
    }

    protected int optInt(JSONObject jsonObject, String name) {
        return optInt(jsonObject, name, DEFAULT_INTEGER);
    }

    /**
     * Falls back to valueWhenNull. For example, optInt(json, "count", 5) returns 5 when json is
     * null or lacks "count".
     */
    protected int optInt(JSONObject jsonObject, String name, int valueWhenNull) {
        int value = valueWhenNull;
        if (jsonObject != null && !TextUtils.isEmpty(name)) {
            value = jsonObject.optInt(name, value);
        }
        return value;
    }

    protected long optLong(JSONObject jsonObject, String name) {
        long value = DEFAULT_INTEGER;
        if (jsonObject != null && !TextUtils.isEmpty(name)) {
            value = jsonObject.optLong(name, value);
        }
        return value;
    }

    protected boolean optBoolean(JSONObject jsonObject, String name) {
        boolean value = DEFAULT_BOOLEAN;
        if (jsonObject != null && !TextUtils.isEmpty(name)) {
            value = jsonObject.optBoolean(name, value);
        }
        return value;
    }
}
