/*
 * Reports whether the app may write system settings or read external storage, the two checks
 * PushUtil makes before touching those places.
 */
package com.norvarel.framework.push.support.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.norvarel.framework.core.common.App;

public class PermissionUtil {

    public static boolean hasPropertyPermission() {
        // From API 23 the right to write system settings is queried with Settings.System.canWrite
        // instead of a permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(App.get());
        }
        return checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
    }

    public static boolean hasSDCardPermission() {
        return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkSelfPermission(String permission) {
        return App.get().checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
