/*
 * Maps IM room message action strings to the message classes that represent them, so a caller
 * holding an action can pick the class for its payload. One lazily created instance holds a single
 * HashMap: init() fills it and getMessageClassByAction reads it. The map starts empty and the
 * private constructor adds nothing, so every lookup returns null until init() has run. init()
 * first registers a set of entries that depends on whether LiveConfig reports the app as in-app,
 * then a shared set for both modes, and many actions share one class.
 */
package com.valrotor.biz.im;

import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.BattleChoosePenaltyMessage;
import com.minoto.biz.base.bean.im.AcceleratorCardContentMsg;
import com.minoto.biz.base.bean.im.AcceleratorCardStatusMsg;
import com.minoto.biz.base.bean.im.AccomplishMessage;
import com.minoto.biz.base.bean.im.AnchorTaskMsg;
import com.minoto.biz.base.bean.im.BannerChangeContentMessage;
import com.minoto.biz.base.bean.im.BannerListMessage;
import com.minoto.biz.base.bean.im.BigUserEquityNotifyMessage;
import com.minoto.biz.base.bean.im.ChatTaskMsg;
import com.minoto.biz.base.bean.im.CoverAuditMessage;
import com.minoto.biz.base.bean.im.CreateNobleNotifyMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.FollowAnchorOpenLiveMessage;
import com.minoto.biz.base.bean.im.GbRewardTipsMessage;
import com.minoto.biz.base.bean.im.HostTaskRewardMsg;
import com.minoto.biz.base.bean.im.HourRankMessage;
import com.minoto.biz.base.bean.im.JoinFansMessage;
import com.minoto.biz.base.bean.im.LotteryLuckMessage;
import com.minoto.biz.base.bean.im.LotterySuperRocketMessage;
import com.minoto.biz.base.bean.im.LuckyLotteryGiftMessage;
import com.minoto.biz.base.bean.im.MemberNotifyMessage;
import com.minoto.biz.base.bean.im.NobleGuessTipsMessage;
import com.minoto.biz.base.bean.im.OfficialChannelMessage;
import com.minoto.biz.base.bean.im.PipMessage;
import com.minoto.biz.base.bean.im.RewardPacketReceivedMessage;
import com.minoto.biz.base.bean.im.RoomActivityMessage;
import com.minoto.biz.base.bean.im.RoomChartMessage;
import com.minoto.biz.base.bean.im.RoomCloseMessage;
import com.minoto.biz.base.bean.im.RoomEnterMessage;
import com.minoto.biz.base.bean.im.RoomFollowMessage;
import com.minoto.biz.base.bean.im.RoomListMessage;
import com.minoto.biz.base.bean.im.RoomOnMessage;
import com.minoto.biz.base.bean.im.RoomPrivateChartMessage;
import com.minoto.biz.base.bean.im.RoomRankListMessage;
import com.minoto.biz.base.bean.im.RoomReJoinMessage;
import com.minoto.biz.base.bean.im.RoomShutUpMessage;
import com.minoto.biz.base.bean.im.RoomStreamInfoMessage;
import com.minoto.biz.base.bean.im.RoomVisitFlowMessage;
import com.minoto.biz.base.bean.im.SocialLuckyUserUpdateMsg;
import com.minoto.biz.base.bean.im.StickerMessage;
import com.minoto.biz.base.bean.im.SuperRocketPacketMessage;
import com.minoto.biz.base.bean.im.TaskPacketMessage;
import com.minoto.biz.base.bean.im.UseCardMessage;
import com.minoto.biz.base.bean.im.UserLightListMessage;
import com.minoto.biz.base.bean.im.UserTaskMsg;
import com.minoto.biz.base.bean.im.VoteMessage;
import com.minoto.biz.base.bean.im.WhisperMessage;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.bean.im.allstate.LotteryMessage;
import com.minoto.biz.base.bean.im.allstate.NobleNotifyMessage;
import com.minoto.biz.base.bean.im.allstate.OpenRoomMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.im.allstate.UpdateBroadcastMessage;
import com.minoto.biz.base.bean.live.LightMessage;
import com.minoto.biz.base.bean.message.AnchorCallHeatMessage;
import com.minoto.biz.base.bean.mic_link.msg.MicLinkMessage;
import com.minoto.biz.base.bean.pk.msg.BattleAcceptMessage;
import com.minoto.biz.base.bean.pk.msg.BattleCancelMessage;
import com.minoto.biz.base.bean.pk.msg.BattleFinishMessage;
import com.minoto.biz.base.bean.pk.msg.BattleFogModeMessage;
import com.minoto.biz.base.bean.pk.msg.BattleInviteMessage;
import com.minoto.biz.base.bean.pk.msg.BattleMeleeSuccessMessage;
import com.minoto.biz.base.bean.pk.msg.BattleMuteMessage;
import com.minoto.biz.base.bean.pk.msg.BattleReadyMessage;
import com.minoto.biz.base.bean.pk.msg.BattleRejectMessage;
import com.minoto.biz.base.bean.pk.msg.BattleResultMessage;
import com.minoto.biz.base.bean.pk.msg.BattleScroeMessage;
import com.minoto.biz.base.bean.pk.msg.BattleStartMessage;
import com.minoto.biz.base.bean.pk.msg.BattleSubjectMessage;
import com.minoto.biz.base.bean.pk.msg.BattleSyncTimeMessage;
import com.minoto.biz.base.bean.userlevel.AnchorLevelUpdateMessage;
import com.minoto.biz.base.bean.userlevel.UserLevelUpdateMessage;
import com.minoto.biz.base.beans.BaseMessageLib;
import com.valrotor.biz.boss.GiftBossAnchorRewardMessage;
import com.valrotor.biz.boss.GiftBossTaskMessage;
import com.valrotor.biz.im.msg.AngelCallStart;
import com.valrotor.biz.im.msg.PacketGivenMessage;
import com.valrotor.biz.treasurebox.coupon.CouponSendMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析各种IM房间消息
 */
