/*
 * Static wrappers over the Meizu PushManager, keyed by the caller-supplied app ID and app key.
 * Registration runs only on Meizu-branded devices. Tag and alias operations look up the current
 * push ID through getMeizuPushId for each call, so they depend on registration having produced
 * one.
 */
package com.norvarel.framework.push.meizu;

import android.content.Context;

import com.norvarel.framework.push.support.common.PushUtil;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import java.util.List;

public class ChannelManager {
    public ChannelManager() {
    }

    public static void initMeizuPush(Context context, String appID, String appKey) {
        // On devices of any other brand, nothing is registered and the call returns silently.
        if(MzSystemUtils.isBrandMeizu(context)) {
            PushManager.register(context, appID, appKey);
        }

    }

    public static void unRegisterMeizuPush(Context context, String appID, String appKey) {
        PushManager.unRegister(context, appID, appKey);
    }

    public static void setMeizuTags(Context context, String appID, String appKey, List<String> tags) {
        // The tag list is sent as one comma-joined string, so ["a","b"] becomes "a,b". A null list
        // throws NullPointerException at toArray.
        PushManager.subScribeTags(context, appID, appKey, getMeizuPushId(context), PushUtil.join(",", tags.toArray()));
    }

    public static void deleteMeizuTags(Context context, String appID, String appKey, List<String> tags) {
        PushManager.unSubScribeTags(context, appID, appKey, getMeizuPushId(context), PushUtil.join(",", tags.toArray()));
    }

    public static void deleteAllMeizuTags(Context context, String appID, String appKey) {
        PushManager.unSubScribeAllTags(context, appID, appKey, getMeizuPushId(context));
    }

    public static void getMeizuTags(Context context, String appID, String appKey) {
        PushManager.checkSubScribeTags(context, appID, appKey, getMeizuPushId(context));
    }

    public static void bindMeizuAlias(Context context, String appID, String appKey, String alias) {
        PushManager.subScribeAlias(context, appID, appKey, getMeizuPushId(context), alias);
    }

    public static void unBindMeizuAlias(Context context, String appID, String appKey, String alias) {
        PushManager.unSubScribeAlias(context, appID, appKey, getMeizuPushId(context), alias);
    }

    public static void getMeizuAlias(Context context, String appID, String appKey) {
        PushManager.checkSubScribeAlias(context, appID, appKey, getMeizuPushId(context));
    }

    /**
     * Every tag and alias call above reads the push ID fresh from here rather than caching it.
     */
    public static String getMeizuPushId(Context context) {
        return PushManager.getPushId(context);
    }
}
