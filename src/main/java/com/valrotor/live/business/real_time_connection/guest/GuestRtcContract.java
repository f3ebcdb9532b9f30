/*
 * Pairs the guest-side connection widget's view with its presenter. The presenter receives room
 * and anchor data plus button, widget-click and timeout callbacks. It drives the view through UI
 * operations for the voice connection, the connecting panel, dialog text, toasts, room exit and
 * the audio permission request. GuestRtcView implements View and creates GuestRtcPresenter as its
 * Presenter.
 */
package com.valrotor.live.business.real_time_connection.guest;

import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

public interface GuestRtcContract {

    //clz: View
    interface View extends BaseView<Presenter> {
        void showVoiceConnectionUI(int remoteUid);
        void hideVoiceConnectionUI();
        void displayRemoteView();
        void hideRtcConnectingView();
        void updateConnectionViewUI(String avatar, String nickName, String status, boolean closeEnable);
        /**
         * The boolean chooses which of the widget and the connecting panel is shown; text is
         * updated either way.
         */
        void updateDialogUIStatus(String text, boolean visibility);
        void updateDialogText(String text);
        void updateVoiceConnectionViewStatus(boolean isVisible);
        void showToast(String content);
        void exitRoom();
        void requestAudioPermission();
    }

    //clz: Presenter
    interface Presenter extends BasePresenter {
        void onRoomItemReady(RoomItem roomItem);
        void onAnchorInfoReady(RoomGuestVo.AnchorInfo anchorInfo);
        void onRequestAudioConnectionBtnClicked();
        void onCancelAudioConnectionBtnClicked();
        void onQuitConnectingBtnClicked();
        void onQuitConnectingConfirmBtnClicked();
        void onCloseWaitingConnectingBtnClicked();
        void onExitRoomConfirmBtnClicked();
        void onConnectionTimeout();
        void onWidgetClicked();
    }
}
