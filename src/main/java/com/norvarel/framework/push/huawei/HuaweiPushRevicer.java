/*
 * HMS receiver for the Huawei channel: it reports and stores each new token and forwards
 * pass-through messages. The event and state callbacks have empty bodies.
 */
package com.norvarel.framework.push.huawei;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;

public class HuaweiPushRevicer extends PushReceiver {

    private static String TAG = "HuaweiPushRevicer";

    @Override
    public void onToken(Context context, String token, Bundle extras) {

        // This report is sent with code 0 before the emptiness check, so an empty token is
        // reported too.
        InternalManager.getReceiver().onReportCallback(context, ChannelManager.TYPE_HUAWEI_TOKEN_CALLBACK, 0, token);

        if (!TextUtils.isEmpty(token)) {
            // Saving the token is what makes it visible to ChannelManager.getHuaweiPushToken, and
            // through it to the alias, tag and turnOff calls.
            PreferenceUtil.setParam(context, "jf_push_huawei_push_token", token);

            InternalManager.getReceiver().onReceiveClientId(context, token, ChannelType.HuaWei);

            JFPushRelationManager.openRegister("huawei_android", token);

        }
    }



    @Override
    public void onEvent(Context context, Event event, Bundle extras) {

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            // The payload is decoded as UTF-8. Any exception from decoding or from the receiver is
            // caught and printed, so the method still returns false.
            String content = new String(msg, "UTF-8");
            Log.i(TAG, "收到PUSH透传消息,消息内容为:" + content);
            InternalManager.getReceiver().onReceiveData(context, content, false, ChannelType.HuaWei, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {

    }
}
