/*
 * Converts between objects and JSON with one shared Gson instance. Each reading method catches any
 * parse exception, prints it and returns null.
 */
package com.norvarel.framework.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson conversions; parse failures give null.
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    public static String toJSON(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T toObj(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T toObj(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> toListObj(String json, Class<T> clazz) {
        // Builds the type List<clazz> so that each element is read as clazz rather than as a
        // generic map; errors come back as null through toObj.
        return toObj(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
