/*
 * Everything the live module asks of its host app on top of the account callbacks. This covers the
 * host context, user and anchor state, page launches, the IM connection, tip configuration,
 * sharing, reporting, and follow, block and report actions on users. Follow, unfollow, block and
 * unblock return RxJava Flowables for the caller to subscribe to; the rest are plain calls or
 * getters.
 */
package com.minoto.biz.base.app;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.View;

import com.minoto.biz.base.bean.ChatTipsConfig;
import com.minoto.biz.base.bean.lottery.LotteryBaseConfig;
import com.valrotor.biz.basemodule.im.IUQIm;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface IHostAppProxy extends IAccountProxy {
    /**
     * 宿主Context
     */
    Context getHostContext();

    void startUserInfoActivity(Context context, long memberId);

    void startAnchorSignActivity();

    boolean isAnchor();

    boolean isAnchorLiving();

    boolean isDev();

    void requestAccountHierarchy();

    /**
     * 获取用户等级
     */
    String getUserLevel();

    /**
     * 是否强制http请求
     *
     * @return
     */
    boolean wasDisableApiEncode();

    /**
     * 设置是否开启httpdns
     *
     * @param enable
     */
    void setHttpdnsOpen(boolean enable);

    void requestConfigQuickEnter();

    void setLotteryBaseConfig(LotteryBaseConfig config);

    void queryAuthStatusAli();

    void connectIM();
    /**
     * im链接状态
     */
    boolean isIMConnected();
    IUQIm getIM();
    boolean hasMarkedNewVersion();

    void markNewVersion();

    String getCurrentRoomId();

    /**
     * Takes the activity to share from, plus room, lesson, title, description and event-type
     * strings.
     */
    void shareLink(Activity activity, String supportRoom,
                   String liveLessonID, String shareTitle,
                   String shareDesc, String eventType);

    ChatTipsConfig getSDKHomeConfig();

    void forbidTips();

    void resumeTips();

    int getTipShowAfter();

    void updateTipsConfig(ChatTipsConfig config);

    void report(String message, HashMap<String, String> map);

    void report(String message);

    /**
     * The pair holds a success flag and a string whose content is up to the implementation.
     */
    Flowable<Pair<Boolean, String>> followUser(final long memberId);

    void reportUser(View parent,long memberId);
    Flowable<Boolean> blockUser(long memberId);

    Flowable<Boolean> unBlockUser(long memberId);

    Flowable<Boolean> unFollowUser(long memberId);

    void showRepelUserDialog(FragmentManager manager);
}
