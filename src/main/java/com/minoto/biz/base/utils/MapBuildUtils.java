package com.minoto.biz.base.utils;

import java.util.HashMap;

public class MapBuildUtils {

    private HashMap map;

    private MapBuildUtils() {
        map = new HashMap(16);
    }

    /**
     * A new builder with its own map on every call.
     */
    public static MapBuildUtils getInstance() {
        return new MapBuildUtils();
    }

    public MapBuildUtils setMap(HashMap map) {
        this.map = map;
        return this;
    }

    public MapBuildUtils append(String key, String value) {
        if (null == map) {
            map = new HashMap(16);
        }
        map.put(key, value);
        return this;
    }

    public HashMap build() {
        // The map itself is handed back directly.
        return map;
    }

}
