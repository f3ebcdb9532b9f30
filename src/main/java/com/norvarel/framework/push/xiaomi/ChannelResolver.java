/*
 * Connects the abstract push resolver to the Xiaomi channel. Registering reads the app id and key
 * from meta config and starts the SDK, but only in the main process. Switching, alias binding and
 * tag subscription first run the superclass method, then bring the SDK in line, then report the
 * registration id with the alias or tags to JFPushRelationManager as "mi_android". Reporting is
 * skipped while the SDK has no registration id, and a preference value read here can hold it back.
 */
package com.norvarel.framework.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.framework.push.support.basic.AbstractPushResolver;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.model.ChannelType;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 小米推送处理类
 */
public class ChannelResolver extends AbstractPushResolver {

    /**
     * Meta config keys that initialize reads for the SDK app id and key.
     */
    private final static String KEY_APP_ID = "XIAOMI_PUSH_APPID";
    private final static String KEY_APP_KEY = "XIAOMI_PUSH_KEY";

    @Override
    public void register(Context context) {
        super.register(context);
        // Other processes still run the superclass register but never start the SDK.
        if (ProcessUtil.isMainProcess(context)) {
            initialize();
        }
    }

    @Override
    public void turnOn(Context context) {
        super.turnOn(context);
        ChannelManager.setMiPushStatus(context, true);
    }

    @Override
    public void turnOff(Context context) {
        super.turnOff(context);
        ChannelManager.setMiPushStatus(context, false);
    }

    @Override
    public void bindAlias(Context context, String alias, boolean force) {
        super.bindAlias(context, alias, force);

        // A null or empty alias stops after the superclass call, with no SDK change and no report.
        if (TextUtils.isEmpty(alias)) return;

        // Empty until the SDK has registered; it then gates the report at the end.
        String regId = ChannelManager.getMiPushRegid(context);

        List<String> allAlias = ChannelManager.getAllMiPushAlias(context);
        if (allAlias == null || allAlias.isEmpty()) {
            ChannelManager.bindMiPushAlias(context, alias);
        } else {
            // remove both tests whether the alias is bound and drops it, so the list keeps only
            // the others, which are then unbound. With aliases [x,y]: binding y makes no bind call
            // and unbinds x; binding z binds z and unbinds x and y.
            if (!allAlias.remove(alias)) {
                ChannelManager.bindMiPushAlias(context, alias);
            }
            // 解绑所有不同的
            for (int i = 0; i < allAlias.size(); i++) {
                ChannelManager.unBindMiPushAlias(context, allAlias.get(i));
            }
        }

        // With force, the report is sent only if the alias differs from the stored preference
        // value; without force, it is sent whenever a registration id exists.
        if (force) {
            String s = PreferenceUtil.getString(context, "jf_push_aliasmi_androidself_relative", "");
            if (!alias.equals(s) && !TextUtils.isEmpty(regId)) {
                JFPushRelationManager.bindAlias("mi_android", regId, alias);
            }
        } else if (!TextUtils.isEmpty(regId)) {
            JFPushRelationManager.bindAlias("mi_android", regId, alias);
        }


    }

    @Override
    public void subscribeTags(Context context, List<String> tags) {
        super.subscribeTags(context, tags);
        // tags must not be null; an empty list returns after the superclass call, so no topic is
        // unsubscribed.
        if (tags.isEmpty()) return;

        String regId = ChannelManager.getMiPushRegid(context);

        List<String> hasTag = ChannelManager.getAllMiPushTopic(context);

        // Only the difference is sent to the SDK. With topics [a,b] and tags [b,c], "a" is
        // unsubscribed and only "c" is subscribed. The caller's list is not changed, so the report
        // below uses the full list.
        if (!PushUtil.checkTheSame(hasTag, tags)) {

            List<String> add = new ArrayList<>();
            add.addAll(tags);

            add.removeAll(hasTag);

            hasTag.removeAll(tags);

            if (!hasTag.isEmpty()) {
                ChannelManager.deleteMiPushTags(context, hasTag);
            }
            // Runs even when add is empty, which then makes no SDK call.
            ChannelManager.setMiPushTags(context, add);
        }

        // Without a registration id the SDK topics are already updated, but nothing is reported.
        if (TextUtils.isEmpty(regId)) return;

        // Stored tags are JSON; an empty value leaves an empty list to compare with.
        String oldTags = PreferenceUtil.getString(context, "jf_push_tagsmi_androidself_relative", "");
        List<String> oldTagList = new ArrayList<>();
        if (!TextUtils.isEmpty(oldTags)) {
            oldTagList = JSONUtils.toListObj(oldTags, String.class);
        }
        if (!PushUtil.checkTheSame(oldTagList, tags)) {
            JFPushRelationManager.subscribeTag("mi_android", regId, tags);
        }
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.XiaoMi;
    }


    /**
     * Reads the inherited context field rather than a parameter, so it relies on the superclass
     * register having run first.
     */
    private void initialize() {
        PushUtil.log("begin to init XiaoMi channel.");

        String xiaomiAppID = PushUtil.getMetaConfig(context, KEY_APP_ID);
        String xiaomiAppKey = PushUtil.getMetaConfig(context, KEY_APP_KEY);

        ChannelManager.initMiPush(context, xiaomiAppID, xiaomiAppKey);

        // Only in debug builds are the id and key logged and SDK logging routed to PushUtil.log.
        if (App.debug) {
            PushUtil.log("config: appID:" + xiaomiAppID + ", appKey:" + xiaomiAppKey);
            openLog(context);
        }
        PushUtil.log("XiaoMi channel init over!");
    }

    private static void openLog(final Context context) {
        Logger.setLogger(context, new LoggerInterface() {

            // The SDK log tag is ignored.
            @Override
            public void setTag(String tag) {
            }


            @Override
            public void log(String content, Throwable t) {
                // The throwable's message is appended to the content with no separator.
                PushUtil.log(content + t.getMessage());
            }

            @Override
            public void log(String content) {
                PushUtil.log(content);
            }
        });
    }

}
