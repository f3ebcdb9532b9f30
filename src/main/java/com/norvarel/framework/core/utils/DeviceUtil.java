/*
 * Reports device and system facts: build strings, ANDROID_ID, a per-install random id kept in the
 * default preferences, and vendor checks read from manufacturer, brand or system properties.
 * System properties come from getSystemProperty, which reaches the hidden SystemProperties class
 * by reflection. It gives "" on any failure, so callers see an empty string when a property is
 * missing.
 */
package com.norvarel.framework.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtil {

    private static final String KEY_UUID = "jf_device_uuid";

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getPhoneMode() {
        return Build.MODEL;
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOSName() {
        return "Android";
    }

    /** ANDROID_ID of the device; "" if it can't be read. */
    @SuppressLint("HardwareIds")
    public static String getDeviceCode(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** A random id made on first use and kept in preferences. */
    public static synchronized String getUUID(Context context) {
        // synchronized stops two threads from both seeing no id and saving different ones. The id
        // lasts until the app's preferences are cleared.
        String uuid = PreferenceUtil.getString(context, KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtil.putString(context, KEY_UUID, uuid);
        }
        return uuid;
    }

    public static boolean isHuaWei() {
        // Compares case-insensitively, and a match on either the manufacturer or the brand counts.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /** The EMUI version number ("4.1" from "EmotionUI_4.1"); "" when not EMUI. */
    public static String getEMUI() {
        String emui = getSystemProperty("ro.build.version.emui");
        // Takes the text after the first underscore: "EmotionUI_4.1" has it at index 9, giving
        // "4.1". Without an underscore the whole value comes back, which may be "".
        int i = emui.indexOf('_');
        return i >= 0 ? emui.substring(i + 1) : emui;
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
