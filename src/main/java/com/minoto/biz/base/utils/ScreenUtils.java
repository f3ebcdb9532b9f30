/*
 * Converts dp and sp to pixels and reads screen and system bar sizes from display metrics and
 * framework dimension resources. Each overload without a Context runs on the application context,
 * either by delegating to its Context variant or by reading the metrics directly.
 */
package com.minoto.biz.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.minoto.biz.base.app.ApplicationUtils;

/**
 * Screen size and unit conversions. The variants without a Context use the application context.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 2.75 is 8.25, plus 0.5 gives 8.75, which casts to 8 px.
        return (int) (dpValue * density + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dip2px(ApplicationUtils.getApplication(), dpValue);
    }

    public static int sp2px(float spValue) {
        float scaledDensity = ApplicationUtils.getApplication().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, so sp values grow with the system text
        // size setting.
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(ApplicationUtils.getApplication());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(ApplicationUtils.getApplication());
    }

    /**
     * Full display height including system decorations such as the navigation bar.
     */
    public static int getRealScreenHeight() {
        WindowManager wm = (WindowManager) ApplicationUtils.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a window manager it falls back to the metrics height, which may leave out
            // the system decorations.
            return getScreenHeight();
        }
        Point point = new Point();
        // getRealSize fills in the physical display size, unlike the display metrics height.
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getStatusHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's own dimen by name; an identifier of 0 means the resource does
        // not exist, so the method returns 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusHeight() {
        return getStatusHeight(ApplicationUtils.getApplication());
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Same lookup as getStatusHeight but for the navigation bar dimen; returns 0 when the
        // framework has no such resource.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
