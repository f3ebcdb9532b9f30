// Stand-in for the Umeng common SDK's UMConfigure (the served jar fails JVM bytecode verification): keeps the app key, channel and log switch.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
