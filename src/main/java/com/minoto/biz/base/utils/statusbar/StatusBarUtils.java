/*
 * Prepares an activity window for content drawn behind the status bar. setImmersiveStatusBar sets
 * the layout and icon-tint flags, setTranslucentStatus makes the bar see-through, and
 * getStatusBarHeight reads the bar height. The two setters do separate jobs: the flags move the
 * layout under the bar, while the colour change only affects how the bar itself is drawn.
 */
package com.minoto.biz.base.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers for pages drawn under a transparent status bar.
 */
public class StatusBarUtils {

    /**
     * Lays the content out under the status bar. darkIcons picks dark status bar icons (API 23+).
     */
    public static void setImmersiveStatusBar(Activity activity, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so that visibility bits set elsewhere are kept;
        // LAYOUT_STABLE keeps the insets steady when bars show or hide.
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The light-status-bar flag exists only from API 23; below that the icon colour is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing the flag, rather than just not setting it, lets a page switch back to
                // light icons after it has used dark ones.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Makes the status bar fully transparent.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // the translucent flag is cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Framework dimen lookup; the result is 0 when the context is null or the resource is
        // missing.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