@Deprecated
public final class MessageParser {

    /**
     * The JVM initializes Holder, and so creates the instance, only on the first getInstance()
     * call. Class initialization is serialized, so the instance is created once without explicit
     * locking.
     */
    private static final class Holder {
        private static MessageParser instance = new MessageParser();
    }

    /**
     * Lookups are exact, case-sensitive string matches, so "battleInvite" and "BattleInvite" would
     * be different keys. Several actions point to one class; for example, the seven linkMic
     * actions all map to MicLinkMessage.
     */
    private Map<String, Class<? extends BaseMessageLib>> parserMap = new HashMap<>();

    /**
     * Private, so instances come only from Holder. It leaves parserMap empty; filling it is left
     * to init().
     */
    private MessageParser() {
    }

    /**
     * Returns the shared instance, but callers still need init() to have run once before lookups
     * give results.
     */
    public static MessageParser getInstance() {
        return Holder.instance;
    }

    /**
     * 根据Action获取消息类
     */
    public Class<? extends BaseMessageLib> getMessageClassByAction(String action) {
        // A null action returns null here without querying the map; HashMap would otherwise accept
        // get(null) and look for a null key.
        if (action == null) {
            return null;
        }
        // Returns null for any unregistered action. That includes every action before init() and
        // the actions from the mode branch not taken, so callers must handle a null class.
        return parserMap.get(action);
    }


