/*
 * Receives Meizu SDK callbacks and forwards them to the shared receiver from InternalManager,
 * tagged as the MeiZu channel. A successful registration reports the push ID both to that receiver
 * and to JFPushRelationManager. Successful tag and alias subscriptions are saved to preferences,
 * which ChannelResolver reads later to skip unchanged requests. Notification arrival and click are
 * forwarded only when they carry self-defined content.
 */
package com.norvarel.framework.push.meizu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import java.util.ArrayList;
import java.util.List;

public class MzPushReceiver extends MzPushMessageReceiver {
    public MzPushReceiver() {
    }

    public void onMessage(Context context, Intent intent) {
    }

    public void onMessage(Context context, String message) {
        super.onMessage(context, message);
        // Pass-through message payloads are handed over as data with flag false and a trailing 0.
        InternalManager.getReceiver().onReceiveData(context, message, false, ChannelType.MeiZu, 0);
    }

    public void onRegister(Context context, String pushtoken) {
    }

    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // Only status code "200" with a non-empty push ID counts as success. Any other result is
        // ignored without retry.
        if(registerStatus.code.equals("200") && !TextUtils.isEmpty(registerStatus.getPushId())) {
            InternalManager.getReceiver().onReceiveClientId(context, registerStatus.getPushId(), ChannelType.MeiZu);
            JFPushRelationManager.openRegister("meizu_android", registerStatus.getPushId());
        }

    }

    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        // A success with an empty tag list leaves the previously stored tags untouched.
        if(subTagsStatus.code.equals("200") && !subTagsStatus.getTagList().isEmpty()) {
            List setTags = new ArrayList();

            for(int i = 0; i < subTagsStatus.getTagList().size(); ++i) {
                setTags.add(subTagsStatus.getTagList().get(i).getTagName());
            }

            // The confirmed tag names are saved as JSON, e.g. tags a and b become a JSON list of
            // "a" and "b", read back by ChannelResolver.subscribeTags.
            PreferenceUtil.setParam(context, "jf_push_tagsmeizu_android", JSONUtils.toJSON(setTags));
        }

    }

    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        if(subAliasStatus.code.equals("200")) {
            // This stores the alias Meizu confirmed, which ChannelResolver.bindAlias later unbinds
            // when a new alias is set.
            PreferenceUtil.setParam(context, "jf_push_aliasmeizu_android", subAliasStatus.getAlias());
        }

    }

    public void onUnRegister(Context context, boolean b) {
    }

    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        String customContentString = mzPushMessage.getSelfDefineContentString();
        // Notifications without self-defined content are not reported to the shared receiver.
        if(!TextUtils.isEmpty(customContentString)) {
            InternalManager.getReceiver().onReceiveMessage(context, customContentString, ChannelType.MeiZu);
        }

    }

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        String customContentString = mzPushMessage.getSelfDefineContentString();
        // Clicks are reported only when the notification carries self-defined content, which is
        // passed on unchanged.
        if(!TextUtils.isEmpty(customContentString)) {
            InternalManager.getReceiver().onClickNotification(context, customContentString, ChannelType.MeiZu);
        }

    }

    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage) {
        super.onNotificationDeleted(context, mzPushMessage);
    }
}
