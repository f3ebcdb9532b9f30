/*
 * Declares app-level operations behind one interface: screen navigation, live and RTC connection
 * state switches, Agora voice start and stop, remote and connecting view updates, sharing, and a
 * factory for the gift treasure dialog. Every method except isTurbo, printHelloWorld,
 * getGiftTreasureDialogFragment and the three share methods takes a Context, while the share
 * methods take an Activity instead.
 */
package com.minoto.biz.base.interfaces;

import android.app.Activity;
import android.content.Context;

import com.minoto.biz.base.bean.RtcConnectType;
import com.minoto.biz.base.bean.UserInfoBase;

public interface IAppBridgeInterface {

    /** 是否涡轮化 */
    boolean isTurbo();
    /** API 环境切换 */
    void switchApi(Context context);

    /** 切换到正在连接状态 */
    void switchToConnectionStatus(Context context, RtcConnectType rtcConnectType);

    /** 切换到退出直播状态 */
    void switchToExitLiveStatus(Context context);

    /** 主播中心 */
    void goToHostCenterActivity(Context context);

    /** 用户个人信息页 */
    void goToInformationActivity(Context context);

    /** 关于我们 */
    void gotoAbout(Context context);

    /** 主播签约 */
    void goToAnchorSignActivity(Context context);

    /**
     * 设置Setting
     */
    void goToSetting(Context context);

    /**
     * 显示远程窗口
     */
    void displayRemoteView(Context context, int type);

    /**
     * 更新连麦中View
     */
    void updateConnectingView(Context context, UserInfoBase userInfoBase);

    /**
     * 搜索
     */
    void gotoSearch(Context context);

    /**
     * 跳转开发者工具
     */
    void goToDevToolActivity(Context context);

    /**
     * 开始声网语音连接
     */
    void startAgoraVoiceConnection(Context context);

    /**
     * 停止声网语音连接
     */
    void stopAgoraVoiceConnection(Context context);

    /**
     * 打印helloWorld
     */
    void printHelloWorld();

    /**
     * 分享
     */
    void share(Activity activity,String title, String content, String titleUrl, String permalinkUrl);

    /**
     * Same parameters as share plus a trailing status String; how status is used is left to the
     * implementation.
     */
    void shareLink(Activity activity,String title, String content, String titleUrl, String permalinkUrl,String status);

    /**
     * Shares an image identified by one card URL rather than title and content.
     */
    void shareImage(Activity activity,String cardUrl);

    /**
     * 获取礼物百宝箱Dialog
     */
    IGiftTreasureDialogFragment getGiftTreasureDialogFragment();

}
