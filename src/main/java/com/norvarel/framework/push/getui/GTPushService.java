/*
 * Getui callback service, registered in ChannelManager.initGetuiPush, that forwards SDK events to
 * the receiver held by InternalManager. Pass-through payloads go either to
 * PushUtil.handlePushMessage or straight to onReceiveData, depending on the needShow config. A
 * non-empty client id is forwarded and registered with JFPushRelationManager, and arrived
 * notification content is forwarded too. The remaining callbacks have empty bodies.
 */
package com.norvarel.framework.push.getui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;

public class GTPushService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.d("GTIntentService", "onReceiveMessageData -> " + msg);
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // Bytes are decoded with the platform default charset.
        String data = new String(payload);
        // When needShow is set, handling goes through PushUtil with the Getui type constants.
        // Otherwise the raw string reaches the receiver directly with false and 0.
        if (InternalManager.getConfig().needShow) {
            PushUtil.handlePushMessage(context, data, null, PushUtil.TYPE_GETUI, ChannelType.GeTui);
        } else {
            InternalManager.getReceiver().onReceiveData(context, data, false, ChannelType.GeTui, 0);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String cid) {
        // An empty client id is dropped, so neither the receiver nor the relation service sees it.
        if (!TextUtils.isEmpty(cid)) {
            InternalManager.getReceiver().onReceiveClientId(context, cid, ChannelType.GeTui);
            JFPushRelationManager.openRegister("getui_android", cid);//注册打开
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        InternalManager.getReceiver().onReceiveMessage(context, msg.getContent(), ChannelType.GeTui);

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
