// Stand-in for the Meizu push SDK: there is no Meizu push service here: requests go nowhere and no push id is issued.
package com.meizu.cloud.pushsdk;

import android.content.Context;

/**
 * Every request here does nothing and getPushId gives null. The Meizu SDK sends requests to its
 * push service and answers through MzPushMessageReceiver.
 */
public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }

    public static void subScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
    }

    public static void unSubScribeTags(Context context, String appId, String appKey, String pushId, String tags) {
    }

    public static void unSubScribeAllTags(Context context, String appId, String appKey, String pushId) {
    }

    public static void checkSubScribeTags(Context context, String appId, String appKey, String pushId) {
    }

    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
    }

    public static void unSubScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
    }

    public static void checkSubScribeAlias(Context context, String appId, String appKey, String pushId) {
    }

    public static String getPushId(Context context) {
        return null;
    }
}
