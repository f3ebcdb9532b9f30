/*
 * Formats dates and millisecond times with formats the caller supplies, checks whether a time
 * falls on today's local date, and turns a second count into a clock-style duration.
 */
package com.minoto.biz.base.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public class TimeUtils {
    public static final SimpleDateFormat YYMMDD_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Whether the millisecond time falls on the current local day.
     */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(millis);
        // Year and day-of-year are compared in the default time zone, so 23:59 yesterday and 00:01
        // today differ in day-of-year and the result is false.
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour up.
     */
    public static String second2FitTime(int second) {
        // Negative input is clamped to zero so the output never shows a minus sign.
        if (second < 0) {
            second = 0;
        }
        // For example, 3725 s gives h=1, m=2 (125/60) and s=5, formatted as "01:02:05"; 125 s
        // gives "02:05".
        int h = second / 3600;
        int m = second % 3600 / 60;
        int s = second % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
