/*
 * Asks NotificationManagerCompat whether the user allows this app's notifications. A null context
 * gives false, and notificationIsOpen returns the same answer.
 */
package com.norvarel.framework.core.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationUtil {

    /** True when the user allows this app's notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean notificationIsOpen(Context context) {
        return isNotificationEnabled(context);
    }
}
