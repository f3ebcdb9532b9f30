/*
 * Checks and requests Android runtime permissions, picking the check method by device API level
 * and by the app's targetSdkVersion read from its own PackageInfo. askPermission either runs the
 * action at once or starts a system request. The caller must pass that request's grant array to
 * onRequestPermissionsResult, which runs the success or failure action.
 */
package com.valrotor.biz_basemodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;

/**
 * 动态权限申请的工具类
 */

public class PermissionUtils {

    /**
     * 判断是否有某项权限 (主要用于运行时权限)
     * 6.0以上且targetSdkVersion >= 23时用Context.checkSelfPermission，
     * targetSdkVersion < 23时用PermissionChecker，6.0以下用ActivityCompat
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        boolean result = false;
        // Stays 0 if the package lookup fails, which sends API 23+ devices down the
        // PermissionChecker branch.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // PermissionChecker also consults the app-op, which is how a user revocation becomes
            // visible for apps targeting below 23.
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= 23, 使用Context.checkSelfPermission
                result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < 23, 使用PermissionChecker
                result = PermissionChecker.checkPermission(context, permission, Process.myPid(),
                        Process.myUid(), context.getPackageName()) ==
                        PermissionChecker.PERMISSION_GRANTED;
            }
        } else {
            // Below API 23 permissions are granted at install, so this reflects what the manifest
            // declares.
            result = ActivityCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * 判断是否有某些权限  (主要用于运行时权限)
     *
     * @param context     上下文
     * @param permissions 权限数组
     */
    public static boolean isPermissionGranted(Context context, String[] permissions) {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Starts false and becomes true only after a permission passes, so an empty array returns
        // false; the first denied permission returns false at once.
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= 23, 使用Context.checkSelfPermission
                for (String p : permissions) {
                    if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED)
                        return false;
                    result = true;
                }
            } else {
                // targetSdkVersion < 23, 使用PermissionChecker
                for (String p : permissions) {
                    if (PermissionChecker.checkPermission(context, p, Process.myPid(),
                            Process.myUid(), context.getPackageName()) !=
                            PermissionChecker.PERMISSION_GRANTED)
                        return false;
                    result = true;
                }
            }
        } else {
            for (String p : permissions) {
                if (ActivityCompat.checkSelfPermission(context, p) !=
                        PackageManager.PERMISSION_GRANTED)
                    return false;
                result = true;
            }
        }
        return result;
    }

    /**
     * 申请权限
     */
    public static void askPermission(Activity activity, String[] permissions, int requestCode,
                                     Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 23) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when
            // every permission is granted. Example: two granted and one denied sum to -1. An empty
            // array sums to 0 and runs the action.
            int result = 0;
            for (String p : permissions) {
                result += (ActivityCompat.checkSelfPermission(activity, p));
            }
            if (result == PackageManager.PERMISSION_GRANTED) {
                runnable.run();
            } else {
                // The runnable is not run on this path; the outcome arrives later through the
                // activity's permission result callback.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        } else {
            runnable.run();
        }
    }

    /**
     * 申请权限回调
     */
    public static void onRequestPermissionsResult(boolean techFeature, int[] grantResults,
                                                  Runnable success, Runnable failure) {
        // When techFeature is false, neither runnable runs.
        if (techFeature) {
            int tmp = 1;
            for (int i : grantResults) {
                // Bitwise AND of one flag per entry, so tmp stays 1 only if every result is
                // granted.
                tmp = tmp & (i == PackageManager.PERMISSION_GRANTED ? 1 : 0);
            }
            // An empty grantResults array, as delivered when the request is interrupted, counts as
            // failure even though tmp is still 1.
            if (grantResults.length > 0 && tmp == 1) {
                success.run();
            } else {
                failure.run();
            }
        }
    }

}
