/*
 * Implements the bridge interface by forwarding each call to a class on the app side, and keeps no
 * fields of its own. Navigation calls start screens directly or through an ARouter path. Sharing
 * calls go to ShareUtils after a null check on the activity. Live-connection calls act only when
 * the given Context is a QnHostLiveActivity and are ignored for any other context.
 */
package com.valrotor.common.spi;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.biz.base.bean.RtcConnectType;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.interfaces.IGiftTreasureDialogFragment;
import com.minoto.biz.persional.activity.AnchorSignActivity;
import com.valrotor.biz.business.about.AboutActivity;
import com.valrotor.biz.gifttreasure.GiftTreasureDialogFragment;
import com.valrotor.biz.utils.ShareUtils;
import com.valrotor.dev.DevToolsActivity;
import com.valrotor.live.activity.InformationActivity;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.activity.SettingActivity;
import com.valrotor.live.util.AccountUtils;
import com.valrotor.stream.UqStreamingManager;

//SPI模式加载
public class AppBridgeImpl implements IAppBridgeInterface {

    @Override
    public void printHelloWorld() {
        System.out.println("AppBridgeImpl In App");
    }

    @Override
    public IGiftTreasureDialogFragment getGiftTreasureDialogFragment() {
        return GiftTreasureDialogFragment.newInstance();
    }

    @Override
    public void switchApi(Context view) {
        AccountUtils.switchApi(view);
    }

    @Override
    public void gotoSearch(Context context) {
        // The context argument is not used here. ARouter resolves the page by this path string, so
        // the target must be registered under exactly this path.
        ARouter.getInstance().build("/uqulive_app/page/search_activity").navigation();
    }

    @Override
    public void gotoAbout(Context context) {
        AboutActivity.startActivity(context);
    }

    @Override
    public void goToSetting(Context view) {
        SettingActivity.startActivity(view);
    }

    @Override
    public void goToHostCenterActivity(Context context) {
    }

    @Override
    public void goToInformationActivity(Context view) {
        InformationActivity.startActivity(view);
    }

    @Override
    public void goToDevToolActivity(Context view) {
        DevToolsActivity.startActivity(view);
    }

    @Override
    public void goToAnchorSignActivity(Context context) {
        AnchorSignActivity.startActivity(context);
    }

    @Override
    public void switchToConnectionStatus(Context context, RtcConnectType userInfo) {
        // instanceof is false for null and for any other activity type, so such calls return
        // without doing anything.
        if (context instanceof QnHostLiveActivity) {
            ((QnHostLiveActivity) context).switchToConnectionStatus(userInfo);
        }
    }

    @Override
    public void displayRemoteView(Context context, int uid) {
        // A uid for which there is no remote stream is passed through unchanged; this method does
        // no checking.
        if (context instanceof QnHostLiveActivity) {
            ((QnHostLiveActivity) context).displayRemoteView(uid);
        }

    }

    @Override
    public void startAgoraVoiceConnection(Context context) {
        if (context instanceof QnHostLiveActivity) {
            ((QnHostLiveActivity) context).startAgoraVoiceConnection();
        }
    }

    @Override
    public void stopAgoraVoiceConnection(Context context) {
        if (context instanceof QnHostLiveActivity) {
            ((QnHostLiveActivity) context).stopAgoraVoiceConnection();
        }
    }

    @Override
    public void switchToExitLiveStatus(Context context) {
        if (context instanceof QnHostLiveActivity) {
            ((QnHostLiveActivity) context).switchToExitLiveStatus();
        }
    }

    @Override
    public void updateConnectingView(Context context, UserInfoBase userInfo) {
        if (context instanceof QnHostLiveActivity) {
            ((QnHostLiveActivity) context).updateConnectingView(userInfo);

        }
    }

    @Override
    public void shareLink(Activity context, String url, String profileUrl, String title, String description, String second) {
        // A null activity skips sharing silently instead of failing.
        if (context != null) {
            ShareUtils.shareLink(context, url, profileUrl, title, description, second);
        }
    }

    @Override
    public void share(Activity context, String shareUrl, String title, String description, String second) {
        if (context != null) {
            // Uses the five-argument ShareUtils overload, which takes no profile URL.
            ShareUtils.shareLink(context, shareUrl, title, second, description);
        }
    }

    @Override
    public void shareImage(Activity context, String second) {
        if (context != null) {
            ShareUtils.shareImage(context, second);
        }
    }
    @Override
    public boolean isTurbo() {
        // Reads the streaming manager's static flag on every call, so it reflects the current
        // value and not one cached here.
        return UqStreamingManager.isTurbo();
    }
}
