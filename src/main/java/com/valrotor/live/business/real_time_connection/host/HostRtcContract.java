/*
 * Defines the two sides of the host's real-time connection screen: the View takes UI commands such
 * as switching between audio and video connection or leaving the room, and the Presenter takes
 * room data, clicks and the host's request switch.
 */
package com.valrotor.live.business.real_time_connection.host;

import com.valrotor.common_define.beans.RoomDataBean;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_ui.mvp.BasePresenter;
import com.valrotor.common_ui.mvp.BaseView;

public interface HostRtcContract {
    interface View extends BaseView<Presenter> {
        void updateConnectingUI(String txt);

        void updateAudioConnectionUI();

        void updateVideoConnectionUI(int remoteUid);

        void updateAudioConnectionSopUI();

        void tryToJoinAgoraChannelViaVoice();

        void exitLiveRoom();

        void showRemoteUserOfflineToast();

        void updateConnectingView(UserInfoBase info);
    }

    interface Presenter extends BasePresenter {

        /**
         * Receives the room bean together with the host uid and the current online user count.
         */
        void onRoomDataReady(RoomDataBean bean,int hostUid,int onlineUserCount);

        void onWidgetClicked();

        void onLoadMoreConnectionRequest();

        void onHostEnableConnectionStatueChange(boolean isOpen);

        void onQuitConnectingBtnClicked();

        void onQuitConnectingConfirmBtnClicked();

        void onExitRoomConfirmBtnClicked();
    }
}
