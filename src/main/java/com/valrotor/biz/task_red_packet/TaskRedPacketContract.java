/*
 * Defines the view and presenter pair for the task red packet widget. The view can hide the
 * widget, perform the packet click and redraw itself for a given state and config. The presenter
 * receives the user's actions, such as icon, open, gift, follow, chat and comment, plus the
 * finished watch time and the first-gift guest data. Task ids and the packet state are passed in
 * from the view with each action.
 */
package com.valrotor.biz.task_red_packet;

import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.enums.RedPacketState;
import com.minoto.biz.base.mvp.BasePresenter;
import com.minoto.biz.base.mvp.BaseView;
import com.valrotor.biz.voice.view.VoiceDictationView;

public interface TaskRedPacketContract {
    /**
     * The view is bound to its Presenter type through BaseView's generic parameter.
     */
    interface View extends BaseView<Presenter> {
        // 隐藏红包相关的UI
        void hideWidget();

        void performRedPacketClicked();

        // 注意这里主要是UI配置项的更新，并不带红包是否可见的更新
        void updateViewType(RedPacketState viewType, TaskRedPacketConfig config);
    }

    interface Presenter extends BasePresenter {
        // 红包图标点击
        void onRecPacketClicked(RedPacketState viewType, int taskId);
        // 领取红包界面，赠送按钮点击
        void onSendGiftBtnClicked(int taskId);
        // 红包开启后，赠送按钮点击
        void onSendGiftBtnClickedInResultDialog(int taskId, String taskName);
        // 用户看完观看时间
        void onWatchTaskFinish();
        // 第一次送礼
        void onRoomGuestInfoReady(RoomGuestVo item, int isFirstSend, String platformSource);
        // 开启红包
        void onOpenBtnClicked(RedPacketState viewType);
        // 关注
        void onFollowBtnClicked();
        // 直播间聊天
        void onChatBtnClicked();
        // 去评论
        void updateCommentView(VoiceDictationView viewDic, android.view.View view);
    }
}
