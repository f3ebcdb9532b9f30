/*
 * Receives Umeng message intents, rebuilds a UMessage from the JSON in the "body" extra and hands
 * its custom payload to the framework. A missing intent, body or custom field ends processing
 * silently, and malformed JSON is printed and dropped. The config's needShow flag chooses between
 * direct data delivery and PushUtil's message handling.
 */
package com.norvarel.framework.push.umeng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class UmengPushService extends UmengMessageService {

    private static final String TAG = "UmengPushService";

    @Override
    public void onMessage(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        final String message = intent.getStringExtra("body");
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            final UMessage uMSg = new UMessage(new JSONObject(message));
            if (TextUtils.isEmpty(uMSg.custom)) {
                return;
            }
            // With needShow off, the custom string goes straight to the receiver with false and 0;
            // otherwise the raw body is wrapped in a Bundle under "body" for
            // PushUtil.handlePushMessage.
            if (!InternalManager.getConfig().needShow) {
                InternalManager.getReceiver().onReceiveData(context, uMSg.custom, false, ChannelType.Umeng, 0);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("body", message);
                PushUtil.handlePushMessage(context, uMSg.custom, bundle, PushUtil.TYPE_UMENG, ChannelType.Umeng);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
