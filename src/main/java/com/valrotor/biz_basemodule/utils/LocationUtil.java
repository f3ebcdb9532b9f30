/*
 * Reports whether the device location switch is on, and passes the fine and coarse location
 * permissions to PermissionUtils.isPermissionGranted.
 */
package com.valrotor.biz_basemodule.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 检测地理位置工具
 */
public class LocationUtil {

    /**
     * 判断 位置开关是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        // From KitKat on, any mode other than LOCATION_MODE_OFF counts as on and a missing setting
        // counts as off; older versions count any allowed provider as on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF ? true : false;

        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * 判断 位置权限是否开启
     */
    public static boolean isPermissionGranted(Context context) {
        boolean granted = PermissionUtils.isPermissionGranted(context, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        return granted;
    }
}
