/*
 * Receives Xiaomi SDK callbacks and hands them to the receiver from InternalManager, tagged as the
 * XiaoMi channel. Pass-through messages, notification arrivals and notification clicks forward
 * their content only when it is not empty, to onReceiveData, onReceiveMessage and
 * onClickNotification. A successful register command gives the registration id to that receiver
 * and to JFPushRelationManager; the register-result callback does nothing.
 */
package com.norvarel.framework.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Desc: 小米推送接受Client。
 */
public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String data = message.getContent();
        if (!TextUtils.isEmpty(data)) {
            // The false flag and 0 are passed as they stand; only the content string comes from
            // the message.
            InternalManager.getReceiver().onReceiveData(context, data, false, ChannelType.XiaoMi, 0);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String data = message.getContent();
        if (!TextUtils.isEmpty(data)) {
            InternalManager.getReceiver().onClickNotification(context, data, ChannelType.XiaoMi);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        String data = message.getContent();
        if (!TextUtils.isEmpty(data)) {
            InternalManager.getReceiver().onReceiveMessage(context, data, ChannelType.XiaoMi);
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Only a register command with result code 0 is handled; failed registrations and results
        // of other commands are dropped.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            // The registration id is read as the first argument, so a successful result must carry
            // at least one.
            String regId = arguments.get(0);

            InternalManager.getReceiver().onReceiveClientId(context, regId, ChannelType.XiaoMi);

            JFPushRelationManager.openRegister("mi_android", regId);
        }
    }

    /**
     * Left empty, so registration is handled only through onCommandResult.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

}
