/*
 * Reads this app's package version and manifest meta-data, and checks whether another package is
 * installed. Version lookups go through packageInfo, which needs App.get() to have found the
 * Application, and they turn every failure into an empty or zero result.
 */
package com.norvarel.framework.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvarel.framework.core.common.App;

public class AppUtil {

    /** versionName of this app; "" if unknown. */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** versionCode of this app; 0 if unknown. */
    public static int getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The distribution channel, from the UMENG_CHANNEL meta-data of the application; "" if absent. */
    public static String getDtu(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // Without GET_META_DATA the metaData bundle stays null. The value is turned into text
            // with toString, so a numeric channel such as 1001 becomes "1001".
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get("UMENG_CHANNEL");
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** True when the package is installed. */
    public static boolean checkAPP(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            // Flag 0 asks for no extra details because only the lookup's success matters; a
            // NameNotFoundException means the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo packageInfo() {
        // Returns null when App.get() could not find the Application, which the callers map to ""
        // or 0.
        Context context = App.get();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
