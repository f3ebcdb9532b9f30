/*
 * Holds plugin-wide settings as mutable statics, plus one lazily created instance carrying the
 * debug and demo flags. getFlavor asks the host through CallHandle and falls back to X_FLAVOR.
 * isRelease reads X_FLAVOR directly, so the two can disagree when the host reports a different
 * flavor.
 */
package com.minoto.biz.base;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.qlove.IQlovePluginCallHostInterface;

public class QuLoveConfig {
    public static final String VERSION_NAME = "0.3.0";
    public static boolean DEBUG;
    public static final String X_PLUGIN_NAME = "qlove";
    public static String X_PLATFORM = "QTT";
    public static String X_FLAVOR = "online";
    public static String X_WECHAT_APP_ID = "";
    public static String X_HOST_MEMBER_ID = "";
    public static String X_OAID = "";
    public static String X_HOST_TUID = "";
    public static String X_HOST_TK = "";
    public static volatile boolean isLiving = false;
    private static int enterPluginFrom = -1;
    private static QuLoveConfig liveConfig;
    boolean isDemo = false;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * keeps two threads racing on the first call from each creating an instance.
     */
    public static QuLoveConfig get() {
        if (liveConfig != null)
            return liveConfig;
        synchronized (QuLoveConfig.class) {
            if (liveConfig == null)
                liveConfig = new QuLoveConfig();
        }
        return liveConfig;
    }

    /**
     * 是否处于测试版本，由宿主决定
     */
    public static final boolean isDev() {
        return ApplicationUtils.getHostProxy().isDev();
    }

    public static String getFlavor() {
        IQlovePluginCallHostInterface callHostInterface = CallHandle.ins().callHandler(IQlovePluginCallHostInterface.class);
        if (callHostInterface != null) {
            return callHostInterface.getFlavor();
        }
        return X_FLAVOR;
    }

    /**
     * 是否为正式环境（pre或online）
     */
    public static final boolean isRelease() {
        // With the default X_FLAVOR of "online" this returns true. TextUtils.equals also accepts a
        // null X_FLAVOR, and then returns false.
        return TextUtils.equals("pre", X_FLAVOR) || TextUtils.equals("online", X_FLAVOR);
    }

    public boolean isDebug() {
        return DEBUG;
    }

    public void setDemo(boolean isDemo) {
        this.isDemo = isDemo;
    }

    public boolean isDemo() {
        return isDemo;
    }
}
