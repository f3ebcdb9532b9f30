/*
 * Holds the string action names that identify IM message types, as public static String fields
 * grouped by feature: room and chat events, gifts, link-mic, PK battles, red packets, rankings and
 * room monitoring. The fields mix final constants with non-final statics, and the non-final ones
 * can be reassigned by any code at run time. Value styles differ by group: most room and chat
 * actions are PascalCase, while battle actions and the linkMic* set are camelCase, and several
 * values do not echo their field names.
 */
package com.valrotor.biz.im;

/**
 * Some names and values diverge: ACTION_BATTLE_CHOOSE_PENALTY holds battleSubjectChoice,
 * ACTION_PRECIOUS_GIFT holds PreviousGift and ACTION_NOBLE_OPEN holds MemberNotifyOpen. Link-mic
 * has two separate value sets, PascalCase LinkMicToUser, ReplyLinkMicInvite, LinkMicApply and
 * LinkMicCloseToUser, and camelCase linkMicInvite, linkMicAccept and the other linkMic* values;
 * they are different strings, not aliases.
 */
@Deprecated
public class MessageActions {

    /**
     * The string held is RoomTips even though the field is named for anchor level changes.
     */
    public static String ACTION_ANCHOR_LEVEL_UPDATE = "RoomTips";//主播等级变动消息
    /**
     * Differs from ACTION_CONSUMER_LEVEL_UPDATE, which holds ConsumerLevelUpdate and is declared
     * further down, only by the Board suffix; the two are separate actions.
     */
    public static String ACTION_CONSUMER_LEVEL_UPDATE_BOARD = "ConsumerLevelUpdateBoard";//用户等级变动消息（板）
    /**
     * SendMessage is the public-channel action; private messages use SendPrivateMessage and quick
     * chat uses SendMsgQuickChat, all separate values.
     */
    public static String ACTION_PUBLIC_CHART_MESSAGE = "SendMessage";//公頻消息
    public static String ACTION_LB_MESSAGE = "LoudspeakerMsg";//喇叭频道消息
    public static String ACTION_ROOM_INFO_UPDATE = "RoomInfoUpdate";//主播隐私设置消息
    /**
     * RoomVisit is distinct from RoomVisitFlow, which ACTION_HEIGHT_FANS_JOIN_ROOM uses for
     * high-level users entering.
     */
    public static String ACTION_ENTER_ROOM_LIST = "RoomVisit";//进入房间列表
    /**
     * UserList and UserLightList on the next field are separate actions despite the shared prefix.
     */
    public static String ACTION_PUSH_ROOM_LIST = "UserList";//钉子主播推送房间列表
    public static String ACTION_USER_LIGHT_LIST = "UserLightList";//钉子主播推送点灯列表
    /**
     * Gift actions are split across four distinct values: SendGift, FreeSendGift, SendGiftBoard
     * and SendGiftSummary.
     */
    public static String ACTION_SENDGIFT_MESSAGE = "SendGift";//直播间送礼消息
    public static String ACTION_FREESENDGIFT_MESSAGE = "FreeSendGift";//直播间免费礼物消息
    public static String ACTION_PRIVATE_CHART_MESSAGE = "SendPrivateMessage";//私信消息
    /**
     * ShutUp is a separate action from KickOut, declared further down.
     */
    public static String ACTION_SHUTUP_MESSAGE = "ShutUp";//禁言
    /**
     * Final, unlike the fields around it, so its value cannot be reassigned.
     */
    public static final String ACTION_CLI_OPEN_ROOM = "CliOpenRoom";//clientID进入房间的消息
    public static String ACTION_DANMU_MESSAGE = "BarrageMsg";//弹幕消息
    public static String ACTION_SENDGIFTBOARD_MESSAGE = "SendGiftBoard";//赠送的礼物的道具广播消息
    /**
     * BannerList differs from BannerChanged, held by ACTION_BANNSER_CHANGE.
     */
    public static String ACTION_BANNER_LIST = "BannerList";  //banner列表数据
    public static String ACTION_LIVE_TIME_TIP = "LiveTimeTip";//直播时长提示
    //主播切换音频或视频
    public static final String ACTION_BATTLE_SET_VOLUME = "SetVolume";

