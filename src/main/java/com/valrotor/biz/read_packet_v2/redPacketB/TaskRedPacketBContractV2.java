/*
 * Defines the two sides of the task red packet B feature. The view renders the packet's state and
 * tips. The presenter receives the user actions, the end of the watch task and the room guest
 * info.
 */
package com.valrotor.biz.read_packet_v2.redPacketB;

import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

public interface TaskRedPacketBContractV2 {
    interface View extends BaseView<Presenter> {
        void updateViewType(RedPacketState state, TaskRedPacketConfig config);

        void tryToShowOpenPacketTips(String tipText);

        void hideWidget();

        void performRedPacketClicked();
    }

    interface Presenter extends BasePresenter {
        void onFollowBtnClicked();

        void onOpenBtnClicked(RedPacketState redPacketState);

        void onWatchTaskFinish();

        void onRoomGuestInfoReady(RoomGuestVo guestInfo, int gender, String anchorUid);

        /**
         * The widget passes its current state and the remaining watch seconds it has tracked from
         * its countdown.
         */
        void onRecPacketClicked(RedPacketState redPacketState, int leftToFinishSeconds);

        void onSendGiftBtnClickedInResultDialog(int giftUid, String giftName);
    }
}
