// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): typed reads from a JSONObject with defaults.
package com.blankj.utilcode.util;

import org.json.JSONObject;

/**
 * Reads a typed JSONObject value, giving the default for a null object, a missing key or an
 * unconvertible value.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return getBoolean(json, key, false);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        try {
            return json.getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        try {
            return json.getInt(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        try {
            return json.getLong(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        try {
            return json.getString(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
