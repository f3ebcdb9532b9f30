// Stand-in for the Umeng push SDK: there is no push service here: registration fails, so there is no device token, and alias/enable requests fail.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {
    private static final String UNAVAILABLE = "push service unavailable";
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();
    private String resourcePackageName;
    private Class<?> pushIntentServiceClass;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) callback.onFailure("-1", UNAVAILABLE);
    }

    /**
     * This stub always returns an empty token because no registration succeeds, whereas the SDK
     * returns the device token after a successful register.
     */
    public String getRegistrationId() {
        return "";
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) callBack.onMessage(false, UNAVAILABLE);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) callBack.onMessage(false, UNAVAILABLE);
    }

    public void enable(IUmengCallback callback) {
        if (callback != null) callback.onFailure("-1", UNAVAILABLE);
    }

    public void disable(IUmengCallback callback) {
        if (callback != null) callback.onFailure("-1", UNAVAILABLE);
    }
}
