package com.valrotor.biz_basemodule.utils;

import java.util.HashMap;

public class MapBuildUtils {

    private HashMap map;

    private MapBuildUtils() {
        map = new HashMap(16);
    }

    public static MapBuildUtils getInstance() {
        return new MapBuildUtils();
    }

    public MapBuildUtils setMap(HashMap map) {
        this.map = map;
        // Returns this builder.
        return this;
    }

    public MapBuildUtils append(String key, String value) {
        if (map == null) {
            map = new HashMap(16);
        }
        map.put(key, value);
        return this;
    }

    public HashMap build() {
        // Each getInstance() already starts a new map. The returned map
        // is not copied.
        return map;
    }
}
