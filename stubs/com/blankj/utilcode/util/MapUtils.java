// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): map emptiness.
package com.blankj.utilcode.util;

import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }
}
