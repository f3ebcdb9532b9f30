/*
 * Wraps the vivo PushClient in static calls, each fetching the client for the application context
 * of the given context. initVivoPush initializes the SDK and then turns push on. The rest forward
 * one call each: switching push on or off, reading ids and topics, or changing the alias and
 * topics. Every IPushActionListener here ignores the reported state, so callers learn nothing
 * about whether an action succeeded.
 */
package com.norvarel.framework.push.vivo;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import java.util.List;

/**
 * Desc: vivo 推送工具管理类
 */
public class ChannelManager {

    /** Initialises the SDK and turns push on; the regId arrives in VivoPushMessageReceiver. */
    public static void initVivoPush(Context context) {
        // The SDK is initialized first, before turnOnVivoPush asks it to switch push on.
        PushClient.getInstance(context.getApplicationContext()).initialize();
        turnOnVivoPush(context);
    }

    public static void turnOnVivoPush(Context context) {
        PushClient.getInstance(context.getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
    }

    public static void turnOffVivoPush(Context context) {
        PushClient.getInstance(context.getApplicationContext()).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
    }

    public static String getVivoPushRegId(Context context) {
        return PushClient.getInstance(context.getApplicationContext()).getRegId();
    }

    public static String getVivoPushAlias(Context context) {
        return PushClient.getInstance(context.getApplicationContext()).getAlias();
    }

    public static void bindVivoPushAlias(Context context, String alias) {
        PushClient.getInstance(context.getApplicationContext()).bindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
            }
        });
    }

    public static List<String> getVivoPushTag(Context context) {
        return PushClient.getInstance(context.getApplicationContext()).getTopics();
    }

    /** Sets each tag one at a time. */
    public static void setVivoPushTag(Context context, List<String> tags) {
        // A null list throws NullPointerException, and an empty one makes no call. Each tag is a
        // separate setTopic request with its own listener.
        for (String tag : tags) {
            PushClient.getInstance(context.getApplicationContext()).setTopic(tag, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                }
            });
        }
    }

    public static void deleteVivoPushTag(Context context, List<String> tags) {
        // Same per-tag pattern as setVivoPushTag, calling delTopic once for each tag.
        for (String tag : tags) {
            PushClient.getInstance(context.getApplicationContext()).delTopic(tag, new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                }
            });
        }
    }
}
