package com.minoto.live.api.component;

import android.content.Context;

import com.minoto.compmanager.IUquCompApi;

import java.util.List;

/**
 * Module API that the task component looks up through
 * UquCompManager.getModule(IComponentApi.class, ITaskApi.class). Every caller there checks for a
 * null result before using it.
 */
public interface IComponentApi extends IUquCompApi {
    /**
     * 随机访问房间
     */
    public void randomVisitRoom();

    /**
     * 直接退出
     */
    public void exitHome();

    /**
     * 开启直播间
     * @param context 上下文
     * @param data 直播间数据
     */
    void startLiveActivity(Context context, String data);
    /**
     * Same as the two-argument form, with an added pageSource string. TaskModule's two-argument
     * call passes data as a JSON array of RoomItem.
     */
    void startLiveActivity(Context context, String data, String pageSource);

    /**
     * 开启私信列表
     * @param context 上下文
     */
    public void startWhisperListActivity(Context context);

    /**
     * 开启最近访问
     * @param context
     */
    public void startWatchHistoryActivity(Context context);

    /**
     * 获取当前直播间id
     * @return
     */
    public String getCurrentRoomId();

    /**
     * 跳转用户信息页
     * @param context 上下文
     * @param userId 用户id
     */
    public void startUserInfoActivity(Context context, long userId);

    /**
     * 当前用户是否是粉丝
     * @return
     */
    public boolean isJoinCurrentAnchorFans();

    /**
     * 加入当前主播粉丝团
     */
    public void joinCurrentAnchorFans(JoinFansListener listener);

    /**
     * 关注当前主播
     */
    public void followCurrentAnchor(FollowListener listener);

    /**
     * 是否关注了当前主播
     * @return
     */
    public boolean isFollowCurrentAnchor();

    /**
     * 请求账号等级
     */
    public void requestAccountHierarchy();

    /**
     * 显示聊天输入弹窗
     */
    public void showChatInput();

    /**
     * 显示礼物面板
     */
    public void showGiftPanel();

    /**
     * 获取当前主播id
     * @return
     */
    public String getCurrentAnchorId();

    /**
     * 显示滑动引导弹窗
     */
    public void showSlideGuide();

    /**
     * 发送礼物
     * @param goodId 礼物id
     * @param num 礼物数量
     */
    public void sendGift(String goodId, int num);

    /**
     * 显示宝箱
     * @param forceShow 是否强制显示
     */
    public void showGoldBox(boolean forceShow);

    public void showRechargeGuideDialog(String guide);
    public void uploadLogs();
    public void goFeedbackIndex();
    /**
     * 返回可见的钻石礼物
     * @return
     */
    public List<Object> getVisiableZuanGift();

    /**
     * 通知红包状态
     * @param status 状态
     */
    public void notifyRedPacketStatus(boolean status);

}
