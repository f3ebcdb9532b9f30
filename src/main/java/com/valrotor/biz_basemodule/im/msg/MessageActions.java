/*
 * Holds the action strings carried in the "action" field of a custom IM frame's frameBody.
 * MessageCustomContent compares an incoming action against these values with String.equals,
 * through its lookup table, to pick the message class that Gson fills from the frame's data.
 * Matching is exact and case-sensitive, so each value must be spelled just as the server sends it.
 * The room actions use a capitalised form such as "SendGift", and the battle and link-mic actions
 * use a lower-camel form such as "battleInvite". Several actions share one message class, so
 * handlers learn which event occurred from the action, not the class.
 */
package com.valrotor.biz_basemodule.im.msg;

/**
 * 所有的消息
 */
public class MessageActions {
    //开始直播消息
    public static String ACTION_OPENOOM = "OpenRoom";
    //聊天 消息
    public static String ACTION_PUBLIC_CHART_MESSAGE = "SendMessage";
    //私聊
    public static String ACTION_PRIVATE_CHART_MESSAGE = "SendPrivateMessage";
    //关注
    public static String ACTION_FOLLOW_MESSAGE = "Follow";
    //发送礼物
    public static String ACTION_SENDGIFT_MESSAGE = "SendGift";
    //送礼物的单条信息
    public static String ACTION_SENDGIFTBOARD_MESSAGE = "SendGiftBoard";
    //连击礼物总结信息
    public static String ACTION_SENDGIFTSUMMARY_MESSAGE = "SendGiftSummary";
    //弹幕消息
    public static String ACTION_DANMU_MESSAGE = "BarrageMsg";
    //喇叭 走马灯信息
    public static String ACTION_LB_MESSAGE = "LoudspeakerMsg";

    //连麦主播发起
    public static String ACTION_LIANMAI_HOST_MESSAGE = "LinkMicToUser";
    //用户回应主播发起的连麦请求
    public static String ACTION_LIANMAI_REPLY_MESSAGE = "ReplyLinkMicInvite";
    //连麦列表
    public static String ACTION_LIANMAI_LIST_MESSAGE = "UpdateLinkMic";
    //禁言消息
    public static String ACTION_SHUTUP_MESSAGE = "ShutUp";
    //主播增加管理员消息
    public static String ACTION_ADMINADD_MESSAGE = "CreateRoomAdmin";
    //主播去除管理员消息
    public static String ACTION_RMMINADD_MESSAGE = "RemoveRoomAdmin";
    //踢出房间消息
    public static String ACTION_KICKOUT_MESSAGE = "KickOut";
    //挂断连麦消息
    public static String ACTION_CLOASE_LIANMAI = "LinkMicCloseToUser";
    //K37管理员 空降房间的消息
    public static String ACTION_SUPER_ALARM_ROOM = "Alarm";
    //K37管理员 取消空降房间的消息
    public static String ACTION_SUPER_UNALARM_ROOM = "Unalarm";
    //K37管理员 关闭房间的消息
    public static String ACTION_SUPER_CLOSE_ROOM = "FCloseRoom";
    //K37管理员 禁播的消息
    public static String ACTION_SUPER_BANNER_ACCOUNT_ROOM = "FAccount";
    //K37管理员 开启房间广播的消息
    public static String ACTION_SUPER_BANNER_OPEN_ROOM = "FOpenRoom";
    //K37管理员 禁止进入房间广播的消息
    public static String ACTION_SUPER_BANNER_ENTER_ROOM = "FVisitRoom";
    //关闭房间消息
    public static String ACTION_CLOSEROOM_MESSAGE = "CloseRoom";

    //推送在线房间列表
    public static String ACTION_PUSH_ROOM_LIST = "UserList";
    //进入房间在线列表
    public static String ACTION_ENTER_ROOM_LIST = "RoomVisit";
    //高等级用户进入房间
    public static String ACTION_HEIGHT_FANS_JOIN_ROOM = "RoomVisitFlow";
    //推流信息广播
    public static String ACTION_STREAM_INFO_ROOM = "AppForwardMsg";
    //主播暂时离开房间
    public static String ACTION_HOST_LEVEL_ROOM = "TempLeaveRoom";
    //系统消息
    public static String ACTION_STRING_SYS_MSG = "RoomTips";
    //消息窗格 全部（）奖池金额（0，）　底部窗格滚动信息 幸运礼物特等奖
    public static String ACTION_RANKING_LIST = "RankingList";
    //抽奖 幸运礼物滚动信息
    public static String ACTION_LOTTERY_LUCK = "LotteryLuck";
    //房间 滚动广播信息
    public static String ACTION_BANNER_LIST = "BannerList";
    //加入亲密度榜单
    public static String ACTION_JOIN_FANS = "JoinGroup";
    //房间展示广播列表
    public static String ACTION_USER_LIGHT_LIST = "UserLightList";

    //得分指示灯
    public static String ACTION_LIGHT = "Light";

    //房间里的活动需求
    public static String ACTION_ROOM_ACTIVITY = "RoomActivity";

    /**
     * The battle actions are final, so they are compile-time constants that can serve as switch
     * case labels. In the lookup table each one maps to its own message class, for example
     * "battleScore" to BattleScroeMessage.
     */
    public static final String ACTION_BATTLE_INVITE = "battleInvite";
    public static final String ACTION_BATTLE_REJECT = "battleReject";
    public static final String ACTION_BATTLE_CANCEL = "battleCancel";
    public static final String ACTION_BATTLE_ACCEPT = "battleAccept";
    public static final String ACTION_BATTLE_READY = "battleReady";
    public static final String ACTION_BATTLE_START = "battleStart";
    /**
     * Finish and result are separate actions with separate classes, BattleFinishMessage and
     * BattleResultMessage, so each frame is decoded on its own.
     */
    public static final String ACTION_BATTLE_FINISH = "battleFinish";
    public static final String ACTION_BATTLE_RESULT = "battleResult";
    public static final String ACTION_BATTLE_SYNC_TIME = "battleSyncTime";
    public static final String ACTION_BATTLE_SCORE = "battleScore";


    //连麦请求
    public static final String ACTION_LINK_MIC_INVITE = "linkMicInvite";
    /**
     * Every link-mic action from linkMicInvite through linkMicFail decodes to the same
     * MicLinkMessage class, so a handler must branch on FrameBody.getAction to tell an invite from
     * an exit or a failure.
     */
    public static final String ACTION_LINK_MIC_CANCEL = "linkMicCancel";
    public static final String ACTION_LINK_MIC_ACCEPT = "linkMicAccept";
    public static final String ACTION_LINK_MIC_SUCCESS = "linkMicSuccess";
    public static final String ACTION_LINK_MIC_EXIT = "linkMicExit";
    public static final String ACTION_LINK_MIC_ENABLE = "linkMicEnable";
    public static final String ACTION_LINK_MIC_FAIL = "linkMicFail";
}
