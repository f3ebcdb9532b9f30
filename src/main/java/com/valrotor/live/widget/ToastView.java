/*
 * Static helpers that inflate a custom layout on each call and show it in a new Toast at a fixed
 * position. showCenterToast places it 100dp above the bottom, showTopToast and
 * showTopToastNoneWifi place it at the top at full screen width, and showBottomToast places it
 * 87dp above the bottom. All but showTopToastNoneWifi first skip contexts that are finished
 * activities. The center variants also drop a repeat of the same text within two seconds, using
 * the static lastTipTime and lastTipStr.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_ui.utils.ActivityUtils;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.live.R;

/**
 * Toast
 */
public class ToastView {

    /**
     * Time and text of the last center toast shown, shared by every caller; only showCenterToast
     * reads or writes them.
     */
    private static long lastTipTime;
    private static String lastTipStr;

    /**
     * 屏幕中央提示框
     *
     * @param context
     * @param resourceId
     */
    public static void showCenterToast(Context context, int resourceId) {
        // The resource overloads resolve the string and pass it to the String/duration version, so
        // the repeat check applies to them too.
        showCenterToast(context, context.getString(resourceId), Toast.LENGTH_SHORT);
    }

    /**
     * 屏幕中央提示框
     *
     * @param context
     * @param tip
     */
    public static void showCenterToast(Context context, String tip) {
        showCenterToast(context, tip, Toast.LENGTH_SHORT);
    }

    /**
     * 屏幕中央提示框
     *
     * @param context
     * @param resourceId
     */
    public static void showCenterToast(Context context, int resourceId, int duration) {
        showCenterToast(context, context.getString(resourceId), duration);
    }

    /**
     * 屏幕中央提示框
     *
     * @param context
     * @param tip
     */
    public static void showCenterToast(Context context, String tip, int duration) {
        // Returns silently for a finished activity, so nothing is inflated from it.
        if (ActivityUtils.checkContextIsFinishedActivity(context)) {
            return;
        }
        // Drops the same text within 2000 ms of the previous center toast. For example, "Saved" at
        // t=0 and again at t=1500 shows once, but repeating it at t=2500 shows it a second time.
        // Different text always passes, and a null tip passes because equals(null) is false.
        if (System.currentTimeMillis() - lastTipTime < 2000 && lastTipStr != null && lastTipStr.equals(tip)) {
            LogUtil.D("cancel tip ：" + tip);
            return;
        }
        // Recorded only when a toast is shown, so the window counts from the last shown toast, not
        // from a dropped call.
        lastTipStr = tip;
        lastTipTime = System.currentTimeMillis();
        View mView = LayoutInflater.from(context).inflate(
                R.layout.ilvb_center_toast_view, null);
        TextView mTextMessage = mView.findViewById(R.id.message);
        mTextMessage.setText(tip);
        // The Toast uses the application context, while the layout was inflated with the caller's
        // context.
        Toast mToast = new Toast(context.getApplicationContext());
        // Despite the method name, the gravity is BOTTOM, offset 100dp converted to pixels.
        mToast.setGravity(Gravity.BOTTOM, 0, ScreenUtils.dip2px(context, 100));
        mToast.setDuration(duration);
        mToast.setView(mView);
        mToast.show();
    }

    /**
     * 屏幕顶部提示框
     *
     * @param context
     * @param tip
     */
    public static void showTopToast(Context context, String tip) {
        showTopToast(context, tip, Toast.LENGTH_SHORT);

    }

    /**
     * 屏幕顶部提示框
     *
     * @param context
     * @param tip
     */
    public static void showTopToast(Context context, String tip, int duration) {
        if (ActivityUtils.checkContextIsFinishedActivity(context)) {
            return;
        }
        View mView = LayoutInflater.from(context).inflate(R.layout.ilvb_top_toast_view, null);
        TextView mTextMessage = mView.findViewById(R.id.text);
        mTextMessage.setText(tip);
        // Width comes from the screen width in SettingManager, so the text bar spans the screen.
        mTextMessage.setLayoutParams(new LinearLayout.LayoutParams(SettingManager.getInstance().getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Toast mToast = new Toast(context.getApplicationContext());
        mToast.setGravity(Gravity.TOP, 0, 0);
        mToast.setDuration(duration);
        mToast.setView(mView);
        mToast.show();
    }

    /**
     * Unlike the other variants, this one has no finished-activity check and no repeat check; it
     * fixes a yellow background and black text.
     */
    public static void showTopToastNoneWifi(Context context, String tip, int duration) {
        View mView = LayoutInflater.from(context).inflate(R.layout.ilvb_top_toast_view, null);
        TextView mTextMessage = mView.findViewById(R.id.text);
        mTextMessage.setText(tip);
        mTextMessage.setBackgroundColor(0xffFFD600);
        mTextMessage.setTextColor(context.getResources().getColor(R.color.black_color));
        mTextMessage.setLayoutParams(new LinearLayout.LayoutParams(SettingManager.getInstance().getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Toast mToast = new Toast(context.getApplicationContext());
        mToast.setGravity(Gravity.TOP, 0, 0);
        mToast.setDuration(duration);
        mToast.setView(mView);
        mToast.show();
    }

    /**
     * 屏幕底部提示框
     *
     * @param context
     * @param tip
     */
    public static void showBottomToast(Context context, String tip, int duration) {
        if (ActivityUtils.checkContextIsFinishedActivity(context)) {
            return;
        }
        View mView = LayoutInflater.from(context).inflate(R.layout.ilvb_bottom_toast_view, null);
        TextView mTextMessage = mView.findViewById(R.id.text);
        mTextMessage.setText(tip);
        mTextMessage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Toast mToast = new Toast(context.getApplicationContext());
        // Offset 87dp from the bottom with wrap-content width, so the label sizes to its text.
        mToast.setGravity(Gravity.BOTTOM, 0, ScreenUtils.dip2px(context, 87));
        mToast.setDuration(duration);
        mToast.setView(mView);
        mToast.show();
    }
}
