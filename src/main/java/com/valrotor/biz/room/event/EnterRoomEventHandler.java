/*
 * Applies the result of entering a live room to the RoomFragment. The RoomGuestVo in msg.obj seeds
 * the fragment, the aggregation entries, the follow state and a follow report. The public chat is
 * then filled in order (an advocacy message, any history, the user's own enter message), and the
 * enter and noble animations play. Last come the equity dialog and up to two passive-dialog
 * listeners, one for a noble experience card and one for a noble promotion image; card activation
 * goes through activeNobleCard. Without guest data, the advocacy message and (when logged in) the
 * own-enter message are still added.
 */
package com.valrotor.biz.room.event;

import android.os.Message;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.NobleConfigBean;
import com.minoto.biz.base.bean.NobleExperienceCardBean;
import com.minoto.biz.base.bean.PropagateConfigBean;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.im.HistoryMsg;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.passivedialog.PassiveDialogUtils;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.RoomSourceUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.aggregation.AggregationEntryType;
import com.valrotor.biz.aggregation.AggregationManager;
import com.valrotor.biz.aggregation.entry.SuperAdminEntry;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMLocalMsgFactory;
import com.valrotor.biz.liveroom.dialog.CommonImageDialogBottomClose;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.noble.AbilityNotifyDialog;
import com.valrotor.biz.noble.NobleManager;

/**
 * @description 进入房间事件处理
 */
