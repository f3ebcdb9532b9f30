/*
 * Layout arithmetic that scales fractional positions to screen pixels, screen-size lookups, and a
 * shared static map used to check whether a user id belongs to a stored guest entry.
 */
package com.valrotor.biz_basemodule.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Map;

public class LiveUtil {

    public static double pictureWithP1 = 0.24;//图片宽
    public static double pictureHeightP1 = 0.239880059970015;
    public static double marginPadP = 0.0037481259370314842;//内间距
    public static double marginBottomP1 = 0.10494752623688156;//外间距 上下左右的

    public static double calcGetW(double x1, double screenW) {
        return x1 * screenW;
    }

    /**
     * Derives a height from the width as screenw / 0.5625, then subtracts half the overflow past
     * screenh. For example, screenw 1080 and screenh 1800 give 1920 and 60, so w1 0.5 maps to 900.
     */
    public static double calcGetH(double w1, int screenw, int screenh) {
        double h1 = screenw / 0.5625;
        double x0 = (h1 - screenh) / 2;
        return w1 * h1 - x0;
    }

    /**
     * Mirror case starting from the height: screenh 1920 and screenw 1000 give 1080 and 40, so w1
     * 0.5 maps to 580.
     */
    public static double calcPutW(double w1, int screenw, int screenh) {
        double h1 = screenh * 0.5625;
        double x0 = (h1 - screenw) / 2;
        return w1 * h1 + x0;
    }

    public static double getMarginWidth(double x1, int computerW) {
        return computerW * x1;
    }

    public static double calcPutH(double h1, int screenh) {
        return screenh * h1;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static class LianmaiInfo {
        public String AccountImg;
        public String AccountName;
        public String AccountLevel;
        public String Account;
    }

    /**
     * Holds the caller's map by reference, so later changes to that map show up in isHasLink.
     */
    private static Map<Integer, LianmaiInfo> mLianmaiInfo;

    public static void setGuestLianmaiInfo(Map<Integer, LianmaiInfo> onGuestInfo) {
        mLianmaiInfo = onGuestInfo;
    }

    /**
     * Compares the id against each entry's Account; an empty id, or a null or empty map, gives
     * false.
     */
    public static boolean isHasLink(String userId) {
        if (TextUtils.isEmpty(userId) || mLianmaiInfo == null || mLianmaiInfo.size() <= 0) {
            return false;
        }

        for (LianmaiInfo info : mLianmaiInfo.values()) {
            if (userId.equals(info.Account)) {
                return true;
            }
        }
        return false;
    }
}
