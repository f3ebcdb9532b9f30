// Stand-in for the wlf FileDownloader library: network state helpers.
package org.wlf.filedownloader.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** ConnectivityManager type of the connected network (TYPE_WIFI = 1, TYPE_MOBILE = 0), or -1 when offline. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
