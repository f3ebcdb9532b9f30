// Stand-in for blankj utilcode (the served 1.30.7 is AndroidX-only and lacks the API the app calls): key/value store on SharedPreferences.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private static SPUtils sDefault;
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The default store, file "spUtils". */
    public static synchronized SPUtils getInstance() {
        if (sDefault == null) sDefault = new SPUtils("spUtils");
        return sDefault;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
