/*
 * Handles vivo push callbacks. A tapped notification's skip content goes to the framework receiver
 * as a click. A non-empty registration id is passed to the receiver and registered with
 * JFPushRelationManager under "vivo_android".
 */
package com.norvarel.framework.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        String customContentString = msg.getSkipContent();
        msg.getMsgId();
        InternalManager.getReceiver().onClickNotification(context, customContentString, ChannelType.ViVo);
    }
    @Override
    public void onReceiveRegId(Context context, String regId) {
        // An empty regId is ignored, so neither the receiver nor JFPushRelationManager sees it.
        if (!TextUtils.isEmpty(regId)) {
            InternalManager.getReceiver().onReceiveClientId(context, regId, ChannelType.ViVo);
            JFPushRelationManager.openRegister("vivo_android", regId);
        }
    }


}
