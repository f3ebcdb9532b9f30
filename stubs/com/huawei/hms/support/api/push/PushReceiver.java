// Stand-in for the Huawei HMS push SDK: receiver of push callbacks; reads the token HMS sends (see HMSAgent) and calls onToken.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event { NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // Only the registration broadcast is handled here; unlike the HMS receiver, this never
        // calls onPushMsg, onEvent or onPushState.
        if ("com.huawei.android.push.intent.REGISTRATION".equals(intent.getAction())) {
            byte[] token = intent.getByteArrayExtra("device_token");
            onToken(context, token == null ? "" : new String(token), extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
