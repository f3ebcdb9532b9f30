/*
 * Connects the OPPO channel to the shared push framework: each override first runs the
 * AbstractPushResolver version, then drives ChannelManager. Registration runs only in the main
 * process, using the app key and secret from meta configuration. Alias and tag requests are
 * checked against two stored records. The values last confirmed by the SDK callback decide what is
 * unbound or unsubscribed on the device. The separate self_relative values decide whether the
 * relation is reported again through JFPushRelationManager. Both paths wait until the SDK has a
 * registration ID.
 */
package com.norvarel.framework.push.oppo;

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
    /**
     * Meta configuration keys read by initialize for the SDK credentials.
     */
    private static final String KEY_APP_SECRET = "OPPO_PUSH_SECRET";
    private static final String KEY_APP_KEY = "OPPO_PUSH_KEY";

    @Override
    public void register(Context context) {
        super.register(context);

        // super.register runs for whichever process calls this, but SDK setup is limited to the
        // main process; initOppoPush repeats the same process check.
        if (!ProcessUtil.isMainProcess(context)) {
            return;
        }

        initialize();
    }

    @Override
    public void turnOn(Context context) {
        super.turnOn(context);

        ChannelManager.turnOnOpush();
    }

    @Override
    public void turnOff(Context context) {
        super.turnOff(context);

        ChannelManager.turnOffOpush();
    }

    @Override
    public void bindAlias(Context context, String alias, boolean needRelation) {
        super.bindAlias(context, alias, needRelation);

        // No alias or no registration ID means nothing is sent, so aliases bound before the SDK
        // registers are not applied here.
        String regId = ChannelManager.getOppoPushRegid();
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(regId)) return;
        String oldAlias = PreferenceUtil.getString(context, "jf_push_aliasoppo_android", "");

        // With needRelation, a different non-empty old alias is unbound first, e.g. stored "u1"
        // and new "u2" unbinds u1 then binds u2. The relation is reported only when the alias
        // differs from the self_relative record.
        if (needRelation) {
            if (!alias.equals(oldAlias) && !TextUtils.isEmpty(oldAlias)) {
                ChannelManager.unBindOppoPushAlias(context, oldAlias);
            }
            ChannelManager.bindOppoPushAlias(context, alias);
            String storedAlias = PreferenceUtil.getString(context, "jf_push_aliasoppo_androidself_relative", "");
            if (!alias.equals(storedAlias) && !TextUtils.isEmpty(regId)) {
                JFPushRelationManager.bindAlias("oppo_android", regId, alias);
            }
        } else {
            // Here the old alias is unbound even when it equals the new one and is then bound
            // again, and the relation is reported every time.
            if (!TextUtils.isEmpty(oldAlias)) {
                ChannelManager.unBindOppoPushAlias(context, oldAlias);
            }
            ChannelManager.bindOppoPushAlias(context, alias);

            if (!TextUtils.isEmpty(regId)) {
                JFPushRelationManager.bindAlias("oppo_android", regId, alias);
            }
        }
    }

    @Override
    public void subscribeTags(Context context, List<String> tags) {
        super.subscribeTags(context, tags);

        String regId = ChannelManager.getOppoPushRegid();
        // An empty tag list returns early, so it cannot remove every subscribed tag; a missing
        // registration ID defers all tag work.
        if (tags.isEmpty() || TextUtils.isEmpty(regId)) return;

        String oppoTags = PreferenceUtil.getString(context, "jf_push_tagsoppo_android", "");
        List<String> oldTags = new ArrayList<>();
        if (!TextUtils.isEmpty(oppoTags)) {
            oldTags = JSONUtils.toListObj(oppoTags, String.class);
        }
        // When checkTheSame reports a difference, the whole old list is removed before the new one
        // is set. For example, old [a, b] and new [b, c] unsets a and b, then sets b and c.
        if (!PushUtil.checkTheSame(oldTags, tags)) {
            if (!oldTags.isEmpty()) {
                ChannelManager.deleteOppoPushTag(context, oldTags);
            }
            ChannelManager.setOppoPushTag(context, tags);
        }

        String storageTags = PreferenceUtil.getString(context, "jf_push_tagsoppo_androidself_relative", "");
        List<String> selfRelListTag = new ArrayList<>();
        if (!TextUtils.isEmpty(storageTags)) {
            selfRelListTag = JSONUtils.toListObj(storageTags, String.class);
        }

        // Relation reporting is compared against its own record, so a device-side match can still
        // produce a report and a device-side change can skip one.
        if (!PushUtil.checkTheSame(selfRelListTag, tags)) {
            JFPushRelationManager.subscribeTag("oppo_android", regId, tags);
        }
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.Oppo;
    }

    private void initialize() {
        PushUtil.log("begin to init oppo channel.");

        // elapsedRealtime is monotonic, so the logged duration is not skewed by wall-clock
        // changes; initialize uses the inherited context field.
        long startTime = SystemClock.elapsedRealtime();
        String appSecrect = PushUtil.getMetaConfig(context, KEY_APP_SECRET);
        String appKey = PushUtil.getMetaConfig(context, KEY_APP_KEY);
        ChannelManager.initOppoPush(context, appKey, appSecrect);
        if (App.debug) {
            // the secret itself is never written to the log
            PushUtil.log("config: appSecret:" + (TextUtils.isEmpty(appSecrect) ? "" : "***") + ", appKey:" + appKey);
        }

        PushUtil.log("oppo channel init over!need time：" + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }
}
