/*
 * Wraps two shared Gson instances so that JSON conversion goes through one place. Writing uses the
 * null-serializing instance unless the caller opts out, and every read uses the plain instance.
 * The list readers build a parameterized ArrayList type at run time, because a Class alone loses
 * the element type to erasure.
 */
package com.minoto.biz.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers for the JSON kept in preferences and passed between screens.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();
    /**
     * serializeNulls writes null fields as explicit JSON nulls instead of leaving them out.
     */
    private static final Gson GSON_WITH_NULLS = new GsonBuilder().serializeNulls().create();

    public static String toJson(Object object) {
        return toJson(object, true);
    }

    /**
     * @param includeNulls whether null fields are written out
     */
    public static String toJson(Object object, boolean includeNulls) {
        return (includeNulls ? GSON_WITH_NULLS : GSON).toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        // For example, a clazz of User gives the type ArrayList<User>, so the elements come back
        // as User objects rather than as Gson's default maps.
        Type type = TypeToken.getParameterized(ArrayList.class, clazz).getType();
        return GSON.fromJson(json, type);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }
}
