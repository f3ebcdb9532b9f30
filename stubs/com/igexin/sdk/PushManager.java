// Stand-in for the Getui push SDK: initialize issues this device a client id and hands it to the registered intent service; deliver() plays the push service sending a pass-through message.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final int SETTAG_ERROR_EXCEPTION = 20001;
    private Class<?> intentService;
    private boolean on = true;
    private String clientId;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        intentService = intentServiceClass;
        if (clientId != null) {
            Context app = context.getApplicationContext();
            post(() -> service().onReceiveClientId(app, clientId));
        }
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public void turnOnPush(Context context) {
        on = true;
    }

    public void turnOffPush(Context context) {
        on = false;
    }

    /**
     * Binding succeeds at once and no result reaches onReceiveCommandResult, whereas Getui reports
     * the bind outcome through that callback.
     */
    public boolean bindAlias(Context context, String alias) {
        if (clientId == null) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (clientId == null || alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        return clientId == null ? SETTAG_ERROR_EXCEPTION : 0;
    }

    /** The push service sends this device a pass-through message (when push is on and registered). */
    public static void deliver(Context context, String payload) {
        PushManager pm = INSTANCE;
        if (!pm.on || pm.intentService == null) {
            return;
        }
        GTTransmitMessage msg = new GTTransmitMessage(pm.clientId, UUID.randomUUID().toString(), payload.getBytes(),
                context.getPackageName());
        Context app = context.getApplicationContext();
        post(() -> pm.service().onReceiveMessageData(app, msg));
    }

    /**
     * Built by reflection and called directly, so onCreate never runs and it has no base context,
     * unlike a service that the system starts.
     */
    private GTIntentService service() {
        try {
            return (GTIntentService) intentService.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
