/*
 * Gives static access to the registered app, to the AppConfig version constants, and to the
 * distribution channel that Walle reads from the package.
 */
package com.valrotor.common_define.utility;

import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.valrotor.common_define.env.AppConfig;
import com.valrotor.common_define.interfaces.IYQApp;

import java.lang.ref.WeakReference;

public class AppUtils {

    /**
     * Held weakly, so getApp returns null both before registerApp and once the app has been
     * collected.
     */
    private static WeakReference<IYQApp> mWeakApp = null;
    public static void registerApp(IYQApp app) {
        mWeakApp = new WeakReference<>(app);
    }

    public static IYQApp getApp(){
        return mWeakApp != null ? mWeakApp.get() : null;
    }

    public static int getAppVersionCode(){
        return AppConfig.VERSION_CODE;
    }

    public static String getAppVersionName() {
        return AppConfig.VERSION_NAME;
    }

    public static String getDtu() {
        String dtu = "";
        try {
            // With no registered app, getApp() is null and the resulting exception is caught like
            // any read failure, leaving dtu empty.
            ChannelInfo info = WalleChannelReader.getChannelInfo(getApp().getInstance());
            if (info != null) {
                dtu = info.getChannel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty channel falls back to d001, and a leading d is then dropped. So d001 gives 001
        // and d123 gives 123, while a channel without the d passes through unchanged.
        if (TextUtils.isEmpty(dtu))
            dtu = "d001";
        if (dtu.startsWith("d"))
            dtu = dtu.substring(1);
        return dtu;
    }
}
