/*
 * Getui channel resolver: each lifecycle call first runs the base AbstractPushResolver logic, then
 * drives the SDK through ChannelManager. Alias and tag changes go to two places, the Getui SDK and
 * JFPushRelationManager, and each has its own preference record. This lets an unchanged value be
 * skipped for one place without affecting the other. Relation calls need the Getui client id, so
 * they are skipped while it is empty.
 */
package com.norvarel.framework.push.getui;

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

    private static final String KEY_APP_ID = "PUSH_APPID";
    private static final String KEY_APP_KEY = "PUSH_APPKEY";
    private static final String KEY_APP_SECRET = "PUSH_APPSECRET";


    @Override
    public void register(Context context) {
        super.register(context);

        // Only the main process starts the SDK; other processes still run the base registration
        // above.
        if (ProcessUtil.isMainProcess(context)) {
            initialize();
        }
    }

    @Override
    public void turnOn(Context context) {
        super.turnOn(context);
        ChannelManager.setGeTuiPushStatus(context, true);
    }

    @Override
    public void turnOff(Context context) {
        super.turnOff(context);
        ChannelManager.setGeTuiPushStatus(context, false);
    }

    @Override
    public void bindAlias(Context context, String cid, boolean isBindSelf) {
        super.bindAlias(context, cid, isBindSelf);

        if (TextUtils.isEmpty(cid)) {
            return;
        }
        // Holds the alias last accepted by the SDK. It is written only when bindGeTuiAlias returns
        // true, so a failed bind is tried again on the next call.
        String localCid = PreferenceUtil.getString(context, "jf_push_aliasgetui_android", "");

        String geTuiCid = ChannelManager.getGeTuiCid(context);
        // With isBindSelf, each bind is skipped when cid equals its own stored value. For example,
        // if both stores hold "u1", a cid of "u1" binds nothing, while "u2" triggers both binds.
        // Without the flag both are attempted, and the relation bind still needs a non-empty
        // client id.
        if (isBindSelf) {
            if (!cid.equals(localCid)) {
                boolean b = ChannelManager.bindGeTuiAlias(context, cid);
                if (b) {
                    PreferenceUtil.setParam(context, "jf_push_aliasgetui_android", cid);
                }
            }

            // This is a separate key from the SDK alias record, so the relation bind can run even
            // when the SDK bind was skipped.
            localCid = PreferenceUtil.getString(context, "jf_push_aliasgetui_androidself_relative", "");
            if (!cid.equals(localCid) && !TextUtils.isEmpty(geTuiCid)) {
                JFPushRelationManager.bindAlias("getui_android", geTuiCid, cid);
            }
        } else {
            boolean b = ChannelManager.bindGeTuiAlias(context, cid);
            if (b) {
                PreferenceUtil.setParam(context, "jf_push_aliasgetui_android", cid);
            }

            if (!TextUtils.isEmpty(geTuiCid)) {
                JFPushRelationManager.bindAlias("getui_android", geTuiCid, cid);
            }
        }

    }

    @Override
    public void subscribeTags(Context context, List<String> tags) {
        super.subscribeTags(context, tags);
        // An empty list returns before anything is compared or sent, so this method never clears
        // tags.
        if (tags.isEmpty()) {
            return;
        }
        String localTags = PreferenceUtil.getString(context, "jf_push_tagsgetui_android", "");

        String geTuiCid = ChannelManager.getGeTuiCid(context);

        List<String> oldTags = new ArrayList<>();
        if (!TextUtils.isEmpty(localTags)) {
            // The stored value is the JSON array of the last tag set the SDK accepted. With
            // nothing stored, the comparison runs against an empty list.
            oldTags = JSONUtils.toListObj(localTags, String.class);
        }
        boolean theSame = PushUtil.checkTheSame(oldTags, tags);
        if (!theSame) {
            int i = ChannelManager.setGeTuiTag(context, tags);
            // Only a result of 0 is treated as success. Any other value leaves the stored tags
            // unchanged, so the next call sends them again.
            if (i == 0) {
                PreferenceUtil.setParam(context, "jf_push_tagsgetui_android", JSONUtils.toJSON(tags));
            }
        }
        // The relation-side subscription compares against its own stored list. It runs whenever a
        // client id exists, whether or not the SDK call above ran or succeeded.
        if (!TextUtils.isEmpty(geTuiCid)) {
            localTags = PreferenceUtil.getString(context, "jf_push_tagsgetui_androidself_relative", "");
            List<String> localTagList = new ArrayList<>();
            if (!TextUtils.isEmpty(localTags)) {
                localTagList = JSONUtils.toListObj(localTags, String.class);
            }
            boolean theSameTemp = PushUtil.checkTheSame(localTagList, tags);
            if (!theSameTemp) {
                JFPushRelationManager.subscribeTag("getui_android", geTuiCid, tags);
            }
        }
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.GeTui;
    }

    private void initialize() {

        PushUtil.log("begin to init GeTui channel.");
        long start = SystemClock.elapsedRealtime();
        ChannelManager.initGetuiPush(context);
        PushUtil.log("GeTui channel init over!need time：" + (SystemClock.elapsedRealtime() - start) + "ms");

        // The three meta-data values are read only in debug builds, and only the id and key are
        // printed.
        if (App.debug) {
            String appID = PushUtil.getMetaConfig(context, KEY_APP_ID);
            String appKey = PushUtil.getMetaConfig(context, KEY_APP_KEY);
            String appSecret = PushUtil.getMetaConfig(context, KEY_APP_SECRET);

            // the secret itself is never written to the log
            PushUtil.log("appID:" + appID + ", appKey:" + appKey + ", appSecret:"
                    + (TextUtils.isEmpty(appSecret) ? "" : "***"));
        }

    }

}
