package com.minoto.biz.base.utils;

/**
 * Preference access under the Qu name; it uses the same store as SPUtils.
 */
public class QuSpUtils {

    public static String getSharedStringData(String key) {
        return SPUtils.getSharedStringData(key);
    }

    public static void setSharedStringData(String key, String data) {
        SPUtils.setSharedStringData(key, data);
    }

    public static void remove(String key) {
        SPUtils.removeSharedKey(key);
    }

    public static <T> T getObjectData(String key, Class<T> clz) {
        return SPUtils.getObjectData(key, clz);
    }

    public static void putObjectData(String key, Object object) {
        SPUtils.putObjectData(key, object);
    }
}
