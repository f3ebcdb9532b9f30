// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): installed-app checks and launching through the PackageManager.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) return false;
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
