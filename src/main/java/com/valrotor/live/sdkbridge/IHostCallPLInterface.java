/*
 * Declares the calls the host makes into the live module: logging a user in or out, setting up the
 * account and app, passing WeChat pay results, and opening live rooms or the entry fragment.
 */
package com.valrotor.live.sdkbridge;

import android.content.Context;

/**
 * Calls from the host into the live module.
 */
public interface IHostCallPLInterface {

    void loginToLive(String userId, String qttToken);

    void initAccount();

    void loginOut();

    void initAppOnCreate();

    void handleWechatPay(int errCode);

    void jumpToLiveRoom(Context context, String id, int enterType);

    void jumpToLiveRoomWithAgreement(Context context, String agreement);

    void setEnterPluginFrom(int type);

    String getPluginVersion();

    String createEntryFragment();

    void selectLiveTab();
}
