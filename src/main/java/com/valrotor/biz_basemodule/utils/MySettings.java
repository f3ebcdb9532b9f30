/*
 * Keeps the openId, access token and user-profile JSON as strings in one private SharedPreferences
 * file. Each wrapper calls a generic write/read pair with a fixed file name and its own key, and
 * the getters fall back to an empty string for a key never written. Writes use synchronous
 * commits.
 */
package com.valrotor.biz_basemodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedpreference的支持
 */

public class MySettings {

    /**
     * 设置OpenId
     *
     * @param context context
     * @param openid openid
     */
    public static void setOpenId(Context context, String openid) {
        // The boolean commit result is dropped here, as in the other setters.
        setStringValuePrivate(context, "com.example.test", "openId", openid);
    }

    /**
     * 获取OpenId
     *
     * @param context context
     */
    public static String getOpenId(Context context) {
        return getStringValuePrivate(context, "com.example.test", "openId", "");
    }

    /**
     * 设置access_token
     *
     * @param context     context
     * @param accessToken 用户token
     */
    public static void setAccessToken(Context context, String accessToken) {
        setStringValuePrivate(context, "com.example.test", "access_token", accessToken);
    }

    /**
     * 获取用户token
     *
     * @param context context
     */
    public static String getAccessToken(Context context) {
        return getStringValuePrivate(context, "com.example.test", "access_token", "");
    }

    /**
     * 设置用户资料
     *
     * @param context context
     * @param userProf 用户资料json串
     */
    public static void setUserProf(Context context, String userProf) {
        setStringValuePrivate(context, "com.example.test", "userProf", userProf);
    }

    /**
     * 获取用户资料
     *
     * @param context context
     */
    public static String getUserProf(Context context) {
        return getStringValuePrivate(context, "com.example.test", "userProf", "");
    }

    /**
     * 写入指定sharedpreference
     *
     * @return 是否写入成功
     */
    public static boolean setStringValuePrivate(Context context, String name, final String key, final String value) {
        // The file is opened by name in private mode, so only this app's UID can read it; the same
        // name must be passed to the reader.
        SharedPreferences settings = context.getSharedPreferences(name, Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null value removes the key, after which the getter returns its default.
        editor.putString(key, value);
        // commit() writes to disk on the calling thread and reports whether the write succeeded,
        // so callers block until it finishes.
        return editor.commit();
    }

    /**
     * 从指定sharedpreference中读取
     *
     * @return 读取到的值，不存在时返回defaultValue
     */
    public static String getStringValuePrivate(Context context, String name,
                                                final String key, final String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        // The default is returned only when the key is absent from the named file.
        return settings.getString(key, defaultValue);
    }

}
