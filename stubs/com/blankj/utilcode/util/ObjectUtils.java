// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): null/empty checks and defaults.
package com.blankj.utilcode.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** Null, an empty CharSequence, Collection or Map, or a zero-length array. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection) obj).isEmpty();
        if (obj instanceof Map) return ((Map) obj).isEmpty();
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static <T> T getOrDefault(T object, T defaultObject) {
        return object == null ? defaultObject : object;
    }
}
