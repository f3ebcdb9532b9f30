// Stand-in for the Getui push SDK: there is no Getui push service here, so no client id is issued and alias/tag calls fail.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final int SETTAG_ERROR_EXCEPTION = 20001;
    private Class<?> intentService;
    private boolean on = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> serviceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        intentService = intentServiceClass;
    }

    public String getClientid(Context context) {
        return null;
    }

    public void turnOnPush(Context context) {
        on = true;
    }

    public void turnOffPush(Context context) {
        on = false;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        return SETTAG_ERROR_EXCEPTION;
    }
}
