// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): screen width from the display metrics.
package com.blankj.utilcode.util;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
