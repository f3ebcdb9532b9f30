/*
 * Stores and reads an open id, an access token and a user profile string as keys in one private
 * SharedPreferences file. Each getter and setter names the file and the key and delegates to the
 * two generic helpers, which open the file by name on every call.
 */
package com.valrotor.biz.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySettings {
    public MySettings(){
    }
    public static void setOpenId(Context context,String openID){
        String fileName = "com.example.test";
        String key = "openId";
        setStringValuePrivate(context, fileName, key, openID);
    }

    public static String getOpenId(Context context){
        String fileName = "com.example.test";
        String key = "openId";
        // Returns an empty string when nothing was saved, so callers cannot tell an unset value
        // from a saved empty one.
        return getStringValuePrivate(context, fileName, key, "");
    }
    public static void setAccessToken(Context context, String openID){
        String fileName = "com.example.test";
        String key = "access_token";
        setStringValuePrivate(context, fileName, key, openID);
    }

    public static String getAccessToken(Context context){
        String fileName = "com.example.test";
        String key = "access_token";
        return getStringValuePrivate(context, fileName, key, "");
    }
    /**
     * Uses the same file as the other two keys, so the three values share one preferences file.
     */
    public static void setUserProf(Context context, String openID){
        String fileName = "com.example.test";
        String key = "userProf";
        setStringValuePrivate(context, fileName, key, openID);
    }

    public static String getUserProf(Context context){
        String fileName = "com.example.test";
        String key = "userProf";
        return getStringValuePrivate(context, fileName, key, "");
    }


    /**
     * 保存 String 类型数据到SharedPreferences.
     * @param context
     * @param fileSP
     *        保存的文件名.
     * @param key
     * @param value
     * @return
     */
    public static boolean setStringValuePrivate(Context context, String fileSP,
                                                String key, String value) {
        SharedPreferences pp = context.getSharedPreferences(fileSP,
                Context.MODE_PRIVATE);
        SharedPreferences body = pp;
        SharedPreferences.Editor sharedata = body.edit();
        sharedata.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded; the setters above
        // discard this result.
        return sharedata.commit();
    }

    /**
     * 获取 String 类型数据到SharedPreferences.
     * @param context
     * @param fileSP
     *        保存的文件名.
     * @param key
     * @return
     */
    public static String getStringValuePrivate(Context context,
                                               String fileSP, String key, String default_value) {
        SharedPreferences pp = context.getSharedPreferences(fileSP,
                Context.MODE_PRIVATE);
        // MODE_PRIVATE limits the file to this app, and default_value is returned when the key is
        // absent.
        return pp.getString(key, default_value);
    }
}
