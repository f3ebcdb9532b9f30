/*
 * Shows a custom-layout toast near the bottom of the screen. It skips contexts whose Activity is
 * finishing or gone, and it drops a repeat of the same text within two seconds. The two static
 * fields hold that suppression state and are shared by all callers of the class.
 */
package com.valrotor.common_ui.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lib_common_ui.R;

public class ToastUtils {

    private static long lastTipTime;
    private static String lastTipStr;

    public static void showCenterToast(Context context, @StringRes int tipResId, int duration) {
        // The resource string is resolved on the given context before the String overload runs its
        // lifetime check.
        showCenterToast(context, context.getString(tipResId), duration);
    }

    public static void showCenterToast(Context context, String tip, int duration) {
        if (ActivityUtils.checkContextIsFinishedActivity(context)) {
            return;
        }
        // Example: the same text at t=1000 ms and again at t=2500 ms shows only once; at t=3100 ms
        // it shows again, because 2100 is not below 2000. Different text is never held back, and a
        // suppressed call does not move lastTipTime.
        if (System.currentTimeMillis() - lastTipTime < 2000 && lastTipStr != null && lastTipStr.equals(tip)) {
            return;
        }
        lastTipStr = tip;
        lastTipTime = System.currentTimeMillis();
        View v = LayoutInflater.from(context).inflate(R.layout.ilvb_center_toast_view, null);
        TextView message = v.findViewById(R.id.message);
        message.setText(tip);
        Toast toast = new Toast(context.getApplicationContext());
        // The toast is anchored at the bottom with a 100 dp offset, converted to pixels for the
        // current display.
        toast.setGravity(Gravity.BOTTOM, 0, ScreenUtils.dip2px(context, 100));
        toast.setDuration(duration);
        toast.setView(v);
        toast.show();
    }
}
