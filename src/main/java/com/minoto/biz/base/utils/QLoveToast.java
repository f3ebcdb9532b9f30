/*
 * Shows short custom toasts through ToastUtils; each call inflates a fresh view from the
 * application context and fills its text view. Three variants differ only in layout and placement:
 * bottom with a 157dp offset, bottom with an 87dp offset, or centred. A fourth shows a labelled
 * toast only when HttpConfig is in debug mode, and it sets no gravity of its own.
 */
package com.minoto.biz.base.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.R;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.lib.http.HttpConfig;

import java.util.Locale;

/**
 * 首页Toast，不同于别的app的toast
 */

public class QLoveToast {

    /**
     * The 157dp offset is converted to pixels first, so on a screen with density 3 the toast sits
     * 471px above the bottom edge.
     */
    public static void showRoomToast(String content) {
        LayoutInflater inflater = LayoutInflater.from(ApplicationUtils.getApplication());
        View viewToast = inflater.inflate(R.layout.qlove_base_view_bottom_toast, null);
        TextView tv = (TextView) viewToast.findViewById(R.id.text);
        tv.setText(content);
        // Forces the text view to wrap its text instead of keeping the sizes given in the layout.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ToastUtils.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dip2px(157.0F));
        ToastUtils.showCustomShort(viewToast);
    }

    public static void showBottomToast(String content) {
        LayoutInflater inflater = LayoutInflater.from(ApplicationUtils.getApplication());
        View viewToast = inflater.inflate(R.layout.qlove_base_view_bottom_toast, null);
        TextView tv = (TextView) viewToast.findViewById(R.id.text);
        tv.setText(content);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ToastUtils.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dip2px(App.get(), 87.0F));
        ToastUtils.showCustomShort(viewToast);
    }

    /**
     * Returns without inflating anything unless HttpConfig is in debug mode. The layout's root
     * view must be a TextView, because it is cast directly.
     */
    public static void showUglyToast(String content) {
        if (!HttpConfig.getInstance().isDebug()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(ApplicationUtils.getApplication());
        TextView tv = (TextView) inflater.inflate(R.layout.qlove_base_view_ugly_toast, null);
        // Prefixes the content with a debug label, formatted with the default locale.
        tv.setText(String.format(Locale.getDefault(), "[Debug调试吐司]：%s", content));
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ToastUtils.showCustomShort(tv);
    }

    /**
     * 展示居中的提示条
     */
    public static void showCenterToast(String content) {
        LayoutInflater inflater = LayoutInflater.from(ApplicationUtils.getApplication());
        View viewToast = inflater.inflate(R.layout.qlove_base_layout_center_toast, null);
        TextView tv = (TextView) viewToast.findViewById(R.id.text);
        tv.setText(content);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showCustomShort(viewToast);
    }
}