public class EnterRoomEventHandler implements IEventHandler {
    @Override
    public void handle(RoomFragment fragment, Message msg) {

        // Later steps pass the activity to message factories and dialogs, so a detached fragment
        // stops here.
        if(fragment.getActivity() == null){
            return;
        }
        // Flags a hosting LiveActivity with setNeedRandom(true) before any room data is applied;
        // other hosts skip this.
        if(fragment.getActivity() instanceof LiveActivity) {
            ((LiveActivity)fragment.getActivity()).setNeedRandom(true);
        }
        RoomGuestVo roomGuestVo = null;
        // Any other payload, including null, leaves roomGuestVo null.
        if (msg.obj instanceof RoomGuestVo){
            roomGuestVo = (RoomGuestVo) msg.obj;
        }
        if(roomGuestVo != null && fragment != null) {
            fragment.initData(roomGuestVo);
            fragment.setJoinFansNum(roomGuestVo.memberNum);
            EventBusUtils.post(roomGuestVo);
            // Patrollers get the super-admin entry in the aggregation manager, and everyone else
            // has it removed, so the entry set matches this guest's role. The bus post that
            // follows tells listeners to refresh.
            if (roomGuestVo.isPatroller()) {
                AggregationManager.getInstance().putEntry(new SuperAdminEntry());
            } else {
                AggregationManager.getInstance().removeEntry(AggregationEntryType.SUPER_ADMIN);
            }
            BusUtils.post("AGGREGATION_ENTRY_UPDATE");
            RoomSourceUtils.getInstance().setIfFollow(roomGuestVo.getIsFollow());
            // The report's author id stays empty when the guest data carries no anchor info.
            String anchorId = "";
            if (roomGuestVo.getAnchorInfo() != null) {
                anchorId = roomGuestVo.getAnchorInfo().anchorId;
            }
            new ReportUtils.Build().event("get_follow")
                    .appendExtendInfo("home_source", "" + RoomSourceUtils.getInstance().getRoomSource())
                    .appendExtendInfo("if_follow", "" +  RoomSourceUtils.getInstance().getIfFollow())
                    .appendExtendInfo("authorid", anchorId + "")
                    .report();
        }
        // Started before the passive-dialog listeners below are registered.
        PassiveDialogUtils.start();

        // The advocacy message is added first, ahead of the history and enter messages, which
        // fixes their order in the chat list.
        UqImMessage imMessage = IMLocalMsgFactory.createRoomAdvocacyMsg(fragment.getActivity());
        handlePublicChatMsg(fragment, imMessage);
        if (roomGuestVo != null && roomGuestVo.charHistoryList != null) {
            //历史消息数据
            for (HistoryMsg msgItem : roomGuestVo.charHistoryList) {
                // Null entries in the history list are skipped rather than turned into chat
                // messages.
                if (msgItem == null) {
                    continue;
                }
                UqImMessage historyMsg = IMLocalMsgFactory.createHistoryMsg(msgItem);
                handlePublicChatMsg(fragment, historyMsg);
            }
        }

        if (QuAccountManager.getInstance().isLogin()) {
            // The user's own enter message follows the history; it is added whenever the user is
            // logged in.
            UqImMessage meGuestMsg = IMLocalMsgFactory.createMeEnterMsg(roomGuestVo);
            handlePublicChatMsg(fragment, meGuestMsg);
        }

        // 高粉丝等级用户提示
        if (QuAccountManager.getInstance().isLogin() && roomGuestVo != null && roomGuestVo.getShow() == 1) {
            // Only a logged-in user whose guest data has show equal to 1 gets this high-fan-level
            // notice. It goes through addHeightFansJoinRoom instead of the chat list.
            UqImMessage meGuestMsg = IMLocalMsgFactory.createHeightFansJoinRoom(roomGuestVo);
            if(fragment.mVideoContenView != null) {
                fragment.mVideoContenView.addHeightFansJoinRoom(meGuestMsg);

            }
        }

        if(roomGuestVo != null){
            //进房动画
            RoomEnterMessage roomEnterMessage = IMLocalMsgFactory.createEnterRoomMsg(roomGuestVo);
            // The basic enter animation needs both the video content view and its animation
            // container; the noble seat and opening animations also need the frame animation view.
            if(fragment.mVideoContenView != null && fragment.mVideoContenView.mRoomAnimateContainView != null) {
                fragment.mVideoContenView.mRoomAnimateContainView.enterRoomAnimation(roomEnterMessage);
                if(fragment.mVideoContenView.enterRoomFrameAnimationView != null) {
                    payNobleEnterAnimation(fragment, roomGuestVo, roomEnterMessage);
                    playNobleOpenAnimation(fragment, roomGuestVo, roomEnterMessage);
                }
            }
        }

        if(roomGuestVo != null){
            //权益说明
            AbilityNotifyDialog.show(fragment.getActivity(), roomGuestVo.bigUserEquity);
        }

        if (roomGuestVo != null) {
            if (roomGuestVo.userMemberCardVisitRoomVo != null) {
                NobleExperienceCardBean userMemberCardVisitRoomVo = roomGuestVo.userMemberCardVisitRoomVo;
                if (userMemberCardVisitRoomVo.getIsHave()) {
                    // The card dialog goes through the passive-dialog module. The listener is
                    // registered under 50, shows the card image only when called with state 50,
                    // and dismisses slot 50 for any other state. Clicking the dialog calls
                    // activeNobleCard, and the exposure and click reports carry the card's member
                    // level.
                    IPassiveDialogApi module = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
                    if (module != null) {
                        module.addOnShowListener(50,
                                state -> {
                                    if (state == 50) {
                                        CommonImageDialogBottomClose imageDialogBottomClose = CommonImageDialogBottomClose.showImageDialog(userMemberCardVisitRoomVo.getMemberCardImgUrl(), userMemberCardVisitRoomVo.width, userMemberCardVisitRoomVo.height);
                                        if (imageDialogBottomClose != null){
                                            imageDialogBottomClose.setDialogClickListener(() -> {
                                                activeNobleCard(fragment.roomId, fragment);
                                            });
                                            ReportUtils.Build nobleExperienceExposureBuild = ReportUtils.createBuild().event("noble_experience_exposure")
                                                    .appendExtendInfo("noble_type", "" + userMemberCardVisitRoomVo.userMemberLevel);
                                            ReportUtils.Build clickReportBuild = ReportUtils.createBuild().event("noble_experience_click")
                                                    .appendExtendInfo("noble_type", "" + userMemberCardVisitRoomVo.userMemberLevel);
                                            imageDialogBottomClose.setClickReportBuild(clickReportBuild);
                                            imageDialogBottomClose.setShowReportBuild(nobleExperienceExposureBuild);
                                        }
                                    }else {
                                        if (module != null) {
                                            module.dismiss(50);
                                        }
                                    }
                                });
                    }
                }
            }
        }

        if (roomGuestVo != null) {
            if (roomGuestVo.userMemberPropagateConfig != null) {
                IPassiveDialogApi module = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
                if (module != null) {
                    // roomGuestVo is assigned twice above, so the lambda captures this effectively
                    // final copy instead.
                    RoomGuestVo propagateGuestVo = roomGuestVo;
                    module.addOnShowListener(50,
                            state -> {
                                // Same slot-50 pattern as the card. On state 50 the promotion
                                // image opens with link type 1 and the config's web URL as its
                                // jump URL; any other state dismisses slot 50.
                                if (state == 50 && propagateGuestVo != null) {
                                    PropagateConfigBean.UserMemberPropagateConfigBean userMemberPropagateConfig = propagateGuestVo.userMemberPropagateConfig;
                                    CommonImageDialogBottomClose imageDialogBottomClose = CommonImageDialogBottomClose.showImageDialog(userMemberPropagateConfig.getImgUrl(), userMemberPropagateConfig.getWidth(), userMemberPropagateConfig.getHeight());
                                    if (imageDialogBottomClose != null){
                                        imageDialogBottomClose.setLinkType(1);
                                        imageDialogBottomClose.setJumpUrl(userMemberPropagateConfig.getWebUrl());
                                        ReportUtils.Build nobleExperienceExposureBuild = ReportUtils.createBuild().event("noble_window_exposure")
                                                .appendExtendInfo("noble_type", "" + QuAccountManager.getInstance().getUserMemberLevel())
                                                .appendExtendInfo("noble_window_type", "1");
                                        ReportUtils.Build clickReportBuild = ReportUtils.createBuild().event("noble_entrance")
                                                .appendExtendInfo("entrance_position", "6");
                                        imageDialogBottomClose.setClickReportBuild(clickReportBuild);
                                        imageDialogBottomClose.setShowReportBuild(nobleExperienceExposureBuild);
                                    }
                                }else {
                                    if (module != null) {
                                        module.dismiss(50);
                                    }
                                }
                            });
                }
            }
        }

    }

