// Stand-in for the Xiaomi push SDK: registerPush issues this device a reg id and hands the "register" result to the app's receiver; deliver() plays the push service showing a notification message, whose tap reaches the receiver.
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class MiPushClient {
    /** The broadcast the push service sends to the app's PushMessageReceiver. */
    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static String regId;
    private static boolean enabled = true;
    private static final List<String> aliases = new ArrayList<>();
    private static final List<String> topics = new ArrayList<>();
    private static int notifyId;

    /**
     * The real SDK registers with Xiaomi's servers. This stub instead makes up a random
     * 32-character reg id once per process and broadcasts a successful "register" result at once.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        Intent result = new Intent(ACTION).setPackage(context.getPackageName());
        result.putExtra("command", "register");
        result.putExtra("arguments", new ArrayList<>(Collections.singletonList(regId)));
        context.getApplicationContext().sendBroadcast(result);
    }

    public static void enablePush(Context context) {
        enabled = true;
    }

    public static void disablePush(Context context) {
        enabled = false;
    }

    public static String getRegId(Context context) {
        return regId;
    }

    /**
     * Alias and topic calls here only change in-memory lists, and no command result reaches the
     * receiver, unlike the real SDK.
     */
    public static void setAlias(Context context, String alias, String category) {
        if (!aliases.contains(alias)) aliases.add(alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(aliases);
    }

    public static void subscribe(Context context, String topic, String category) {
        if (!topics.contains(topic)) topics.add(topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        topics.remove(topic);
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>(topics);
    }

    /** The push service sends a notification message: the system shows it and tells the app; a tap goes to the app's receiver. */
    public static void deliver(Context context, String title, String description, String content) {
        if (regId == null || !enabled) {
            return;
        }
        Context app = context.getApplicationContext();
        app.sendBroadcast(message(app, "arrived", content));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel("mipush", "Push", NotificationManager.IMPORTANCE_HIGH));
        }
        int id = ++notifyId;
        PendingIntent tap = PendingIntent.getBroadcast(app, id, message(app, "clicked", content),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(app, "mipush") : new Notification.Builder(app);
        nm.notify(id, builder.setContentTitle(title).setContentText(description)
                .setSmallIcon(android.R.drawable.stat_notify_chat).setContentIntent(tap).setAutoCancel(true).build());
    }

    private static Intent message(Context app, String kind, String content) {
        return new Intent(ACTION).setPackage(app.getPackageName()).putExtra("message", kind).putExtra("content", content);
    }
}