    /**
     * Only adds entries and never clears. A second call re-puts the same pairs and keeps any
     * entries from the branch chosen earlier if isInApp() has changed in between. When a key is
     * put twice, HashMap keeps the later class, so if a MessageActions constant equals another key
     * in this method, the later put wins.
     */
    public void init() {
        // Evaluated once per init() call. The in-app branch adds the link-mic, accelerator card,
        // lucky lottery, host task and cover audit actions, and the other branch adds the reward
        // tip and task progress actions; neither set resolves in the other mode.
        if (LiveConfig.get().isInApp()) {
            // All seven linkMic actions share MicLinkMessage, so the class alone does not tell
            // which link-mic step arrived, and the action string has to be kept alongside it.
            parserMap.put("linkMicInvite", MicLinkMessage.class);
            parserMap.put("linkMicCancel", MicLinkMessage.class);
            parserMap.put("linkMicAccept", MicLinkMessage.class);
            parserMap.put("linkMicSuccess", MicLinkMessage.class);
            parserMap.put("linkMicExit", MicLinkMessage.class);
            parserMap.put("linkMicEnable", MicLinkMessage.class);
            parserMap.put("linkMicFail", MicLinkMessage.class);
            parserMap.put("LuckLotteryFive", LuckyLotteryGiftMessage.class);
            // FlowAnchorChat and FlowAnchorPao both map to AcceleratorCardContentMsg, while
            // FlowAnchorInfo uses the status class.
            parserMap.put("FlowAnchorChat", AcceleratorCardContentMsg.class);
            parserMap.put("FlowAnchorPao", AcceleratorCardContentMsg.class);
            parserMap.put("FlowAnchorInfo", AcceleratorCardStatusMsg.class);
            parserMap.put("SocialLuckyUserUpdateMsg", SocialLuckyUserUpdateMsg.class);
            parserMap.put("AnchorTaskSettle", HostTaskRewardMsg.class);
            parserMap.put("CoverAuditFinish", CoverAuditMessage.class);
        } else {
            // Registered only when not in-app, so getMessageClassByAction("GbRewardTips") returns
            // null in in-app mode.
            parserMap.put("GbRewardTips", GbRewardTipsMessage.class);
            parserMap.put("ChatTask", ChatTaskMsg.class);
            parserMap.put("UserTaskProgress", UserTaskMsg.class);
        }
        //官方频道
        parserMap.put("OfficialAnchor", OfficialChannelMessage.class);
        //开播了
        parserMap.put(MessageActions.ACTION_OPENOOM, RoomOnMessage.class);
        //聊天消息
        parserMap.put(MessageActions.ACTION_PUBLIC_CHART_MESSAGE, RoomChartMessage.class);
        //私聊消息
        parserMap.put(MessageActions.ACTION_PRIVATE_CHART_MESSAGE, RoomPrivateChartMessage.class);
        //关注消息
        parserMap.put(MessageActions.ACTION_FOLLOW_MESSAGE, RoomFollowMessage.class);
        //送礼消息
        parserMap.put(MessageActions.ACTION_SENDGIFT_MESSAGE, RoomGiftMessage.class);
        // Free, board and summary gift actions all map to RoomGiftMessage, the same class as the
        // plain send-gift action above.
        parserMap.put(MessageActions.ACTION_FREESENDGIFT_MESSAGE, RoomGiftMessage.class);
        parserMap.put(MessageActions.ACTION_SENDGIFTBOARD_MESSAGE, RoomGiftMessage.class);
        parserMap.put(MessageActions.ACTION_SENDGIFTSUMMARY_MESSAGE, RoomGiftMessage.class);
        //弹幕消息
        parserMap.put(MessageActions.ACTION_DANMU_MESSAGE, DanMuMessage.class);
        // The LB action shares DanMuMessage with ordinary bullet-screen messages.
        parserMap.put(MessageActions.ACTION_LB_MESSAGE, DanMuMessage.class);
        //PK
        parserMap.put("battleInvite", BattleInviteMessage.class);
        // PK actions use literal strings rather than MessageActions constants. Any difference from
        // the spelling of the action as it arrives makes the lookup return null.
        parserMap.put("battleAccept", BattleAcceptMessage.class);
        parserMap.put("battleCancel", BattleCancelMessage.class);
        parserMap.put("battleFinish", BattleFinishMessage.class);
        parserMap.put("battleReject", BattleRejectMessage.class);
        parserMap.put("battleResult", BattleResultMessage.class);
        parserMap.put("battleScore", BattleScroeMessage.class);
        parserMap.put("battleStart", BattleStartMessage.class);
        parserMap.put("battleSyncTime", BattleSyncTimeMessage.class);
        parserMap.put("battleReady", BattleReadyMessage.class);
        parserMap.put("battleMeleeSucc", BattleMeleeSuccessMessage.class);
        parserMap.put("battleFogMode", BattleFogModeMessage.class);
        parserMap.put("SetVolume", BattleMuteMessage.class);
        parserMap.put("battleSubjectChoice", BattleChoosePenaltyMessage.class);
        parserMap.put("battleSubject", BattleSubjectMessage.class);
        //禁言及管理员消息
        parserMap.put(MessageActions.ACTION_SHUTUP_MESSAGE, RoomShutUpMessage.class);
        // The three shut-up and admin actions, the four link-mic prompt and kick-out actions, and
        // the six super-admin actions below make thirteen puts to RoomShutUpMessage.
        parserMap.put(MessageActions.ACTION_ADMINADD_MESSAGE, RoomShutUpMessage.class);
        parserMap.put(MessageActions.ACTION_RMMINADD_MESSAGE, RoomShutUpMessage.class);
        //连麦提示消息
        parserMap.put(MessageActions.ACTION_LIANMAI_HOST_MESSAGE, RoomShutUpMessage.class);
        parserMap.put(MessageActions.ACTION_LIANMAI_REPLY_MESSAGE, RoomShutUpMessage.class);
        parserMap.put(MessageActions.ACTION_CLOASE_LIANMAI, RoomShutUpMessage.class);
        parserMap.put(MessageActions.ACTION_KICKOUT_MESSAGE, RoomShutUpMessage.class);
        //超管相关
        parserMap.put(MessageActions.ACTION_SUPER_ALARM_ROOM, RoomShutUpMessage.class);
        // Because every super-admin action reuses RoomShutUpMessage, handlers have to branch on
        // the action string to tell them apart.
        parserMap.put(MessageActions.ACTION_SUPER_UNALARM_ROOM, RoomShutUpMessage.class);
        parserMap.put(MessageActions.ACTION_SUPER_BANNER_ACCOUNT_ROOM, RoomShutUpMessage.class);
        parserMap.put(MessageActions.ACTION_SUPER_CLOSE_ROOM, RoomShutUpMessage.class);
        parserMap.put(MessageActions.ACTION_SUPER_BANNER_OPEN_ROOM, RoomShutUpMessage.class);
        parserMap.put(MessageActions.ACTION_SUPER_BANNER_ENTER_ROOM, RoomShutUpMessage.class);
        //下播了
        parserMap.put(MessageActions.ACTION_CLOSEROOM_MESSAGE, RoomCloseMessage.class);
        //房间列表下发消息
        parserMap.put(MessageActions.ACTION_PUSH_ROOM_LIST, RoomListMessage.class);
        //进入房间列表
        parserMap.put(MessageActions.ACTION_ENTER_ROOM_LIST, RoomEnterMessage.class);
        //直播间信息
        parserMap.put(MessageActions.ACTION_STREAM_INFO_ROOM, RoomStreamInfoMessage.class);
        //主播等级变化
        parserMap.put(MessageActions.ACTION_ANCHOR_LEVEL_UPDATE, AnchorLevelUpdateMessage.class);
        //用户等级变化
        parserMap.put(MessageActions.ACTION_CONSUMER_LEVEL_UPDATE, UserLevelUpdateMessage.class);
        //直播间主播榜
        parserMap.put(MessageActions.ACTION_RANKING_LIST, RoomRankListMessage.class);
        //直播间开奖信息
        parserMap.put(MessageActions.ACTION_LOTTERY_LUCK, LotteryLuckMessage.class);
        //直播间全局公告
        parserMap.put(MessageActions.ACTION_BANNER_LIST, BannerListMessage.class);
        parserMap.put(MessageActions.ACTION_JOIN_FANS, JoinFansMessage.class);
        parserMap.put(MessageActions.ACTION_USER_LIGHT_LIST, UserLightListMessage.class);
        parserMap.put(MessageActions.ACTION_LIGHT, LightMessage.class);
        parserMap.put(MessageActions.ACTION_HEIGHT_FANS_JOIN_ROOM, RoomVisitFlowMessage.class);
        parserMap.put("RoomActivity", RoomActivityMessage.class);
        parserMap.put(MessageActions.ACTION_PACKET_TASK, TaskPacketMessage.class);
        //私信消息
        parserMap.put(MessageActions.ACTION_WHISPER_ROOM, WhisperMessage.class);
        //全频道开播通知
        parserMap.put("CliOpenRoom", OpenRoomMessage.class);
        //全频道挖金币通知
        parserMap.put(MessageActions.ACTION_WASHGOLD, LotteryMessage.class);
        //消费等级变化通知
        parserMap.put(MessageActions.ACTION_CONSUMER_LEVEL_UPDATE_BOARD, UpdateBroadcastMessage.class);
        parserMap.put("MemberNotifyOpen", NobleNotifyMessage.class);
        // "Broadcast" and "PreviousGift" map to BaseAllStateMessage itself, so callers get the
        // base all-state class for them rather than a specialised subclass.
        parserMap.put("Broadcast", BaseAllStateMessage.class);
        parserMap.put("CreateNobility", CreateNobleNotifyMessage.class);
        parserMap.put("BigUserEquityNotify", BigUserEquityNotifyMessage.class);
        parserMap.put("PreviousGift", BaseAllStateMessage.class);
        parserMap.put("MemberNotify", MemberNotifyMessage.class);
        parserMap.put("MemberLotteryTicket", NobleGuessTipsMessage.class);
        parserMap.put("LotteryRedGift", LotterySuperRocketMessage.class);
        // Send, get and over of the red gift share SuperRocketPacketMessage, while
        // "LotteryRedGift" itself uses LotterySuperRocketMessage.
        parserMap.put("LotteryRedGiftSend", SuperRocketPacketMessage.class);
        parserMap.put("LotteryRedGiftGet", SuperRocketPacketMessage.class);
        parserMap.put("LotteryRedGiftOver", SuperRocketPacketMessage.class);
        parserMap.put("TaskAwardMsg", AccomplishMessage.class);
        parserMap.put("AnchorTaskMsg", AnchorTaskMsg.class);
        parserMap.put("BannerChanged", BannerChangeContentMessage.class);
        parserMap.put("OpenLiveFollow", FollowAnchorOpenLiveMessage.class);
        parserMap.put("HourRankSettle", HourRankMessage.class);
        parserMap.put("RewardPacketReceived", RewardPacketReceivedMessage.class);
        parserMap.put("reJoinRoom", RoomReJoinMessage.class);
        parserMap.put("FunctionCard", UseCardMessage.class);
        parserMap.put("CastVoteInfo", VoteMessage.class);
        parserMap.put("FirstPaymentPaiPai", PipMessage.class);
        // Quick-chat sends reuse the public chat class, so they resolve the same as ordinary room
        // chat.
        parserMap.put("SendMsgQuickChat", RoomChartMessage.class);
        parserMap.put("PacketGiven", PacketGivenMessage.class);
        parserMap.put("TextStricker", StickerMessage.class);

        // Classes from this module's own msg, boss and treasurebox packages follow, registered in
        // both modes like every entry after the branch.
        parserMap.put("AngelCallStart", AngelCallStart.class);

        parserMap.put("GiftBossDragonTask", GiftBossTaskMessage.class);
        parserMap.put("GiftBossAnchorReward", GiftBossAnchorRewardMessage.class);

        // The remaining entries also use literal keys, so each spelling must match the action
        // exactly as it arrives.
        parserMap.put("TurntableCouponSend", CouponSendMessage.class);

        parserMap.put("AnchorCallHeat", AnchorCallHeatMessage.class);
    }
}
