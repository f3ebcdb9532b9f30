// Stand-in for the RongCloud push SDK: this stand-in posts no notifications, so there are none to clear.
package io.rong.push;

import android.content.Context;

public class RongPushClient {
    public static void clearAllPushNotifications(Context context) {
    }
}
