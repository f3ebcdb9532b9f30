/*
 * Reports whether the device's active network is connected, and whether that network is Wi-Fi, by
 * reading the active NetworkInfo from ConnectivityManager. A null context or a missing service
 * reads as no network.
 */
package com.valrotor.biz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetWorkUtil {

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        // Looks the service up through the application context, not the passed context.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetWorkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Alternate spelling of isNetWorkAvailable that returns the same result.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetWorkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
