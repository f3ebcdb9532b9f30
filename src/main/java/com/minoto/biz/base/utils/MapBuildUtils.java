package com.minoto.biz.base.utils;

import java.util.HashMap;

public class MapBuildUtils {

    private static volatile MapBuildUtils build;
    private HashMap map;

    private MapBuildUtils() {
        map = new HashMap(16);
    }

    /**
     * One shared builder: appends from any caller go into the same map until build() clears the
     * instance.
     */
    public static MapBuildUtils getInstance() {
        if (build == null) {
            synchronized (MapBuildUtils.class) {
                if (build == null) {
                    build = new MapBuildUtils();
                }
            }
        }
        return build;
    }

    public MapBuildUtils setMap(HashMap map) {
        this.map = map;
        return build;
    }

    public MapBuildUtils append(String key, String value) {
        if (null == map) {
            map = new HashMap(16);
        }
        map.put(key, value);
        return build;
    }

    public HashMap build() {
        // Clearing the instance makes the next getInstance() start with a fresh map; the map
        // itself is handed back directly.
        build = null;
        return map;
    }

}
