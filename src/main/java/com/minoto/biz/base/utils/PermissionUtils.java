/*
 * Checks and requests Android runtime permissions. The check methods pick an API by device level
 * and by the app's target SDK, read from PackageManager. askPermission either runs the granted
 * action at once or starts a system request. onRequestPermissionsResult takes the results of that
 * request, passed on by the caller from the Activity callback, and runs one of two callbacks.
 */
package com.minoto.biz.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

/**
 * @desc 权限操作
 */
public class PermissionUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        boolean result = false;

        int targetSdkVersion = 0;

        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // If the package lookup fails the target stays 0, so on API 23+ the PermissionChecker
            // branch is used.
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // There are three paths. Device and target both at 23+ use Context.checkSelfPermission. A
        // 23+ device with an older target uses PermissionChecker, which also reports a permission
        // whose app op is denied as not granted. Older devices use ActivityCompat.
        if (Build.VERSION.SDK_INT >= 23) {
            if (targetSdkVersion >= 23) {
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }
            } else {
                if (PermissionChecker.checkPermission(context, permission,
                        Process.myPid(), Process.myUid(), context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                }
            }
        } else {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }

        return result;
    }

    public static boolean isPermissionGranted(Context context, String[] permissions) {
        int targetSdkVersion = 0;

        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Starts false and becomes true only after a granted permission, so an empty array returns
        // false. The first denied permission returns false at once.
        boolean result = false;

        if (Build.VERSION.SDK_INT >= 23) {
            if (targetSdkVersion >= 23) {
                for (String permission : permissions) {
                    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                    result = true;
                }
            } else {
                for (String permission : permissions) {

                    if (PermissionChecker.checkPermission(context, permission,
                            Process.myPid(), Process.myUid(), context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }

                    result = true;
                }
            }
        } else {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }

                result = true;
            }
        }
        return result;
    }


    public static void askPermission(
            final Activity activity, final String[] permissions, final int requestCode,
            final Runnable grantAction) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Granted is 0 and denied is -1, so the sum stays 0 only when every permission is
            // granted. E.g. two granted and one denied sum to -1, which triggers a request.
            int permissionCheck = 0;
            for (String permission : permissions) {
                permissionCheck += ActivityCompat.checkSelfPermission(activity, permission);
            }
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                grantAction.run();
            } else {
                // The outcome arrives later in the activity's onRequestPermissionsResult with the
                // same requestCode; grantAction is not run here.
                ActivityCompat.requestPermissions(activity,
                        permissions,
                        requestCode);
            }
        } else {
            // Before Marshmallow, permissions are granted at install, so the action runs directly.
            grantAction.run();
        }

    }

    public static void onRequestPermissionsResult(
            boolean isRequestingPermission, int[] grantResults,
            Runnable grantRunnable, Runnable notGrantRunnable) {
        // When the caller was not requesting permissions, neither runnable runs.
        if (isRequestingPermission) {
            boolean granted = true;

            for (int grantResult : grantResults) {
                granted &= (grantResult == PackageManager.PERMISSION_GRANTED);
            }

            // An empty result array, e.g. from a cancelled request, counts as not granted even
            // though granted stays true.
            if (grantResults.length > 0 && granted) {
                grantRunnable.run();

            } else {
                notGrantRunnable.run();
            }
        }
    }
}
