/*
 * Thin static wrappers over the Getui PushManager singleton. One call starts the SDK with
 * GTCoreService and sends its callbacks to GTPushService. The others read the client id, switch
 * push on or off, bind or unbind an alias and replace the tag set.
 */
package com.norvarel.framework.push.getui;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.List;

public class ChannelManager {

    /**
     * 初始化个推
     */
    public static void initGetuiPush(Context context) {
        // Both calls are given the application context rather than the passed one, so an Activity
        // passed in is not the context handed to the SDK.
        PushManager.getInstance().initialize(context.getApplicationContext(), GTCoreService.class);
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GTPushService.class);
    }

    public static String getGeTuiCid(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    public static void setGeTuiPushStatus(Context context, boolean isTurnOn) {
        if (isTurnOn) {
            PushManager.getInstance().turnOnPush(context);
        } else {
            PushManager.getInstance().turnOffPush(context);
        }
    }

    public static boolean bindGeTuiAlias(Context context, String alias) {
        return PushManager.getInstance().bindAlias(context, alias);
    }

    public static boolean unBindGeTuiAlias(Context context, String alias, boolean isSelf) {
        return PushManager.getInstance().unBindAlias(context, alias, isSelf);
    }

    public static int setGeTuiTag(Context context, List<String> tags) {
        // Tags are copied in list order into a Tag array of the same size, and an empty list
        // yields an empty array. The current time in milliseconds, as a string, is the third
        // argument, and the SDK's int result is returned unchanged.
        Tag[] array = new Tag[tags.size()];
        int i = 0;
        for (String tag : tags) {
            Tag t = new Tag();
            t.setName(tag);
            array[i] = t;
            i++;
        }
        return PushManager.getInstance().setTag(context, array, "" + System.currentTimeMillis());
    }

}
