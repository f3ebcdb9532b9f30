/*
 * Static wrappers that pass Xiaomi push calls straight to MiPushClient: registration, switching
 * push on or off, reading the registration id, and adding, removing and listing aliases and
 * topics. No state is kept here; each call reads or changes the SDK's own state, so the resolver
 * decides when and in what order they run.
 */
package com.norvarel.framework.push.xiaomi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

/**
 * Desc: 推送工具管理类
 */
public class ChannelManager {

    public static void initMiPush(Context context, String xiaomiAppID, String xiaomiAppKey) {
        MiPushClient.registerPush(context, xiaomiAppID, xiaomiAppKey);
    }

    /**
     * true maps to enablePush and false to disablePush; nothing else changes.
     */
    public static void setMiPushStatus(Context context, boolean enable) {
        if (enable) {
            MiPushClient.enablePush(context);
        } else {
            MiPushClient.disablePush(context);
        }
    }

    public static String getMiPushRegid(Context context) {
        return MiPushClient.getRegId(context);
    }

    public static void bindMiPushAlias(Context context, String alias) {
        MiPushClient.setAlias(context, alias, null);
    }

    public static void unBindMiPushAlias(Context context, String alias) {
        MiPushClient.unsetAlias(context, alias, null);
    }

    public static List<String> getAllMiPushAlias(Context context) {
        return MiPushClient.getAllAlias(context);
    }

    /**
     * Subscribes each tag with its own SDK call, so an empty list makes no call; the list must not
     * be null.
     */
    public static void setMiPushTags(Context context, List<String> add) {
        for (String tag : add) {
            MiPushClient.subscribe(context, tag, null);
        }
    }

    /**
     * Unsubscribes each listed tag one call at a time; an empty list makes no call.
     */
    public static void deleteMiPushTags(Context context, List<String> add) {
        for (String tag : add) {
            MiPushClient.unsubscribe(context, tag, null);
        }
    }

    public static List<String> getAllMiPushTopic(Context context) {
        return MiPushClient.getAllTopic(context);
    }
}