    /**
     * Requests activation of the noble experience card for the room. On a successful response that
     * still reports a card, a new card image dialog opens. When it is dismissed and the response
     * carries member-level config, the LiveActivity shows the noble guide widget and the account's
     * stored member level is set to that level.
     */
    private void activeNobleCard(String roomId, RoomFragment roomFragment) {
        HttpRequestManager.instance().activeNobleCard(roomId, new RequestCallBack<NobleExperienceCardBean>() {
            @Override
            public void success(NobleExperienceCardBean nobleExperienceCardBean) {
                if (nobleExperienceCardBean != null && nobleExperienceCardBean.getIsHave()){
                    CommonImageDialogBottomClose imageDialogBottomClose = CommonImageDialogBottomClose.showImageDialog(nobleExperienceCardBean.getMemberCardImgUrl(), nobleExperienceCardBean.width, nobleExperienceCardBean.height);
                    if (imageDialogBottomClose != null) {
                        imageDialogBottomClose.setOnDismissListener(dialog -> {
                            NobleConfigBean userMemberQueryVo = nobleExperienceCardBean.userMemberQueryVo;
                            if (userMemberQueryVo != null && roomFragment != null && roomFragment.getActivity() instanceof LiveActivity) {
                                ((LiveActivity) roomFragment.getActivity()).showNobleGuideWidget(userMemberQueryVo.userMemberLevel);
                                QuAccountManager.getInstance().setUserMemberLevel(userMemberQueryVo.userMemberLevel);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 自己进入当前房间时播放贵族进场动画
     */
    private void payNobleEnterAnimation(RoomFragment fragment, RoomGuestVo roomGuestVo, RoomEnterMessage roomEnterMessage){
        //自己进当前房间
        boolean isCurrentRoom = false;
        // A null fragment room id becomes an empty string so equals can be called, and the seat
        // animation plays only when it matches roomData's room id. For room id "123" and
        // roomData.roomId "123" it plays; if roomData.roomId is null, equals returns false and
        // nothing plays.
        String roomId = fragment.roomId;
        if (roomId == null){
            roomId = "";
        }
        String anthorId = "";
        if (roomGuestVo.roomData != null){
            anthorId = roomGuestVo.roomData.roomId;
        }
        isCurrentRoom = roomId.equals(anthorId);
         // 贵族座驾入场 序列帧动画
        if (isCurrentRoom){
            NobleManager.getInstance().playNobleEnterAnimation(fragment.mVideoContenView.enterRoomFrameAnimationView,
                    roomEnterMessage.nobleAnimationConfig);
        }
    }

    private void playNobleOpenAnimation(RoomFragment fragment, RoomGuestVo roomGuestVo, RoomEnterMessage roomEnterMessage) {
        // Plays the noble opening animation for the message's sender through the fragment's gift
        // animation manager, only when the enter message carries a noble animation config.
        if (roomGuestVo != null && roomEnterMessage != null && roomEnterMessage.nobleAnimationConfig != null){
            NobleManager.getInstance().playNobleOpenAnimation(fragment.mGiftAnManager, roomEnterMessage.nobleAnimationConfig, roomEnterMessage.fromUser, true);
        }
    }

    private void handlePublicChatMsg(RoomFragment fragment, UqImMessage imMessage){
        // Every chat insert in this handler goes through this check, so messages are dropped when
        // the video content view does not exist.
        if (fragment.mVideoContenView != null) {
            fragment.mVideoContenView.addChartMessage(imMessage);
        }
    }
}
