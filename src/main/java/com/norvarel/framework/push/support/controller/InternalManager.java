/*
 * Holds push state shared across the process in static fields: the active PushConfig, the receiver
 * that callbacks go to, and a unique id stored in three places. Calling config installs a new
 * configuration and wraps its receiver in a MessageAdapter. Until then, getReceiver hands out a
 * stub that only logs, and getConfig returns a default PushConfig. The unique id is written to
 * preferences, a property file and the SD card together. It is read back from the first of those
 * that holds a non-empty value.
 */
package com.norvarel.framework.push.support.controller;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.push.support.basic.IMessageReceiver;
import com.norvarel.framework.push.support.basic.MessageAdapter;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.model.ChannelType;
import com.norvarel.framework.push.support.model.PushConfig;
import com.norvarel.framework.push.support.report.IReportService;

public class InternalManager {

    /**
     * Set only by config; while it is null, getReceiver falls back to a stub that only logs.
     */
    private static IMessageReceiver receiver;
    /**
     * Starts as a default PushConfig so that getConfig and getReport work before config is called;
     * config replaces it.
     */
    private static PushConfig config = new PushConfig();
    /**
     * The same key names the value in preferences and in the property file.
     */
    private static final String UNIQUE_ID_KEY = "PUSH_UNIQUE_ID";

    public InternalManager() {
    }

    public static void config(PushConfig con) {
        config = con;
        // Built from the new config's receiver, so each call to config also replaces the adapter.
        receiver = new MessageAdapter(config.receiver);
    }

    public static IMessageReceiver getReceiver() {
        if (receiver != null) {
            return receiver;
        }
        // A new stub is created on every call and nothing is stored, so callbacks that arrive
        // before config are logged and dropped instead of failing; after config, the next call
        // returns the real adapter.
        return new IMessageReceiver() {
            @Override
            public void onReceiveClientId(Context context, String clientID, ChannelType type) {
                PushUtil.log("onReceiveClientId: PushReceiver not initialized.");
            }

            @Override
            public void onReceiveMessage(Context context, String message, ChannelType type) {
                PushUtil.log("onReceiveMessage: PushReceiver not initialized.");
            }

            @Override
            public void onClickNotification(Context context, String message, ChannelType type) {
                PushUtil.log("onClickNotification: PushReceiver not initialized.");
            }

            @Override
            public void onReceiveData(Context context, String clientID, boolean result, ChannelType type, int messageType) {
                PushUtil.log("onReceiveData: PushReceiver not initialized.");
            }

            // Report callbacks are ignored silently, unlike the other four callbacks, which log.
            @Override
            public void onReportCallback(Context context, String cmd, int action_type, String err) {
            }
        };
    }

    public static PushConfig getConfig() {
        return config;
    }

    public IReportService getReport() {
        // Reads the current static config, whose getReport creates a DefaultReportService on first
        // use when none was set.
        return config.getReport();
    }

    /**
     * 保存唯一编号到偏好设置、属性文件和SD卡
     */
    public static void setUniqueId(String uniqueId) {
        PreferenceUtil.putString(App.get(), UNIQUE_ID_KEY, uniqueId);
        PushUtil.setProperty(App.get(), UNIQUE_ID_KEY, uniqueId);
        PushUtil.setIDToSDCard(uniqueId);
    }

    /**
     * 依次从偏好设置、属性文件、SD卡读取唯一编号
     */
    public static String getUniqueId() {
        // Preferences are tried first; null and the empty string both count as missing, so an
        // empty stored value falls through to the next store.
        String uniqueId = PreferenceUtil.getString(App.get(), UNIQUE_ID_KEY);
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }
        uniqueId = PushUtil.getProperty(App.get(), UNIQUE_ID_KEY);
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }
        uniqueId = PushUtil.getIDFromSDCard();
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }

        // Reached only when all three stores give null or an empty string.
        return null;
    }
}
