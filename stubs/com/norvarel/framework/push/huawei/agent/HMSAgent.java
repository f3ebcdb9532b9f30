// Stand-in for the Huawei HMS agent: HMS services are present only on a Huawei/Honor device; there connect succeeds and getToken issues a token that reaches the app's PushReceiver; elsewhere every call answers "unavailable".
package com.norvarel.framework.push.huawei.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.norvarel.framework.push.huawei.agent.common.CallbackCodeRunnable;
import com.norvarel.framework.push.huawei.agent.common.handler.ConnectHandler;
import com.norvarel.framework.push.huawei.agent.push.handler.DeleteTokenHandler;
import com.norvarel.framework.push.huawei.agent.push.handler.GetTokenHandler;

import java.util.UUID;

public final class HMSAgent {

    /** Result code for "HMS services are not available on this device". */
    public static final int HMS_UNAVAILABLE = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context app;
    private static String token;

    private HMSAgent() {
    }

    private static boolean hms() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean init(Context context) {
        app = context.getApplicationContext();
        return hms();
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        app = activity.getApplicationContext();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onConnect(hms() ? 0 : HMS_UNAVAILABLE);
                }
            }
        });
    }

    public static final class Push {
        private Push() {
        }

        /** On success the token itself arrives later, as HMS sends it, at the app's PushReceiver. */
        public static void getToken(GetTokenHandler handler) {
            if (!hms() || app == null) {
                MAIN.post(new CallbackCodeRunnable(handler, HMS_UNAVAILABLE));
                return;
            }
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
            }
            MAIN.post(new CallbackCodeRunnable(handler, 0));
            app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                    .setPackage(app.getPackageName()).putExtra("device_token", token.getBytes()));
        }

        public static void deleteToken(String token, DeleteTokenHandler handler) {
            if (hms() && token != null && token.equals(HMSAgent.token)) {
                HMSAgent.token = null;
                MAIN.post(new CallbackCodeRunnable(handler, 0));
                return;
            }
            MAIN.post(new CallbackCodeRunnable(handler, HMS_UNAVAILABLE));
        }
    }
}
