package com.valrotor.biz_basemodule.utils;

import java.util.HashMap;

public class MapBuildUtils {

    private HashMap map;
    /**
     * One shared builder, so chains started on different threads write into the same map.
     */
    private static volatile MapBuildUtils build;

    private MapBuildUtils() {
        map = new HashMap(16);
    }

    public static MapBuildUtils getInstance() {
        if (build == null) {
            synchronized(MapBuildUtils.class){
               if (build==null){
                   build = new MapBuildUtils();
               }
            }
        }
        return build;
    }

    public MapBuildUtils setMap(HashMap map) {
        this.map = map;
        // Returns the shared instance, not this.
        return build;
    }

    public MapBuildUtils append(String key, String value) {
        if (map == null) {
            map = new HashMap(16);
        }
        map.put(key, value);
        return build;
    }

    public HashMap build() {
        // Drops the shared instance so the next getInstance() starts a new map. The returned map
        // is not copied.
        build = null;
        return map;
    }
}
