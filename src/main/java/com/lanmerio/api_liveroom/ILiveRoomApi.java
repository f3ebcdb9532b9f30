/*
 * Declares, on top of IUquCompApi, what other components can ask of the live room: read or pause
 * the current room, push MessageBean entries, build gift card and gift animation views, enter a
 * room by id or by a fuller EnterRoomInfo, and open gift, friend and user-info dialogs for a
 * RoomBriefUserInfo or a qid.
 */
package com.lanmerio.api_liveroom;

import android.content.Context;

import com.minoto.compmanager.IUquCompApi;
import com.lanmerio.api_liveroom.bean.BaseRoomInfo;
import com.lanmerio.api_liveroom.bean.EnterRoomInfo;
import com.lanmerio.api_liveroom.bean.RoomBriefUserInfo;
import com.lanmerio.api_liveroom.bean.msg.MessageBean;
import com.lanmerio.api_liveroom.view.IGiftAnimView;
import com.lanmerio.api_liveroom.view.IGiftCardView;

public interface ILiveRoomApi extends IUquCompApi {
    /**
     * 设置直播中房间暂停状态
     * @param needPause
     */
    void setLivingNeedPause(boolean needPause);

    /**
     * 获取当前房间信息
     * @return
     */
    BaseRoomInfo getCurrentRoomInfo();

    /**
     * 添加信息
     * @param messageBean
     */
    void addMessage(MessageBean messageBean);

    /**
     * The factories return the views only through the IGiftCardView and IGiftAnimView interfaces,
     * each built against the Context passed in.
     */
    public IGiftCardView createGiftCardView(Context context);
    public IGiftAnimView createGiftAnimView(Context context);

    /**
     * 是否已经完成真人认证
     * @return
     */
    public boolean isCertified();

    /**
     * 跳转到直播间
     * @param roomId
     */
    void goToLiveRoom(long roomId);

    /**
     * @describe 进入直播间
     */
    void tryToEnterRoom();


    /**
     * 跳转到直播间包含更多配置
     * @param roomInfo
     */
    void goToLiveRoom(EnterRoomInfo roomInfo);

    void showGiftDialog(Context context, RoomBriefUserInfo userInfo);

    void atTaChat(String nickName);

    void addFriend(Context context, RoomBriefUserInfo userInfo);

    /**
     * 展示用户信息弹窗
     * @param context
     * @param qid
     */
    void showUserInfoDialog(Context context, long qid);

    public void queryAuthStatus();

    /**
     * 举报
     */
    int getCurrentUserReportRole();
}
