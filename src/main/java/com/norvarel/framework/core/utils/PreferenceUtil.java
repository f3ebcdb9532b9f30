/*
 * Reads and writes SharedPreferences, either in a named file or, when no name is passed, in the
 * file named after the package plus "_preferences". Every lookup goes through sp, which uses the
 * application context and private mode. Writes use apply, which updates memory at once and saves
 * to disk in the background. setParam and getParam pick the typed call from the value's runtime
 * type.
 */
package com.norvarel.framework.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvarel.framework.core.common.App;

/**
 * SharedPreferences helpers. Forms without a file name use the app's default preferences file.
 */
public class PreferenceUtil {

    private static SharedPreferences sp(Context context) {
        // For example, package "com.example.app" gives the file "com.example.app_preferences", the
        // name the platform uses for an app's default preferences, so other code reading that file
        // shares these values.
        return sp(context, context.getPackageName() + "_preferences");
    }

    private static SharedPreferences sp(Context context, String name) {
        // Every public method except exists passes its context straight here, so a null context
        // throws rather than returning a default.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return sp(context, name).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply returns at once: a read right after sees the new value, but the disk write
        // finishes later.
        sp(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String name, String key, String value) {
        sp(context, name).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return sp(context, name).getInt(key, defValue);
    }

    public static void putInt(Context context, String name, String key, int value) {
        sp(context, name).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return sp(context, name).getLong(key, defValue);
    }

    public static void putLong(Context context, String name, String key, long value) {
        sp(context, name).edit().putLong(key, value).apply();
    }

    public static float getFloat(Context context, String name, String key, float defValue) {
        return sp(context, name).getFloat(key, defValue);
    }

    public static void putFloat(Context context, String name, String key, float value) {
        sp(context, name).edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return sp(context, name).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        sp(context, name).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String name, String key) {
        sp(context, name).edit().remove(key).apply();
    }

    /** True when the file holds the key (the file is looked up through App.get()). */
    public static boolean exists(String name, String key) {
        Context context = App.get();
        return context != null && sp(context, name).contains(key);
    }

    /** Stores a String, Integer, Boolean, Float or Long under its own type. */
    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // The runtime type picks the stored type, and anything else, such as a Double, is stored
        // as its toString text. For example, 3 stores an int and 3.5 stores "3.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value reaches putString as null, which SharedPreferences treats as removing
            // the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Reads the key with the type of defValue. */
    public static Object getParam(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        // defValue must match the stored type: reading a key saved as a String with an Integer
        // default throws ClassCastException from SharedPreferences.
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // Any other default, including a Double, reads the key as a String and gets the default's
        // text back when the key is missing. A null default returns null for a missing key.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
