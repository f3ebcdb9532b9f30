/*
 * Meizu push channel for the shared resolver framework. It reads the app ID and key from app meta
 * configuration, registers with Meizu, and keeps aliases and tags in step both with Meizu and with
 * JFPushRelationManager. To avoid redundant calls, it compares requests with preference values
 * that MzPushReceiver stores after a successful subscribe callback. Each public method calls the
 * superclass first, then does the Meizu-specific work.
 */
package com.norvarel.framework.push.meizu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.framework.push.support.basic.AbstractPushResolver;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.model.ChannelType;

import java.util.ArrayList;
import java.util.List;

public class ChannelResolver extends AbstractPushResolver {
    private static final String KEY_APP_ID = "MEIZU_PUSH_APPID";
    private static final String KEY_APP_KEY = "MEIZU_PUSH_KEY";

    public ChannelResolver() {
    }

    public void register(Context context) {
        super.register(context);
        // The SDK is initialised only in the main process, so other app processes do not register
        // a second time.
        if(ProcessUtil.isMainProcess(context)) {
            this.initialize();
        }
    }

    public void turnOn(Context context) {
        super.turnOn(context);
        // Re-registers through the same brand check as initialize, so turning on has no effect on
        // non-Meizu devices.
        ChannelManager.initMeizuPush(context, PushUtil.getMetaConfig(context, "MEIZU_PUSH_APPID"), PushUtil.getMetaConfig(context, "MEIZU_PUSH_KEY"));
    }

    public void turnOff(Context context) {
        super.turnOff(context);
        // Unlike turnOn, this unregisters without checking the device brand.
        ChannelManager.unRegisterMeizuPush(context, PushUtil.getMetaConfig(context, "MEIZU_PUSH_APPID"), PushUtil.getMetaConfig(context, "MEIZU_PUSH_KEY"));
    }

    public void bindAlias(Context context, String alias, boolean selfRelative) {
        super.bindAlias(context, alias, selfRelative);
        // An empty or null alias returns after the superclass call, so nothing reaches Meizu.
        if(TextUtils.isEmpty(alias)) {
            return;
        }
        // This holds the last alias Meizu confirmed, as stored by MzPushReceiver.onSubAliasStatus,
        // or "" if none has been confirmed.
        String unbindAlias = PreferenceUtil.getString(context, "jf_push_aliasmeizu_android", "");
        String meizuAppId = PushUtil.getMetaConfig(context, "MEIZU_PUSH_APPID");
        String meizuAppKey = PushUtil.getMetaConfig(context, "MEIZU_PUSH_KEY");
        String meizuRegistrationId = ChannelManager.getMeizuPushId(context);
        if(selfRelative) {
            // The old alias is unbound only when it differs from the new one. With stored "a" and
            // new "a", only the bind runs.
            if(!alias.equals(unbindAlias) && !TextUtils.isEmpty(unbindAlias)) {
                ChannelManager.unBindMeizuAlias(context, meizuAppId, meizuAppKey, unbindAlias);
            }

            ChannelManager.bindMeizuAlias(context, meizuAppId, meizuAppKey, alias);
            String uAline = PreferenceUtil.getString(context, "jf_push_aliasmeizu_androidself_relative", "");
            // The relation manager is told only when the alias changed from its self-relative
            // stored value and a push ID already exists.
            if(!alias.equals(uAline) && !TextUtils.isEmpty(meizuRegistrationId)) {
                JFPushRelationManager.bindAlias("meizu_android", meizuRegistrationId, alias);
            }
        } else {
            // Without selfRelative, any stored alias is unbound before binding, even when it
            // equals the new one, and the relation manager is always updated when a push ID
            // exists.
            if(!TextUtils.isEmpty(unbindAlias)) {
                ChannelManager.unBindMeizuAlias(context, meizuAppId, meizuAppKey, unbindAlias);
            }

            ChannelManager.bindMeizuAlias(context, meizuAppId, meizuAppKey, alias);
            if(!TextUtils.isEmpty(meizuRegistrationId)) {
                JFPushRelationManager.bindAlias("meizu_android", meizuRegistrationId, alias);
            }
        }

    }

    public void subscribeTags(Context context, List<String> tags) {
        super.subscribeTags(context, tags);
        // An empty list returns early. A null list throws here, after the superclass has already
        // run.
        if(tags.isEmpty()) {
            return;
        }
        String meizuTag = PreferenceUtil.getString(context, "jf_push_tagsmeizu_android", "");
        List emptyTagList = new ArrayList();
        String meizuRegistrationId = ChannelManager.getMeizuPushId(context);
        // The stored value is a JSON list of confirmed tag names. When it is empty, an empty list
        // is compared instead, so the first non-empty request always counts as different unless
        // checkTheSame treats it otherwise.
        boolean isUnSubTags = !PushUtil.checkTheSame(!TextUtils.isEmpty(meizuTag)?JSONUtils.toListObj(meizuTag, String.class):emptyTagList, tags);
        if(isUnSubTags) {
            String meizuAppId = PushUtil.getMetaConfig(context, "MEIZU_PUSH_APPID");
            String meizuAppKey = PushUtil.getMetaConfig(context, "MEIZU_PUSH_KEY");
            // Clearing all tags before setting the new list replaces the whole set on Meizu rather
            // than adding to it.
            ChannelManager.deleteAllMeizuTags(context, meizuAppId, meizuAppKey);
            ChannelManager.setMeizuTags(context, meizuAppId, meizuAppKey, tags);
        }

        if(!TextUtils.isEmpty(meizuRegistrationId)) {
            String selfTag = PreferenceUtil.getString(context, "jf_push_tagsmeizu_androidself_relative", "");
            List selfTagList = new ArrayList();
            // A second, separate comparison against the self-relative stored tags decides whether
            // the relation manager is notified. It is skipped entirely while no push ID exists
            // yet.
            boolean needOpenSubTags = !PushUtil.checkTheSame(!TextUtils.isEmpty(selfTag)?JSONUtils.toListObj(selfTag, String.class):selfTagList, tags);
            if(needOpenSubTags) {
                JFPushRelationManager.subscribeTag("meizu_android", meizuRegistrationId, tags);
            }
        }

    }

    public ChannelType getChannelType() {
        return ChannelType.MeiZu;
    }

    private void initialize() {
        PushUtil.log("begin to init MeiZu channel.");
        // Elapsed realtime is monotonic, so the logged init duration is not affected by wall-clock
        // changes.
        long before = SystemClock.elapsedRealtime();
        String mznotifyid = PushUtil.getMetaConfig(this.context, "MEIZU_PUSH_APPID");
        String mznotifykey = PushUtil.getMetaConfig(this.context, "MEIZU_PUSH_KEY");
        ChannelManager.initMeizuPush(this.context, mznotifyid, mznotifykey);
        if(App.debug) {
            // the app key is a secret and is not written to the log
            PushUtil.log("config: appID:" + mznotifyid + ", appKey:" + (TextUtils.isEmpty(mznotifykey) ? "" : "***"));
        }

        long now = SystemClock.elapsedRealtime();
        PushUtil.log("MeiZu channel init over!need time\uff1a" + (now - before) + "ms");
    }
}
