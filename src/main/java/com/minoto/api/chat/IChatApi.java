/*
 * Declares the chat component's contract: opening chat screens, popups, the chat list and the
 * message center, plus queries and toggles for visitors, favorites, online status, unread counts,
 * cached popups and push settings. Methods returning an RxJava Flowable deliver their answer only
 * to subscribers, while the void methods return nothing to the caller.
 */
package com.minoto.api.chat;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.minoto.compmanager.IUquCompApi;

import io.reactivex.Flowable;

public interface IChatApi extends IUquCompApi {

    /**
     * 标记访客
     */
    Flowable<Boolean> markVisitor(long toQid);

    /**
     * 打开聊天
     */
    void openChat(Context context, ChatObject obj);

    /**
     * 打开聊天弹窗
     */
    void openChatPopup(FragmentActivity context, ChatObject obj);

    /**
     * 跳转到聊天列表
     *
     * @param showStrangerTab true 为展示陌生人tab页面
     */
    void openChatList(FragmentActivity context, boolean showStrangerTab, boolean showSecretary);

    // 加载红点
    void loadRedDot();

    /**
     * 查询用户在线状态
     */
    Flowable<QLoveOnlineStatusEnum> getUserOnlineStatus(long toQid);

    /**
     * 跳转到消息中心
     */
    void openMyMessage(Context context);

    // 获取当前未读信息
    int getUnreadMsgCnt();

    /**
     * Takes the activity, a qpId string and the intiveType code, and delivers an
     * InviteFriendResult to subscribers.
     */
    Flowable<InviteFriendResult> inviteFriend(FragmentActivity activity, String qpId, int intiveType);

    /**
     * 清除被屏蔽的消息弹窗
     */
    void clearCachedPopUp();

    /**
     * 收藏会话
     */
    Flowable<Boolean> favorite(long qid);

    /**
     * 查询是否是收藏会话
     */
    Flowable<Boolean> isFavorite(long qid);

    /**
     * 展示消息入口
     */
    void showChatEntrance(FrameLayout container);

    /**
     * 隐藏入口
     */
    void hideChatEntrance();

    /**
     * 查询push开关
     */
    Flowable<Boolean> queryPushSwitch();

    /**
     * 修改push开关
     */
    Flowable<Boolean> switchPush(boolean open);
}
