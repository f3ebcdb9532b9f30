// Stand-in for the OPPO push SDK: the OPPO push service is not present, so push is reported unsupported and no register id is issued.
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;

import java.util.List;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    }

    public void getPushStatus() {
    }

    public String getRegisterID() {
        return null;
    }

    public void pausePush() {
    }

    public void resumePush() {
    }

    public void setAliases(List<String> aliases) {
    }

    public void unsetAlias(String alias) {
    }

    public void setTags(List<String> tags) {
    }

    public void unsetTags(List<String> tags) {
    }
}
