/*
 * Declares the guest room MVP contract: the view reports a failed join or sets up its data, and
 * exposes its room view model, hosting activity and fragment, while the presenter only starts
 * joining the room.
 */
package com.valrotor.live.liveroom;

import com.valrotor.common_ui.mvp.BaseView;
import com.valrotor.live.liveroom.base.ControllerActivity;
import com.valrotor.live.liveroom.base.ControllerFragment;

public interface GuestRoomContract {
    interface View extends BaseView<Presenter> {
        /**
         * 加入巡房失败
         */
        void joinRoomFailed();
        /**
         * 数据初始化
         */
        void initData();

        RoomViewModel getRoomViewModel();

        ControllerActivity getActivity();

        ControllerFragment getFragment();
    }

    interface Presenter {
        void joinRoom();
    }
}
