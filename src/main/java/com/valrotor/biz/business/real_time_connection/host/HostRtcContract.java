/*
 * Defines how the host side of the real-time connection feature splits work. The presenter
 * receives room data and host actions: widget clicks, exit and quit confirmations, loading more
 * requests, and turning connections on or off. The view carries out the connection switches and UI
 * changes the presenter asks for.
 */
package com.valrotor.biz.business.real_time_connection.host;

import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface HostRtcContract {

    interface View extends BaseView<Presenter>{

        void tryToJoinAgoraChannelViaVoice();
        void updateAudioConnectionUI();
        void updateAudioConnectionSopUI();
        void updateVideoConnectionUI(int remoteUid);

        void updateConnectingView(UserInfoBase remoteUserInfoBase);
        /**
         * HostRtcView passes this string on as HTML text, not as a user object.
         */
        void updateConnectingUI(String remoteUserInfoBase);
        void showRemoteUserOfflineToast();
        void exitLiveRoom();
    }


    interface Presenter extends BasePresenter {

        void onRoomDataReady(RoomDataBean roomDataBean, int renterEvent, int systemEvent);

        void onWidgetClicked();

        void onExitRoomConfirmBtnClicked();

        void onQuitConnectingBtnClicked();

        void onQuitConnectingConfirmBtnClicked();

        void onLoadMoreConnectionRequest();

        void onHostEnableConnectionStatueChange(boolean isEnable);
    }

}
