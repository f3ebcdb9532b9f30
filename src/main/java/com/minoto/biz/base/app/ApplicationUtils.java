/*
 * Static access point for the app-wide IQuApp and IHostAppProxy, which registerApp and
 * setHostProxy must set before the getters return anything. While no app is registered, the
 * context, top-activity, resources and manager getters return null instead of throwing.
 * getStartManager and getDtu fall back to defaults instead.
 */
package com.minoto.biz.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.minoto.biz.base.manager.IQuBaseManager;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.AppStartManager;
import com.minoto.biz.base.manager.start.IAppStartManager;

public class ApplicationUtils {

    private static IQuApp sInstance;
    private static IHostAppProxy sHostProxy;

    public static void registerApp(IQuApp app) {
        sInstance = app;
    }

    public static IQuApp getApp() {
        return sInstance;
    }

    public static IHostAppProxy getHostProxy() {
        return sHostProxy;
    }

    public static void setHostProxy(IHostAppProxy hostProxy) {
        sHostProxy = hostProxy;
    }

    /**
     * 全局的Application。建议在Application生命周期内使用。
     * 如果传递给非Application生命周期的对象使用的话应当使用WeakReference
     */
    public static Context getApplication() {
        if (getApp() != null) {
            return getApp().getAppContext();
        }
        return null;
    }

    /**
     * 当前任务栈最上层的Activity
     */
    public static Activity getTaskTop() {
        if (getApp() != null) {
            return getApp().getTopActivity();
        }
        return null;
    }

    public static Resources getResources() {
        if (getApplication() != null) {
            return getApplication().getResources();
        }
        return null;
    }

    public static IQuBaseManager getManagerByType(ManagerType type) {
        if (getApp() == null) {
            return null;
        }

        return getApp().getManager(type);
    }

    public static IAppStartManager getStartManager() {
        // A fresh AppStartManager is returned when no app is registered (the NullPointerException
        // is caught) or when the registered manager is not an IAppStartManager. Each such call
        // builds a new instance.
        IAppStartManager startManager = new AppStartManager();

        try {
            IQuBaseManager manager = getApp().getManager(ManagerType.kStartManager);
            if (manager instanceof IAppStartManager) {
                startManager = (IAppStartManager) manager;
            }
        } catch (Exception e) {
        }

        return startManager;
    }

    /**
     * @return 渠道号
     */
    public static String getDtu() {
        String channel = "";
        try {
            ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(getApp().getAppContext());
            if (channelInfo != null) {
                channel = channelInfo.getChannel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing app, missing channel info or an empty channel all end in the default "d001".
        if (TextUtils.isEmpty(channel)) {
            channel = "d001";
        }

        // A leading "d" is stripped, so "d001" returns "001"; other channels are returned
        // unchanged.
        if (channel.startsWith("d")) {
            return channel.substring(1);
        }

        return channel;
    }
}
