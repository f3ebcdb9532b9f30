// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): one android.widget.Toast at a time, with the gravity and custom view set here.
package com.blankj.utilcode.util;

import android.view.View;
import android.widget.Toast;

public final class ToastUtils {

    private static Toast sToast;
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    private ToastUtils() {
    }

    /** Applies to every toast shown after this call. */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, null, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getText(resId), null, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        show(Utils.getApp().getText(resId), null, Toast.LENGTH_LONG);
    }

    public static void showCustomShort(View view) {
        show(null, view, Toast.LENGTH_SHORT);
    }

    public static void showCustomLong(View view) {
        show(null, view, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        Utils.runOnUiThread(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    private static void show(final CharSequence text, final View view, final int duration) {
        Utils.runOnUiThread(() -> {
            if (sToast != null) sToast.cancel();
            // This stub always uses a plain android.widget.Toast, so it may not appear while app
            // notifications are off; the library switches to a window-based toast in that case.
            Toast toast;
            if (view != null) {
                toast = new Toast(Utils.getApp());
                toast.setView(view);
                toast.setDuration(duration);
            } else {
                toast = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
            }
            if (sGravity != -1) toast.setGravity(sGravity, sXOffset, sYOffset);
            sToast = toast;
            toast.show();
        });
    }
}
