/*
 * Null-or-empty checks for maps and lists, either for one collection or true if any of several
 * collections is null or empty.
 */
package com.valrotor.biz_basemodule.utils;

import java.util.List;
import java.util.Map;

public class EmptyCheckUtils {

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isAnyMapEmpty(Map... maps) {
        // No arguments or a null array counts as empty and returns true.
        if (maps == null || maps.length <= 0) {
            return true;
        }

        for (Map map : maps) {
            if (map == null || map.isEmpty()) {
                return true;
            }
        }

        return false;
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isAnyListEmpty(List... lists) {
        if (lists == null || lists.length <= 0) {
            return true;
        }

        for (List list : lists) {
            if (list == null || list.isEmpty()) {
                return true;
            }
        }

        return false;
    }


}
