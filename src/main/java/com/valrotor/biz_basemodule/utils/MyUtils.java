/*
 * Provides view and screen helpers. One picks a TabLayout's mode by comparing the summed natural
 * widths of its direct children with the screen width in pixels, and another fetches the first
 * view inside an activity's content container.
 */
package com.valrotor.biz_basemodule.utils;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.valrotor.common_define.utility.AppUtils;

/**
 * 其他Utils类
 */

public class MyUtils {

    /**
     * 动态改变TabLayout的fixed-scroll模式：内容不超过屏幕宽度时用fixed，否则用scrollable
     * @param tabLayout tabLayout
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        // A total equal to the screen width keeps fixed mode. Example: children measuring 300 +
        // 400 = 700 px on a 720 px screen stay fixed, while 800 px switches to scrollable.
        if (calculateTabWidth(tabLayout) <= getScreenWith()) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * 计算tabLayout内容的宽度
     */
    private static int calculateTabWidth(TabLayout tabLayout) {
        int w = 0;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tabView = tabLayout.getChildAt(i);
            // A spec of 0 is UNSPECIFIED with size 0, so each child reports its unconstrained
            // width regardless of the current layout.
            tabView.measure(0, 0);
            w += tabView.getMeasuredWidth();
        }
        return w;
    }

    /**
     * 获取屏幕的宽度
     * @return 屏幕宽度
     */
    public static int getScreenWith() {
        DisplayMetrics metrics = AppUtils.getApp().getInstance().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 获取根布局（content容器的第一个子View）
     * @param activity activity
     * @return 根布局rootView
     */
    public static View getRootView(Activity activity) {
        // getChildAt(0) returns null when the content container has no children yet, for example
        // before setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

}
