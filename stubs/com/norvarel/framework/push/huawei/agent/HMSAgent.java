// Stand-in for the Huawei HMS agent: this machine has no HMS services, so every call answers "unavailable".
package com.norvarel.framework.push.huawei.agent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norvarel.framework.push.huawei.agent.common.CallbackCodeRunnable;
import com.norvarel.framework.push.huawei.agent.common.handler.ConnectHandler;
import com.norvarel.framework.push.huawei.agent.push.handler.DeleteTokenHandler;
import com.norvarel.framework.push.huawei.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    /** Result code for "HMS services are not available on this device". */
    public static final int HMS_UNAVAILABLE = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HMSAgent() {
    }

    public static boolean init(Context context) {
        return false;
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onConnect(HMS_UNAVAILABLE);
                }
            }
        });
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            MAIN.post(new CallbackCodeRunnable(handler, HMS_UNAVAILABLE));
        }

        public static void deleteToken(String token, DeleteTokenHandler handler) {
            MAIN.post(new CallbackCodeRunnable(handler, HMS_UNAVAILABLE));
        }
    }
}
