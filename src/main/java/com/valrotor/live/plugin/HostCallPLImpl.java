/*
 * Implements the calls the host app makes into the live plugin: login and logout, app start-up,
 * WeChat pay results, opening a live room, recording the entry source, reporting the version, and
 * creating the entry fragment. Each method except getPluginVersion wraps its work in a catch of
 * Throwable that logs the stack trace, so a failure in the plugin never reaches the host. Most
 * calls log under the tag "uqulive".
 */
package com.valrotor.live.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.business.channel.ChannelFragmentC;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IHostCallPLInterface;
import com.valrotor.live.sdkbridge.ILiveFragmentInterface;

/**
 * 宿主调用直播插件的接口实现
 */
public class HostCallPLImpl implements IHostCallPLInterface {

    @Override
    public void loginToLive(String userId, String qttToken) {
        Log.e("uqulive", "loginToLive");
        // The check is strictly greater than KITKAT (API 19), so this runs only on API 20 and
        // above.
        try {
            // > android 4.4 才能用
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // The login is passed to QuAccountManager only when both the user id and the token
                // are non-empty.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(qttToken)) {
                    QuAccountManager.getInstance().onQttLogined(userId, qttToken);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAccount() {
        Log.e("uqulive", "initAccount");
        try {
            // > android 4.4 才能用
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loginOut() {
        Log.e("uqulive", "loginOut");
        try {
            // > android 4.4 才能用
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                QuAccountManager.getInstance().logout();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAppOnCreate() {
        // Obtaining QuAccountManager and the IM instance here creates them at app start. The
        // plugin config is set up afterwards.
        try {
            Log.e("uqulive", "initRongIM");
            QuAccountManager.getInstance();
            UqImManager.getUqIm();
            LiveApp.initPluginConfig();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleWechatPay(int errCode) {
        try {
            Log.e("uqulive", "handleWechatPay errCode: " + errCode);
            // Looks up the wallet module through UquCompManager. The pay result is ignored if no
            // wallet module is registered.
            IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
            if (walletApi != null) {
                walletApi.handleWechatPay(errCode, "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jumpToLiveRoom(Context context, String id, int enterType) {
        try {
            Log.e("uqulive", "jumpToLiveRoom anchorId: " + id + " from:" + enterType);
            // Builds an in-app URI whose args JSON carries id, followed by "-1", as roomId and
            // enterType as from.
            String url = String.format("app://jump.app.example/page/live?args={\"roomId\":%s-1,\"from\":%d}", id, enterType);
            // NEW_TASK is added because the caller's context may not be an activity.
            Intent intent = new Intent("android.intent.action.LIVESPLASH");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("nav_arg_uri_key", url);
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jumpToLiveRoomWithAgreement(Context context, String agreement) {
        try {
            // Null or empty agreements are logged and ignored. Otherwise the string is parsed as a
            // URI and opened with ACTION_VIEW.
            if (TextUtils.isEmpty(agreement)) {
                Log.e("uqulive", "jumpToLiveRoom agreement协议数据为空");
                return;
            }
            Log.e("uqulive", "jumpToLiveRoom agreement: " + agreement);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(agreement));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEnterPluginFrom(int type) {
        try {
            Log.e("uqulive", "setEnterPluginFrom from:" + type);
            // The entry source is dropped if no start manager is available.
            IAppStartManager appStartManager = ApplicationUtils.getStartManager();
            if (appStartManager != null) {
                appStartManager.setEnterPluginFrom(type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPluginVersion() {
        return LiveConfig.VERSION_NAME;
    }

    @Override
    public String createEntryFragment() {
        // Returns "" if creating the fragment throws. If only the attach throws, the key already
        // built is still returned.
        String key = "";
        try {
            ChannelFragmentC channelFragmentC = new ChannelFragmentC();
            // Interface name plus identity hash gives each fragment instance its own key, so
            // several entry fragments can be registered side by side.
            key = ILiveFragmentInterface.class.getName() + "" + System.identityHashCode(channelFragmentC);
            // The host uses the returned key to look up this fragment through CallHandle.
            CallHandle.attach(key, channelFragmentC);
            return key;
        } catch (Throwable t) {
            Log.e("uqulive", "createEntryFragment Throwable:" + t.getMessage());
        }
        return key;
    }

    @Override
    public void selectLiveTab() {
        // Only logs the call; no tab is switched here.
        Log.e("uqulive", "selectLiveTab ");
    }
}
