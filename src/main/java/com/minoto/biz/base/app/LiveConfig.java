/*
 * Holds process-wide live settings: mostly public static flags and identifiers that other code
 * reads and writes directly, plus a lazily created singleton holding the in-app flag and the
 * dark-mode channel list. Dev mode, dark mode and the small-video check query other components at
 * call time, the host plugin manager for the flavor and the start manager for the entry channel,
 * so their results follow those components.
 */
package com.minoto.biz.base.app;

import android.text.TextUtils;

import com.minoto.biz.base.spi.PluginCallHostManager;

import java.util.ArrayList;
import java.util.List;

public class LiveConfig {

    public static boolean DEBUG = false;
    public static boolean isSilentLoginSuccess;

    public static String X_PLATFORM = "";

    public static String VERSION_NAME = "";

    public static final String X_PLUGIN_NAME = "uqulive";
    public static final String X_SOURCE = "";
    public static String X_HOST_TUID = "";
    public static String X_HOST_MEMBERID = "";
    public static String X_HOST_TK = "";
    public static String X_REPORT_TOPIC = "log_uqulivesdk_default";
    public static String X_REPORT_APP_NAME = "uqulivesdk";
    public static String X_FLAVOR = "online";

    public static final String X_OS = "ANDROID";

    public static boolean isShareOn = true;
    public static boolean isAggregationOn = true;
    public static boolean isTaskOn = false;
    private static final boolean openMenuDialog = true;
    public static boolean isGuessOn = true;
    public static boolean isGuessNumberOn = true;
    public static final boolean isEnergyProgressOn = false; //能量值 是否打开
    public static boolean isQuickGuideOn = true;
    public static boolean isRedPackageOn = true;

    public static String X_OAID = "";
    public static boolean isInLiveRoom = false;

    public static String X_WECHAT_APP_ID = "";
    /**
     * volatile so a write on one thread is seen by readers on other threads without locking.
     */
    public static volatile boolean isLiving = false;

    private static LiveConfig liveConfig;
    private boolean isInApp;
    private List<Integer> darkModeChannelList = new ArrayList<>();

    /**
     * Channels 1 and 28 start as dark-mode channels; addDarkModeChannel adds more.
     */
    private LiveConfig() {
        darkModeChannelList.add(1);
        darkModeChannelList.add(28);
    }

    public static LiveConfig get() {
        // The fast path skips the lock once an instance exists. The second null check inside the
        // lock stops two threads that both saw null from each building one.
        if (null != liveConfig) {
            return liveConfig;
        }
        synchronized (LiveConfig.class) {
            if (null == liveConfig) {
                liveConfig = new LiveConfig();
            }
        }
        return liveConfig;
    }

    public static final boolean isDev() {
        // True when DEBUG is set or the host flavor equals "dev"; showMenuDialog returns this same
        // value.
        return LiveConfig.get().isDebug() || TextUtils.equals("dev", getFlavor());
    }

    public static String getFlavor() {
        return PluginCallHostManager.get().getFlavor();
    }

    public static boolean showMenuDialog() {
        return isDev();
    }

    public boolean isDebug() {
        return DEBUG;
    }

    public boolean isInApp() {
        return isInApp;
    }

    public boolean isInSdk() {
        return !isInApp;
    }

    public void setInApp(boolean inApp) {
        isInApp = inApp;
    }

    public boolean isDarkMode(int channel) {
        // Uses List.contains, so a duplicate added through addDarkModeChannel changes no result.
        return darkModeChannelList.contains(channel);
    }

    public boolean isDarkMode() {
        return isDarkMode(ApplicationUtils.getStartManager().getEnterPluginFrom());
    }

    public void addDarkModeChannel(int channel) {
        darkModeChannelList.add(channel);
    }

    //来自于小视频
    public boolean isFromSmallVideo() {
        int enterPluginFrom = ApplicationUtils.getStartManager().getEnterPluginFrom();
        // Entry channels 28 and 32 count as small video; 28 is also a default dark-mode channel.
        return enterPluginFrom == 28
                || enterPluginFrom == 32;
    }

    //直播间定位来源
    public static int getEnterPluginFrom() {
        return ApplicationUtils.getStartManager().getEnterPluginFrom();
    }
}
