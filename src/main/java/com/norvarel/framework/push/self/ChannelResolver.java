/*
 * Implements the framework's own pull channel, which needs no vendor SDK: the device is identified
 * by the configured guid. Registration in the main process reports the guid as a client_pull
 * relation and starts ClientPullMessageService to poll for messages. Alias and tag calls only
 * report relations through JFPushRelationManager and are skipped while the guid is empty. turnOn
 * and turnOff add nothing to the base behaviour.
 */
package com.norvarel.framework.push.self;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.framework.push.support.basic.AbstractPushResolver;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;

import java.util.ArrayList;
import java.util.List;

public class ChannelResolver extends AbstractPushResolver {

    @Override
    public void register(Context context) {
        super.register(context);

        if (!ProcessUtil.isMainProcess(context)) {
            return;
        }

        initialize(context);
    }

    @Override
    public void turnOn(Context context) {
        super.turnOn(context);
    }

    @Override
    public void turnOff(Context context) {
        super.turnOff(context);
    }

    @Override
    public void bindAlias(Context context, String alias, boolean needReportRelation) {
        super.bindAlias(context, alias, needReportRelation);

        if (TextUtils.isEmpty(alias)) return;
        String guid = InternalManager.getConfig().guid;
        String oldAlias;
        // With needReportRelation, the report is sent only when the alias differs from the stored
        // self_relative value. Otherwise it is sent whenever a guid exists.
        if (needReportRelation) {
            oldAlias = PreferenceUtil.getString(context, "jf_push_aliasclient_pullself_relative", "");
            if (!alias.equals(oldAlias) && !TextUtils.isEmpty(guid)) {
                JFPushRelationManager.bindAlias("client_pull", guid, alias);
            }
        } else {
            if (!TextUtils.isEmpty(guid)) {
                JFPushRelationManager.bindAlias("client_pull", guid, alias);
            }
        }
    }

    @Override
    public void subscribeTags(Context context, List<String> tags) {
        super.subscribeTags(context, tags);

        String guid = InternalManager.getConfig().guid;
        // Without a guid there is nothing to relate tags to. Unlike the OPPO channel, an empty tag
        // list is still compared and may be reported.
        if (TextUtils.isEmpty(guid)) return;

        String storageTags = PreferenceUtil.getString(context, "jf_push_tagsclient_pullself_relative", "");
        List<String> selfTags = new ArrayList<>();
        if (!TextUtils.isEmpty(storageTags)) {
            selfTags = JSONUtils.toListObj(storageTags, String.class);
        }
        if (!PushUtil.checkTheSame(selfTags, tags)) {
            JFPushRelationManager.subscribeTag("client_pull", guid, tags);
        }
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.Self;
    }

    private void initialize(Context context) {
        PushUtil.log("begin to init self channel.");

        // The relation is reported before polling starts. Calling startService on a running
        // service delivers another onStartCommand, which replaces its timer.
        JFPushRelationManager.openRegister("client_pull", InternalManager.getConfig().guid);

        Intent intent = new Intent(context, ClientPullMessageService.class);
        context.startService(intent);

        PushUtil.log("self channel init over!");
    }
}
