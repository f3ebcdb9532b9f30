/*
 * Classifies epoch-millisecond timestamps against the device's current time: within the last 24
 * hours, today, yesterday, the day before, this Monday-based week, or this year. Each period check
 * builds a Calendar for now, zeroes hour, minute and second with clearTimePart, shifts it to the
 * period's start and end, and tests t against that range, open at both ends. converter2mmss
 * separately formats a seconds count as mm:ss.
 */
package com.minoto.lib.base.utils;

import java.util.Calendar;

import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.DAY_OF_YEAR;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONDAY;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.WEEK_OF_YEAR;

public final class QLoveTimeUtils {
    private QLoveTimeUtils() {
    }

    /**
     * 判断给定时间是否是24小时内
     */
    public static boolean isWithin24h(long t) {
        long now = System.currentTimeMillis();

        // 24 * 60 * 60 * 1000 is 86,400,000 ms. A time 25 hours old returns false, and future
        // times give a negative difference, so they return true.
        return now - t < 24 * 60 * 60 * 1000;
    }

    /**
     * 判断给定时间是否是当天的
     */
    public static boolean isToday(long t) {
        // 今日0时
        Calendar c = Calendar.getInstance();
        clearTimePart(c);
        long todayStart = c.getTimeInMillis();

        // 明日零时
        c.add(DAY_OF_YEAR, 1);
        // add on DAY_OF_YEAR rolls over month and year ends, so 31 December moves to 1 January.
        long tomorrowStart = c.getTimeInMillis();

        return todayStart < t && t < tomorrowStart;
    }

    /**
     * 判断给定时间是否是昨天的
     */
    public static boolean isYesterday(long t) {
        // 今日0时
        Calendar c = Calendar.getInstance();
        clearTimePart(c);
        long todayStart = c.getTimeInMillis();

        // 昨日零时
        c.add(DAY_OF_YEAR, -1);
        long yesterdayStart = c.getTimeInMillis();

        return yesterdayStart < t && t < todayStart;
    }

    public static boolean isDayBeforeYesterday(long t) {
        //今日0时
        Calendar c = Calendar.getInstance();
        clearTimePart(c);
        long todayStart = c.getTimeInMillis();

        // 昨日零时
        c.add(DAY_OF_YEAR, -1);
        long yesterdayStart = c.getTimeInMillis();

        // 前日零时
        c.add(DAY_OF_YEAR, -1);
        // This range runs from two days back up to yesterday's start.
        long dayBeforeYesterdayStart = c.getTimeInMillis();

        return dayBeforeYesterdayStart < t && t < yesterdayStart;
    }

    /**
     * 判断给定时间是否是本周内
     */
    public static boolean isThisWeek(long t) {
        Calendar c = Calendar.getInstance();
        clearTimePart(c);
        // 周一零时
        c.setFirstDayOfWeek(MONDAY);
        // With Monday as the first day, setting DAY_OF_WEEK to MONDAY stays within the current
        // Monday-to-Sunday week, so on a Sunday it moves back six days.
        c.set(DAY_OF_WEEK, MONDAY);
        long mondayStart = c.getTimeInMillis();

        // 下周一零时
        c.add(WEEK_OF_YEAR, 1);
        long nextMondayStart = c.getTimeInMillis();

        return mondayStart < t && t < nextMondayStart;
    }

    /**
     * 判断给定时间是否是今年内
     */
    public static boolean isThisYear(long t) {
        Calendar c = Calendar.getInstance();
        clearTimePart(c);
        // 一月一日
        c.set(Calendar.MONTH, 0);
        // Calendar months start at 0, so month 0 is January.
        c.set(Calendar.DAY_OF_MONTH, 1);
        long yearStart = c.getTimeInMillis();

        // 明年一月一日
        c.add(Calendar.YEAR, 1);
        long manyYearStart = c.getTimeInMillis();

        return yearStart < t && t < manyYearStart;
    }

    /**
     * 把日历的时、分、秒都置为0，只保留日期
     */
    public static void clearTimePart(Calendar c) {
        c.set(HOUR_OF_DAY, 0);
        c.set(MINUTE, 0);
        c.set(SECOND, 0);
    }

    /**
     * duration is in seconds: 125 gives 02:05, 3725 gives 62:05 because minutes are not capped,
     * and negative input ends as 00:00.
     */
    public static String converter2mmss(long duration){
        long mins = duration / 60;
        long second = duration % 60;

        if (mins <= 0){
            mins = 0;
        }

        if (second <= 0){
            second = 0;
        }

        String minStr = "";
        String secondStr = "";
        if (mins < 10){
            minStr = "0" + mins;
        }else {
            minStr = mins + "";
        }

        if (second < 10){
            secondStr = "0" + second;
        }else {
            secondStr = second + "";
        }

        return minStr+ ":" + secondStr;
    }


}
