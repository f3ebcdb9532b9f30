// Stand-in for the Xiaomi push SDK: receiver of push callbacks; reads the push service's broadcast (see MiPushClient) and calls the matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every command broadcast goes to both onReceiveRegisterResult and onCommandResult with
        // result code 0, so this stub never reports a failure.
        if (intent.hasExtra("command")) {
            MiPushCommandMessage result = new MiPushCommandMessage(intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("arguments"), 0);
            onReceiveRegisterResult(context, result);
            onCommandResult(context, result);
            return;
        }
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
        String kind = intent.getStringExtra("message");
        if ("arrived".equals(kind)) {
            onNotificationMessageArrived(context, message);
        } else if ("clicked".equals(kind)) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
