/*
 * Counts how often something happened per day by keeping a "timestampMillis,count" string under a
 * caller's key in QuSpUtils. addTimes writes the record and todayTimesLimit compares it with a
 * daily limit.
 */
package com.minoto.biz.base.utils;

import android.text.TextUtils;

import com.minoto.lib.base.logger.QuLogUtils;

/**
 * 用户操作次数的限制；
 * 某件事情多少次之后就不再展示了；
 */

public class QuSpDataHelper {

    public static boolean todayShowedSign(){
        String reslut = QuSpUtils.getSharedStringData("kkkk");
        return false;
    }

    /**
     * Returns true only when the stored timestamp falls on today and the count has reached
     * timesLimit. A limit of 0 or less counts as reached at once, and an empty key never does.
     * Example: stored "<today>,3" with limit 3 gives true, while the same count with yesterday's
     * timestamp gives false.
     */
    public static boolean todayTimesLimit(String key,int timesLimit){
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (timesLimit <= 0) {
            return true;
        }
        boolean isLimit = false;
        int timesIntTemp = 0;
        String result = QuSpUtils.getSharedStringData(key);
        String timeLong = "";
        String timesStr = "0";
        if (!TextUtils.isEmpty(result) && result.split(",").length >= 2) {
            timeLong = result.split(",")[0];
            timesStr = result.split(",")[1];
        }
        // A count that fails to parse leaves timesIntTemp at 0, so with a positive limit the
        // result is false.
        try {
            isLimit = com.blankj.utilcode.util.TimeUtils.isToday(getLong(timeLong));
            timesIntTemp = Integer.parseInt(timesStr);
        } catch (NumberFormatException exception) {
        }
        isLimit = isLimit && (timesIntTemp >= timesLimit);
        QuLogUtils.w(" timesEachDay key = " + key + "  timesIntTemp = " + timesIntTemp);
        return isLimit;
    }

    /**
     * An unparsable or empty timestamp becomes 0, the epoch, which isToday rejects.
     */
    private static long getLong(String data) {
        try {
            return Long.parseLong(data);
        } catch (Exception exception) {
            return 0L;
        }
    }

    /**
     * Ignores the date and compares the third comma-separated field with the limit; a record with
     * fewer than three fields counts as 0.
     */
    public static boolean timesLimit(String key,int timesLimit){
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean isLimit = false;
        int timesIntTemp = 0;
        String result = QuSpUtils.getSharedStringData(key);
        String timesStr = "0";
        if (!TextUtils.isEmpty(result) && result.split(",").length >= 3) {
            timesStr = result.split(",")[2];
        }
        try {
            timesIntTemp = Integer.parseInt(timesStr);
            isLimit = timesIntTemp >= timesLimit;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        QuLogUtils.w(" timesEachDay key = " + key + "  timesIntTemp = " + timesIntTemp);
        return isLimit;
    }

    /**
     * The timestamp is rewritten to now on every call, but the count grows only if the old
     * timestamp is today. "<today>,2" becomes "<now>,3", while "<yesterday>,5" or a missing record
     * becomes "<now>,1".
     */
    public static void addTimes(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String result = QuSpUtils.getSharedStringData(key);
        String timeLong = "";
        String timesStr = "0";
        if (!TextUtils.isEmpty(result) && result.split(",").length >= 2) {
            timeLong = result.split(",")[0];
            timesStr = result.split(",")[1];
        }
        int times = 1;
        try {
            int timesIntTemp = Integer.parseInt(timesStr);
            if (com.blankj.utilcode.util.TimeUtils.isToday(getLong(timeLong))) {
                times = timesIntTemp + 1;
            }
        } catch (NumberFormatException e) {
        }
        QuSpUtils.setSharedStringData(key, System.currentTimeMillis() + "," + times);
    }

}
