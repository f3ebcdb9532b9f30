// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): soft keyboard through InputMethodManager.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public interface OnSoftInputChangedListener {
        /** height: the keyboard height in px, 0 when it is hidden. */
        void onSoftInputChanged(int height);
    }

    private static InputMethodManager imm() {
        return (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput() {
        imm().toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void showSoftInput(View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm().showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Reports the keyboard height whenever it changes, from the decor view's visible frame. */
    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        final View decor = activity.getWindow().getDecorView();
        final int[] last = {keyboardHeight(decor)};
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = keyboardHeight(decor);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        });
    }

    private static int keyboardHeight(View decor) {
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        int diff = decor.getRootView().getHeight() - r.bottom;
        // A gap no taller than the system bars is the navigation bar, not a keyboard.
        return diff > BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight() ? diff : 0;
    }
}
