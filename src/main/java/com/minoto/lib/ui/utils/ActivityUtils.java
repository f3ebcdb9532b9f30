package com.minoto.lib.ui.utils;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {

    /**
     * Returns false for null, finishing, restricted or destroyed activities.
     */
    public static boolean checkActivityExist(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isRestricted() && !activity.isDestroyed();
    }

    /**
     * A Context that is an Activity is checked as one; any other non-null Context counts as existing.
     */
    public static boolean checkActivityExist(Context context) {
        if (context instanceof Activity) {
            return checkActivityExist((Activity) context);
        }
        return context != null;
    }
}
