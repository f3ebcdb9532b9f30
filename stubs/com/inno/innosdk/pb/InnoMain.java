// Stand-in for the inno device SDK: keeps the reported values and gives this install stable random device ids (tk, tuid, luid) kept in preferences.
package com.inno.innosdk.pb;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class InnoMain {
    private static final String PREFS = "inno_standin";
    private static final Map<String, String> VALUES = new HashMap<>();

    public interface CallBack {
        void getOpenEvent(String command, String subCommand, String key);
    }

    public static synchronized void setValueMap(String key, String value) {
        VALUES.put(key, value);
    }

    public static synchronized void changeValueMap(Map<String, ?> values) {
        if (values == null) return;
        for (Map.Entry<String, ?> e : values.entrySet()) VALUES.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
    }

    public static void startInno(Application app, String channel, Option option, CallBack callBack) {
        setValueMap("app_channel", channel);
        loadInfo(app);
    }

    public static String loadInfo(Context context) {
        return id(context, "tk");
    }

    public static String loadTuid(Context context) {
        return id(context, "tuid");
    }

    public static String getluid(Context context) {
        return id(context, "luid");
    }

    private static synchronized String id(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}
