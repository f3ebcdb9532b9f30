/*
 * Unboxes a Long, giving 0 for null instead of an unboxing NullPointerException.
 */
package com.valrotor.biz_basemodule.utils;

public class LongUtils {

    public static long  getLong(Long l){
        if(l==null) return 0;
        return l.longValue();
    }
}
