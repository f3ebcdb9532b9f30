/*
 * Declares the two sides of the guest's real-time link screen. The Presenter receives room data,
 * anchor changes and every button or timer event. It answers by calling View methods, which update
 * the connection widget and waiting panel, show toasts, ask for audio permission, and start or
 * stop the voice or remote video link in the hosting activity.
 */
package com.valrotor.biz.business.real_time_connection.guest;

import com.dravarix.qttlivevideo.VideoPlayer;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

/**
 * Description: Rtc Presenter and Rtc View
 */
public interface GuestRtcContract {
    /**
     * Each method here is one input to the guest link logic: room and anchor data to act on, or a
     * user click or timer event to react to.
     */
    interface Presenter extends BasePresenter {
        // 房间信息，包括主播信息
        void onRoomItemReady(RoomItem roomItem);

        // 主播信息变化回调
        void onAnchorInfoReady(RoomGuestVo.AnchorInfo anchorInfo);

        // 语音连接小窗口被点击
        void onWidgetClicked();

        // 退出房间确认按钮点击
        void onExitRoomConfirmBtnClicked();

        // 申请音频连接按钮点击
        void onRequestAudioConnectionBtnClicked();

        // 关闭匹配连线
        void onCloseWaitingConnectingBtnClicked();

        // 取消音频申请连接按钮点击
        void onCancelAudioConnectionBtnClicked();

        // 连接超时，自动由UI层触发
        void onConnectionTimeout();

        // 退出连麦按钮点击
        void onQuitConnectingBtnClicked();

        // 退出连麦确认按钮点击
        void onQuitConnectingConfirmBtnClicked();
    }

    /**
     * These are outputs the presenter calls to change the screen. Implementations may need to move
     * work onto the UI thread, since callers give no thread guarantee.
     */
    interface View extends BaseView<Presenter> {
        // 更新连接面板UI
        void updateDialogUIStatus(String clockText, boolean btnStatus);

        // 更新等待匹配UI
        void updateConnectionViewUI(String imageUrl, String text, String clockText, boolean closable);

        // 更新icon文字
        void updateDialogText(String clockText);

        // 显示语音连线界面
        void showVoiceConnectionUI(int remoteUid);

        // 隐藏语音连线界面
        void hideVoiceConnectionUI();

        // 退出房间
        void exitRoom();

        // 更新语音连线view状态
        void updateVoiceConnectionViewStatus(boolean visible);

        // 设置远端画面，用于视频连线
        void setRemoteView(VideoPlayer videoPlayerView);

        // 展示远端画面
        void displayRemoteView();

        // 展示错误信息Toast
        void showToast(String message);

        // 隐藏RtcView
        void hideRtcConnectingView();

        // 申请Rtc的音频权限
        void requestAudioPermission();
    }
}
