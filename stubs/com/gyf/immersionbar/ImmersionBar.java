// Stand-in for ImmersionBar: status-bar colour, dark icons, hiding, fitsSystemWindows and keyboard handling on a window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private final BarParams params = new BarParams();
    private OnKeyboardListener keyboardListener;
    private boolean keyboardWatching;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    /** Uses the dialog's own window once the dialog exists. */
    public static ImmersionBar with(DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        return dialog == null ? with(fragment.getActivity()) : new ImmersionBar(fragment.getActivity(), dialog.getWindow());
    }

    public ImmersionBar statusBarColor(String color) {
        params.statusBarColor = Color.parseColor(color);
        return this;
    }

    /** color: a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        params.statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        params.darkFont = darkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        params.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        params.barHide = barHide;
        return this;
    }

    public BarParams getBarParams() {
        return params;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        watchKeyboard();
        return this;
    }

    public void init() {
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Dark icons are applied only from Android 6.0 here; the library also sets them on MIUI
        // and Flyme below that.
        if (params.darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (params.barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With no colour given, the window keeps its current status-bar colour, whereas the
        // library's default status bar is transparent.
        if (params.statusBarColor != null) window.setStatusBarColor(params.statusBarColor);
        decor.setSystemUiVisibility(flags);
        ViewGroup content = decor.findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null && params.fitsSystemWindows) {
            root.setFitsSystemWindows(true);
            root.requestApplyInsets();
        }
        if (params.keyboardEnable) watchKeyboard();
    }

    /** Follows the visible window frame: the part of the window hidden at the bottom is the keyboard. */
    private void watchKeyboard() {
        if (keyboardWatching) return;
        keyboardWatching = true;
        final View decor = window.getDecorView();
        final int[] state = {Integer.MAX_VALUE, 0}; // [0] smallest hidden part seen (nav bar), [1] last keyboard height
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            decor.getWindowVisibleDisplayFrame(r);
            int hidden = Math.max(0, decor.getHeight() - r.bottom);
            state[0] = Math.min(state[0], hidden);
            int keyboard = hidden - state[0];
            if (keyboard == state[1]) return;
            state[1] = keyboard;
            if (params.keyboardEnable) {
                View content = decor.findViewById(android.R.id.content);
                if (content != null) content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), keyboard);
            }
            if (keyboardListener != null) keyboardListener.onKeyboardChange(keyboard > 0, keyboard);
        });
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    public static int getNotchHeight(Activity activity) {
        return NotchUtils.getNotchHeight(activity);
    }
}
