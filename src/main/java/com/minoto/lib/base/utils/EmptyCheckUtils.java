/*
 * Null-tolerant emptiness checks for maps and lists, where a null reference counts as empty. The
 * any-variants return true when the varargs array is null or has no elements, or when any element
 * is null or empty, and false only when every element is non-empty.
 */
package com.minoto.lib.base.utils;

import java.util.List;
import java.util.Map;

public class EmptyCheckUtils {
    public static boolean isMapEmpty(Map map){
        return map == null || map.isEmpty();
    }

    public static boolean isAnyMapEmpty(Map...maps){
        // Calling with no arguments therefore reports empty.
        if (maps == null || maps.length <= 0){
            return true;
        }

        for (Map map : maps){
            if (map == null || map.isEmpty()){
                return true;
            }
        }

        return false;
    }

    public static boolean isListEmpty(List list){
        return list == null || list.isEmpty();
    }

    public static boolean isAnyListEmpty(List...lists){
        if (lists == null || lists.length <= 0){
            return true;
        }

        for (List list : lists){
            if (list == null || list.isEmpty()){
                return true;
            }
        }

        return false;
    }
}
