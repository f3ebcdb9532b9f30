/*
 * Connects vivo push to the framework's resolver lifecycle, delegating each operation to the vivo
 * ChannelManager after the superclass call. Alias and tag requests are compared with the current
 * vivo values before being applied. The change is reported under "vivo_android" only when a
 * registration id exists and the value differs from the self_relative preference.
 */
package com.norvarel.framework.push.vivo;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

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

    @Override
    public ChannelType getChannelType() {
        return ChannelType.ViVo;
    }

    @Override
    public void register(Context context) {
        super.register(context);
        // Init runs only in the main process, so a register call from any other process of the app
        // does not start vivo push.
        if (ProcessUtil.isMainProcess(context)) {
            initialize();
        }
    }

    @Override
    public void turnOn(Context context) {
        super.turnOn(context);
        ChannelManager.turnOnVivoPush(context);
    }

    @Override
    public void turnOff(Context context) {
        super.turnOff(context);
        ChannelManager.turnOffVivoPush(context);
    }

    @Override
    public void bindAlias(Context context, String alias, boolean closeOrOpen) {
        super.bindAlias(context, alias, closeOrOpen);
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        // Unlike the Umeng resolver, the current alias comes from ChannelManager rather than from
        // preferences.
        String existAlias = ChannelManager.getVivoPushAlias(context);
        String regId = ChannelManager.getVivoPushRegId(context);

        if (closeOrOpen) {
            // 不相同，重新绑定别名
            if (!alias.equals(existAlias)) {
                ChannelManager.bindVivoPushAlias(context, alias);
            }
            if (!alias.equals(PreferenceUtil.getString(context, "jf_push_aliasvivo_androidself_relative", ""))) {
                //上报服务器
                if (!TextUtils.isEmpty(regId)) {
                    JFPushRelationManager.bindAlias("vivo_android", regId, alias);
                }
            }
        } else {
            // closeOrOpen false binds and reports even when the alias is unchanged.
            ChannelManager.bindVivoPushAlias(context, alias);
            //上报服务器
            if (!TextUtils.isEmpty(regId)) {
                JFPushRelationManager.bindAlias("vivo_android", regId, alias);
            }
        }
    }

    @Override
    public void subscribeTags(Context context, List<String> tags) {
        super.subscribeTags(context, tags);
        // An empty list returns early, so it cannot clear tags.
        if (tags.isEmpty()) {
            return;
        }

        String deviceToken = ChannelManager.getVivoPushRegId(context);

        //查询并对比本地标签，更新标签
        List<String> oldTags = ChannelManager.getVivoPushTag(context);
        // A null tag list from ChannelManager counts as no tags.
        if (oldTags == null) {
            oldTags = new ArrayList<>();
        }
        // For example, old [a, b] and requested [b, c] leave subsTemp as [c] and oldTags as [a], so
        // a is deleted and c is set. The caller's list is not changed, so the comparison and report
        // below use the full list.
        if (!PushUtil.checkTheSame(oldTags, tags)) {
            List<String> subsTemp = new ArrayList<>();
            subsTemp.addAll(tags);
            //去重
            subsTemp.removeAll(oldTags);
            oldTags.removeAll(tags);
            if (!oldTags.isEmpty()) {
                ChannelManager.deleteVivoPushTag(context, oldTags);
            }
            //设置标签
            ChannelManager.setVivoPushTag(context, subsTemp);
        }

        // Tags are still applied when no registration id exists; only the report needs the id.
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }

        //上报标签
        List<String> localTags = new ArrayList<>();
        String tagString = PreferenceUtil.getString(context, "jf_push_tagsvivo_androidself_relative", "");
        if (!TextUtils.isEmpty(tagString)) {
            localTags = JSONUtils.toListObj(tagString, String.class);
        }
        // The full requested list is reported when it differs from the stored self_relative list.
        if (!PushUtil.checkTheSame(localTags, tags)) {
            JFPushRelationManager.subscribeTag("vivo_android", deviceToken, tags);
        }
    }

    private void initialize() {
        PushUtil.log("begin to init vivo channel.");
        long startTime = SystemClock.elapsedRealtime();
        ChannelManager.initVivoPush(context);
        long endTime = SystemClock.elapsedRealtime();
        PushUtil.log("vivo channel init over!need time：" + (endTime - startTime) + "ms");
    }

}