    //聊天任务消息
    public static final String ACTION_CHAT_TASK = "ChatTask";

    /**
     * RoomExit is separate from the CloseRoom and StopRoom actions declared below.
     */
    public static String ACTION_ROOM_EXIT = "RoomExit";//主播退出房间消息
    /**
     * RankingList is separate from HourRankSettle, held by ACTION_HOUR_RANK_SETTLE.
     */
    public static String ACTION_RANKING_LIST = "RankingList";//实时排行榜

    //主播开始直播
    public static String ACTION_OPENOOM = "OpenRoom";
    //主播关闭直播(下播)
    public static String ACTION_CLOSEROOM_MESSAGE = "CloseRoom";
    //主播停止直播(关播)
    public static String ACTION_STOPROOM_MESSAGE = "StopRoom";
    //主播新增/删除管理员消息
    public static String ACTION_ADMINADD_MESSAGE = "CreateRoomAdmin";
    /**
     * Pairs with ACTION_ADMINADD_MESSAGE: CreateRoomAdmin and RemoveRoomAdmin change the admin
     * set, while GetRoomAdmin carries the list.
     */
    public static String ACTION_RMMINADD_MESSAGE = "RemoveRoomAdmin";
    //管理员列表消息
    public static String ACTION_ADMINLIST_MESSAGE = "GetRoomAdmin";
    //连麦列表消息
    public static String ACTION_LIANMAI_LIST_MESSAGE = "UpdateLinkMic";
    //主播或观众发起的连麦、回复连麦、申请连麦、关闭连麦
    public static String ACTION_LIANMAI_HOST_MESSAGE = "LinkMicToUser", ACTION_LIANMAI_REPLY_MESSAGE = "ReplyLinkMicInvite", ACTION_LIANMAI_LINK_MIC_APPLY = "LinkMicApply",ACTION_CLOASE_LIANMAI = "LinkMicCloseToUser";
    
    //创建房间发送的欢迎消息
    public static String ACTION_WASHGOLD = "Washgold";
    //关注消息
    public static String ACTION_FOLLOW_MESSAGE = "Follow";
    //加入粉丝团的消息
    public static String ACTION_JOIN_FANS = "JoinGroup";
    //其他主播 心动
    public static String ACTION_LIGHT = "Light";

    //踢出房间（跑房间）
    public static String ACTION_KICKOUT_MESSAGE = "KickOut";

    //主播等级升级
    public static String ACTION_ANCHOR_USER_GROUP_CHANGE = "AnchorUserGroupChange";

    //PK发起 notify
    public static final String ACTION_BATTLE_INVITE = "battleInvite";

    //PK取消 notify
    public static final String ACTION_BATTLE_CANCEL = "battleCancel";

    //PK接受 notify
    public static final String ACTION_BATTLE_ACCEPT = "battleAccept";

    //PK拒绝 notify
    public static final String ACTION_BATTLE_REJECT = "battleReject";

    //PK场景开始 notify
    public static final String ACTION_BATTLE_READY = "battleReady";

    //PK比拼开始 notify
    public static final String ACTION_BATTLE_START = "battleStart";

    //PK比拼完成 notify
    public static final String ACTION_BATTLE_FINISH = "battleFinish";

    //pk开始同步时间
    public static final String ACTION_BATTLE_SYNC_TIME = "battleSyncTime";

    //PK比分变化 notify
    public static final String ACTION_BATTLE_SCORE = "battleScore";

    //PK迷雾模式 notify
    public static final String ACTION_BATTLE_FOG_MODE = "battleFogMode";

    //PK混战开始 notify
    public static final String ACTION_BATTLE_MELEE_SUCC = "battleMeleeSucc";

    //pk结果 notify
    public static final String ACTION_BATTLE_RESULT = "battleResult";

    //PK挑选命题 notify
    public static final String ACTION_BATTLE_SUBJECT = "battleSubject";

