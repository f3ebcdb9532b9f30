/*
 * Declares the view-presenter contract for the watch-time task red packet. The presenter takes in
 * room-guest info, clicks on the packet and its dialog buttons, and the end of the watch
 * countdown. It drives the view through state updates, hiding, simulated clicks and open-packet
 * tips.
 */
package com.valrotor.biz.read_packet_v2;

import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;

/**
 * The two nested interfaces are implemented as a pair, and the BaseView type parameter binds each
 * View to this Presenter.
 */
public interface TaskRedPacketContractV2 {
    interface View extends BaseView<Presenter> {
        /*
         * 根据当前红包状态更新view状态
         */
        void updateViewType(RedPacketState state, TaskRedPacketConfig config);
        /*
         * 隐藏红包view
         * */
        void hideWidget();
        /*
         * 模拟点击红包
         * */
        void performRedPacketClicked();
        /*
         * 尝试显示红包开奖提示
         * */
        void tryToShowOpenPacketTips(String text);
    }

    interface Presenter extends BasePresenter {
        /*
         * 主播信息已就绪
         * */
        void onRoomGuestInfoReady(RoomGuestVo vo, int position, String name);
        /*
         * 观看红包view被点击
         * */
        void onRecPacketClicked(RedPacketState state, int leftWatchSeconds);
        /*
         * 观看红包弹窗中关注按钮被点击了
         * */
        void onFollowBtnClicked();
        /*
         * 观看红包弹窗中领取红包按钮被点击了
         * */
        void onOpenBtnClicked(RedPacketState state);
        /*
         * 结果弹窗中送礼物弹窗按钮被点击了
         * */
        void onSendGiftBtnClickedInResultDialog(int needGoldNum, String anchorName, boolean isOpeningPacket);
        /*
         * 观看直播到时，callback
         * */
        void onWatchTaskFinish();
    }
}
