/*
 * Formats the current device time with a caller-given pattern in the default locale; getTodayDate
 * uses the eight-digit yyyyMMdd pattern.
 */
package com.minoto.lib.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getTodayDate(){
        return getDateStrByFormat("yyyyMMdd");
    }

    public static String getDateStrByFormat(String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(new Date());
    }
}