    //PK惩罚已经选好
    public static final String ACTION_BATTLE_CHOOSE_PENALTY = "battleSubjectChoice";

    //重新加入房间
    public static final String ACTION_ROOM_REJOIN = "reJoinRoom";

    //实时房间在线信息
    public static String ACTION_STREAM_INFO_ROOM = "AppForwardMsg";

    //LinkMicToUser 主播发起连麦
    public static final String ACTION_LINK_MIC_INVITE = "linkMicInvite";

    //ReplyLinkMicInvite 观众或主播回复连麦
    public static final String ACTION_LINK_MIC_ACCEPT = "linkMicAccept";

    //主播或观众主动取消连麦请求
    public static final String ACTION_LINK_MIC_CANCEL = "linkMicCancel";

    //连麦成功-主播
    public static final String ACTION_LINK_MIC_ENABLE = "linkMicEnable";

    //连麦退出
    public static final String ACTION_LINK_MIC_EXIT = "linkMicExit";

    //连麦失败
    public static final String ACTION_LINK_MIC_FAIL = "linkMicFail";

    //连麦成功，连麦界面触发
    public static final String ACTION_LINK_MIC_SUCCESS = "linkMicSuccess";

    //幸运转盘
    public static String ACTION_LOTTERY_LUCK = "LotteryLuck";

    //配置banner
    public static final String ACTION_BANNSER_CHANGE = "BannerChanged";
    //主播加速卡
    public static final String ACTION_ACCELERATOR_CARD_STATUS = "FlowAnchorInfo";
    /**
     * Shares the FlowAnchor prefix with FlowAnchorInfo and FlowAnchorPao; the three are distinct
     * actions.
     */
    public static final String ACTION_ACCELERATOR_CARD_MSG = "FlowAnchorChat";
    //主主助手 主播任务消息
    public static final String ACTION_ANCHOR_TASK_MSG = "AnchorTaskMsg";
    //方糖星灵 任务提示消息
    public static final String ACTION_ANGEL_START = "AngelCallStart";
    //高等级用户进房消息
    public static String ACTION_HEIGHT_FANS_JOIN_ROOM = "RoomVisitFlow";
    //主播收到点赞消息，弹出引导点赞的tip
    public static final String ACTION_ANCHOR_CALL_HEAT = "AnchorCallHeat";
    //红包广播
    public static final String ACTION_PACKET_GIVEN = "PacketGiven";
    /**
     * Non-final and starting with a lowercase letter, unlike ACTION_PACKET_GIVEN with PacketGiven.
     */
    public static String ACTION_PACKET_TASK = "packetTask";
    //直播间魔法表情的动画和展示
    public static final String ACTION_STICKER="TextStricker";
    //贵宾到来营销
    public static final String ACTION_BIGUSER_EQUITY_NOTIFY="BigUserEquityNotify";
    //聊天场景化消息
    public static final String ACTION_CHAT_SCENE_MSG="ChatSceneMsg";
    //限时魔法屋
    public static final String ACTION_PRECIOUS_GIFT="PreviousGift";
    //钻石转盘送大乱斗券
    public static final String ACTION_TURNTABLE_COUPON_SEND="TurntableCouponSend";
    //魔力星球领取礼物
    public static final String  ACTION_LOTTERY_GET_SUPER_ROCKET="LotteryRedGift";

