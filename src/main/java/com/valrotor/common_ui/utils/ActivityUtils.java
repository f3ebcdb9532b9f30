/*
 * Static checks on whether an Activity, or a Context that is one, can still be used for UI work;
 * ToastUtils calls the Context form before it shows anything.
 */
package com.valrotor.common_ui.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class ActivityUtils {

    public static boolean checkActivityExist(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isRestricted()) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices rely on the finishing and
        // restricted checks alone; a throwable from it is printed and the activity counts as
        // existing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                if (activity.isDestroyed()) {
                    return false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static boolean checkContextIsFinishedActivity(Context context) {
        // A null context counts as finished; a context that is not an Activity, such as the
        // application context, is never treated as finished.
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            return !checkActivityExist((Activity) context);
        }
        return false;
    }
}