    //魔力星球-大奖即将到来
    public static final String ACTION_SUPER_ROCKET_PACKET_WAITING="LotteryRedGiftSend";
    //魔力星球-抢到大奖
    public static final String ACTION_SUPER_ROCKET_PACKET_GRABING="LotteryRedGiftGet";
    //魔力星球-大奖结束
    public static final String ACTION_SUPER_ROCKET_PACKET_OVER="LotteryRedGiftOver";
    //魔力大乱斗
    public static final String ACTION_NOBLE_OPEN="MemberNotifyOpen";
    //贵族降临动画
    public static String ACTION_CONSUMER_LEVEL_UPDATE = "ConsumerLevelUpdate";
    //贵族首冲消息
    public static final String ACTION_MEMBER_NOTIFY="MemberNotify";
    //友爱赠送礼物
    public static String ACTION_SENDGIFTSUMMARY_MESSAGE="SendGiftSummary";
    //贵族到期引导续费消息
    public static final String ACTION_MEMBER_CREATENOBILITY="CreateNobility";
    //贵族买抽奖券
    public static final String ACTION_NOBLE_GUESS_GUIDE="MemberLotteryTicket";
    //首冲活动完成
    public static final String ACTION_FIRST_PAYMENT_PAIPAI="FirstPaymentPaiPai";
    //社交赠送红包 礼物消息
    public static final String ACTION_REWARD_PACKET_GUIDE="RewardPacketGuide";
    //一起抽奖赠送礼物
    public static final String ACTION_LUCKY_LOTTERY_SEND_GIFT="LuckLotteryFive";
    //用户成功领取红包
    public static final String ACTION_REWARD_PACKET_RECEIVED="RewardPacketReceived";
    //他人加速卡
    public static final String ACTION_USE_CARD="FunctionCard";
    //主播完成庄园任务之后发送奖励消息
    public static final String ACTION_HOST_TASK_REWARD="AnchorTaskSettle";

    //脚本信息通知
    public static final String ACTION_CAST_VOTE_INFO="CastVoteInfo";

    //开播粉丝团营销
    public static final String ACTION_FANS_GROUP_GUIDE_INVITATION="FansGroupGuideInvitation";

    //社交开播引导
    public static final String ACTION_OPEN_LIVE_FOLLOW="OpenLiveFollow";

    public static final String ACTION_HOUR_RANK_SETTLE = "HourRankSettle";
    //PK排位
    public static final String ACTION_ROOM_ACTIVITY = "RoomActivity";

    //实时营销提示
    public static final String ACTION_GIFT_BOSS_TASK = "GiftBossDragonTask";
    //守护使用加速卡实时返回
    public static final String ACTION_ACCELERATOR_CARD_TIPS = "FlowAnchorPao";
    //送呆萌礼物
    public static final String ACTION_GIFT_BOSS_REWARD= "GiftBossAnchorReward";

    public static final String ACTION_GB_REWARD_TIPS = "GbRewardTips";
    /**
     * The value TaskAwardMsg does not echo the field name.
     */
    public static final String ACTION_SHORTCUT_TASK_DOWN="TaskAwardMsg";

    //会员专享投票蛋活动-批量/所有房间
    public static final String ACTION_ALL_BROADCAST = "Broadcast";

    //地宫监控-超级警报信息
    public static String ACTION_SUPER_ALARM_ROOM="Alarm";
    //地宫监控-取消超级警报信息
    public static String ACTION_SUPER_UNALARM_ROOM="Unalarm";
    //地宫监控-关闭房间
    public static String ACTION_SUPER_CLOSE_ROOM="FCloseRoom";
    //地宫监控-开启房间
    public static String ACTION_SUPER_BANNER_OPEN_ROOM="FOpenRoom";
    //地宫监控-房间信息
    public static String ACTION_SUPER_BANNER_ACCOUNT_ROOM="FAccount";
    //地宫监控-商家进入房间
    public static String ACTION_SUPER_BANNER_ENTER_ROOM="FVisitRoom";

    //关注官频下一个房间的推动
    public static final String ACTION_OFFICIAL_CHANNEL_NEXT_ROOM = "OfficialAnchor";
    //社交房间 幸运用户
    public static final String ACTION_SOCIAL_LUCKY_USER_UPDATE ="SocialLuckyUserUpdateMsg";
    // 主播封面审核
    public static final String ACTION_ANCHOR_COVER_AUDIT ="CoverAuditFinish";
    //快捷聊天消息
    public static final String ACTION_SENDMSG_QUICKCHAT = "SendMsgQuickChat";
    //用户任务进度
    public static final String ACTION_USER_TASK_PROGRESS = "UserTaskProgress";
    //悄悄话房间
    public static String ACTION_WHISPER_ROOM = "whisperRoom";
}
