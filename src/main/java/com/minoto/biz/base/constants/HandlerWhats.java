/*
 * Holds a flat table of int codes, each a public static final compile-time constant, so any class
 * can match them by name, for example as case labels in one switch. The class has no logic and
 * only fixes the values. Every value is distinct and lies between 136 and 598, but declaration
 * order does not follow numeric order. A new code therefore has to be checked against the whole
 * list, not just the lines next to it. Because the compiler inlines such constants into the
 * classes that use them, a changed value only reaches those classes once they are recompiled.
 */
package com.minoto.biz.base.constants;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but every member is
 * static and no instance is needed to read a code.
 */
public class HandlerWhats {
    /**
     * 消息类型----消息到达
     */
    public static final int MESSAGE_ARRIVED = 256;

    /**
     * 消息类型----消息已发送
     */
    public static final int MESSAGE_SENT = 257;

    /**
     * 消息类型----发送错误
     */
    public static final int MESSAGE_SEND_ERROR = 258;

    /**
     * 消息类型----连麦
     */
    public static final int MESSAGE_LIANMAI = 259;

    /**
     * 消息类型----关闭连麦
     */
    public static final int MESSAGE_CLOSE_LIANMAI = 260;

    /**
     * 消息类型----创建房间的返回信息
     */
    public static final int MESSAGE_CREATE_ROOM = 261;

    /**
     * 消息类型----创建房间失败
     */
    public static final int MESSAGE_CREATE_ROOM_ERROR = 408;

    /**
     * 消息类型----进入房间
     */
    public static final int MESSAGE_ENTER_ROOM = 262;

    /**
     * 消息类型----进入房间失败
     */
    public static final int MESSAGE_ENTER_ROOM_FAILED = 137;

    /**
     * 消息类型----弹幕房间
     */
    public static final int MESSAGE_DANMU_ROOM = 263;

    /**
     * 消息类型----礼物房间
     */
    public static final int MESSAGE_GIFT_LIST_ROOM = 264;
    /**
     * 异步让礼物框消失
     */
    public static final int MESSAGE_DISMISS_ENERGY_GIFT_TIP = 549;
    /**
     * 消息类型----特效礼物房间
     */
    public static final int MESSAGE_TEXIAO_GIFT_ROOM = 266;

    /**
     * 消息类型----房间计时
     */
    public static final int MSG_TIME_COUNTING = 265;

    /**
     * 消息类型----查看主播消息
     */
    public static final int MSG_HOST_DIALIG = 272;

    /**
     * 消息类型----主播关注
     */
    public static final int MSG_HOST_ATTENTION_MESS = 273;

    /**
     * 消息类型----主播取消关注
     */
    public static final int MSG_HOST_CANCE_ATTENTION_MESS = 274;

    /**
     * 消息类型----主播已关注
     */
    public static final int MSG_HOST_ATTENTION_RESULT = 275;

    /**
     * 消息类型----公共消息
     */
    public static final int MSG_PUBLIC_MESSAGE = 276;

    /**
     * 消息类型----总排行
     */
    public static final int MSG_TOTAL_RANKER = 278;
    /**
     * 消息类型----周排行
     */
    public static final int MSG_WEEK_RANKER = 279;
    /**
     * 消息类型----日排行
     */
    public static final int MSG_DAY_RANKER = 280;
    /**
     * 消息类型----礼物列表结果
     */
    public static final int MESSAGE_GIFT_LIST_ROOM_RESULT = 281;

    /**
     * 消息类型----举报主播
     */
    public static final int MSG_HOST_JUBAO_MESSAGE = 322;
    /**
     * 消息类型----取消主播关注信息
     */
    public static final int MSG_HOST_CANCEL_ATTENTION_RESULT = 323;

    /**
     * 消息类型----房间心跳消息
     */
    public static final int MSG_ROOM_HEART_PING = 325;

    /**
     * 消息类型----房间关闭
     */
    public static final int MSG_ROOM_CLOSE = 328;
    /**
     * 查询余额
     */
    public static final int QUERYACCOUNT = 338;
    /**
     * 发送私信
     */
    public static final int MSG_ROOM_SIXIN = 329;
    /**
     * 消息类型----房间抽奖
     */
    public static final int MSG_ROOM_DRAWGIFT = 339;
    /**
     * 336 sits next to MSG_ROOM_DOUBLE_CLOSE (337), QUERYACCOUNT (338) and MSG_ROOM_DRAWGIFT
     * (339), yet those are declared at scattered places, so a line's position gives no hint of the
     * values near it.
     */
    public static final int MESSAGE_SUCCESS_GIFT = 336;

    /**
     * 136 and MESSAGE_ENTER_ROOM_FAILED (137) are the only codes under 256, so a range check
     * starting at 256 would miss both of them.
     */
    public static final int NETWORK_STAUS_MESSAGE = 136;

    //版本更新消息WHAT
    public static final int MSG_VERSION_WHAT = 352;
    //上传短视频成功更新页面WHAT
    public static final int MSG_UP_SHORTVIDEO_WHAT = 354;

    /**
     * 消息类型--切换摄像头
     */
    public static final int MSG_CAMERA_SWITCH_WHAT = 353;

    /**
     * 消息类型--闪光灯
     */
    public static final int MSG_CAMERA_FLASH_SWITCH_WHAT = 355;
    /**
     * 消息类型----黑名单
     */
    public static final int MSG_ROOM_BLACK_WHAT = 356;
    /**
     * 消息类型----列表展示
     */
    public static final int MSG_ROOM_SHOW_LIST_WHAT = 357;
    /**
     * 消息类型----输入框显示
     */
    public static final int MSG_ROOM_SHOW_INPUTPOP_WHAT = 358;

    /**
     * 消息类型----黑名单取消
     */
    public static final int MSG_ROOM_CANCEL_BLACK_WHAT = 359;
    /**
     * 消息类型----控制视频关闭显示
     */
    public static final int MSG_ROOM_SHOW_CLOSE_WHAT = 360;
    /**
     * 消息类型----视频播放评论弹幕
     */
    public static final int MSG_ROOM_VIDEO_COMMENT_WHAT = 361;

    /**
     * 发送上传token
     */
    public static final int MSG_UPLOAD_TOKEN = 342;
    /**
     * 消息类型----房间关闭
     */
    public static final int MSG_ROOM_DOUBLE_CLOSE = 337;
    /**
     * 发送悄悄话
     */
    public static final int MESSAGE_SEND_WHISPERINGS = 292;
    /**
     * 连麦主动专用消息
     */
    public static final int MESSAGE_lIANMAI_HOST = 294;
    /**
     * 用户取消
     */
    public static final int MESSAGE_lIANMAI_CANCEL = 295;
    /**
     * 连麦回复
     */
    public static final int MESSAGE_lIANMAI_REPLY = 296;
    /**
     * 发送礼物
     */
    public static final int MESSAGE_SEND_GIFT = 288;

    /**
     * 礼物消息
     */
    public static final int MESSAGE_ARRIVAL_GIFT = 289;

    /**
     * 禁言消息
     */
    public static final int MESSAGE_SHUTUP_MESSAGE = 297;

    /**
     * 解除禁言消息
     */
    public static final int MESSAGE_NO_SHUTUP_MESSAGE = 304;

    /**
     * 设置房间管理员消息响应
     */
    public static final int MESSAGE_ROOMADMIN_MESSAGE = 305;
    /**
     * 取消设置房间管理员消息响应
     */
    public static final int MESSAGE_ROOMADMIN_CANCEL_MESSAGE = 306;
    /**
     * 管理员列表
     */
    public static final int MESSAGE_ADMIN_LIST_MESSAGE = 307;
    /**
     * 管理员列表请求
     */
    public static final int MESSAGE_ADMIN_LIST_REQUEST_MESSAGE = 308;
    /**
     * 房间用户信息
     */
    public static final int MESSAGE_ROOM_USERINFO_MESSAGE = 309;
    /**
     * 房间用户信息请求
     */
    public static final int MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE = 310;
    /**
     * 切换CDN
     */
    public static final int MESSAGE_SWITCH_CDN = 535;
    /**
     * 获取所有CDN
     */
    public static final int MESSAGE_GET_ALL_CDN = 537;
    /**
     * 默认播放源
     */
    public static final int MESSAGE_DEFAULT_URL = 536;
    /**
     * 获取当前CDN
     */
    public static final int MESSAGE_GET_CDN = 534;
    /**
     * 开始播放器
     */
    public static final int MESSAGE_START_PLAY = 531;
    //推送错误
    public static final int MSG_ROOM_PUSH_ONERROE_MESSAGE = 370;
    //房主离开房间
    public static final int MSG_ROOM_HOST_LEFTING_MESSAGE = 371;

    //主播网络错误
    public static final int MSG_ROOM_HOST_NET_ERROR_MESSAGE = 372;
    //房间临时管理
    public static final int MSG_ROOM_GUEST_SUPERADMIN_MESSAGE = 373;
    //刷新房间管理员更新
    public static final int MSG_ROOM_ADMIN_UPDATA_MESSAGE = 374;
    //房间踢人
    public static final int MSG_ROOM_KICKOUT_MESSAGE = 375;
    //房间禁言
    public static final int MSG_HOST_SHUTUP_RESULT = 376;
    //房间临时管理
    public static final int MSG_SUPER_ADMIN_WHAT = 377;
    //缓冲超时
    public static final int HANDLER_TIMEOUT_BUFFERING = 520;
    //房间管理--取消设置
    public static final int MSG_SUPER_CANCEL_ADMIN_WHAT = 384;
    //房间管理--关闭房间
    public static final int MSG_SUPER_CLOSE_ROOM_WHAT = 385;
    //房间管理--禁播
    public static final int MSG_SUPER_BANNER_LIVE_WHAT = 386;
    //房间管理--禁止进房
    public static final int MSG_SUPER_BANNER_ENTER_ROOM_WHAT = 387;
    //房间管理--封人
    public static final int MSG_SUPER_BANNED_ACOUNT_WHAT = 388;
    //主播状态异常
    public static final int MSG_ROOM_HOST_NET_ERROR_WHAT = 402;
    //连接服务器
    public static final int MSG_ROOM_HOST_LOADING_WHAT = 403;
    //自动关注
    public static final int MSG_ROOM_AUTO_ATTENTION_WHAT = 393;
    //进房提示开启来电
    public static final int MSG_PHONE_CALL_ON_WHAT = 404;
    //进房提示关闭来电
    public static final int MSG_PHONE_CALL_OFF_WHAT = 405;
    //主播房间打赏
    public static final int MSG_HOST_ROOM_REWARD_WHAT = 406;
    //主播等级
    public static final int MSG_ROOM_HOST_HOST_LEVEL_WHAT = 407;
    //签到
    public static final int MSG_SIGN_IN_WHAT = 400;
    //开始播放器
    public static final int MSG_ROOM_START_PLAYER_COUNTDOWN_WHAT = 401;
    //房间计时
    public static final int MSG_ROOM_TIME_WHAT = 392;
    //周星榜
    public static final int MSG_STAR_RANK_WHAT = 390;
    //富豪榜
    public static final int MSG_RICHER_RANK_WHAT = 391;
    //视频观看评论发送
    public static final int MSG_ROOM_VIDEO_COMMENT_SEND_WHAT = 368;
    //视频观看评论删除
    public static final int MSG_ROOM_VIDEO_COMMENT_DELETE_WHAT = 369;
    //关闭房间倒计时结束
    public static final int MESSAGE_ROOM_CLOSE_TIME_DOWN_END = 578;
    //黑名单操作结果，成功，失败
    public static final int MSG_ROOM_BLACK_RESULT_WHAT = 389;
    /**
     * The run 578 to 582 is declared with 389 and 293 mixed in between, so 579 here cannot be
     * found by reading the values in order.
     */
    public static final int MESSAGE_CHAT_SCENE_TYPE_STAY_SHOW = 579;
    //隐藏键盘
    public static final int MSG_ROOM_HIDE_INPUTPOP_WHAT = 580;
    /**
     * 293 is the last member of the full run 288 to 297; the other nine members are declared in
     * other parts of the class.
     */
    public static final int MESSAGE_ARRIVAL_LABA_DANMU = 293;
    /**
     * 581, and 582 on the next line, continue directly after MSG_ROOM_HIDE_INPUTPOP_WHAT (580).
     */
    public static final int MESSAGE_SHOW_SOCIAL_REWARD_DIALOG = 581;
    public static final int MESSAGE_SHOW_SOCIAL_REBATE_DIALOG = 582;
    /**
     * No constant uses 583, so 584 is not adjacent to MESSAGE_SHOW_SOCIAL_REBATE_DIALOG (582).
     */
    public static final int MESSAGE_HIDE_FANS_RANK_TIPS = 584;
    /**
     * 290, and 291 on the next line, sit between MESSAGE_ARRIVAL_GIFT (289) and
     * MESSAGE_SEND_WHISPERINGS (292). Each must stay distinct from its neighbours, or a switch
     * using both as case labels would not compile.
     */
    public static final int MESSAGE_SEND_DANMU = 290;
    public static final int MESSAGE_ARRIVAL_DANMU = 291;
    /**
     * 564 is declared before 563 on the next line; the order of declaration has no effect on the
     * values.
     */
    public static final int MESSAGE_HISTORY_ADDED = 564;
    public static final int MESSAGE_DELAY_LOAD_ROOM_FRAGMENT = 563;
    /**
     * 565, and 567 below, leave 566 to MESSAGE_HIDE_VIEW_TASK_TIPS, which is declared a few lines
     * later.
     */
    public static final int MESSAGE_SEND_DANMU_BROADCAST = 565;
    public static final int MESSAGE_SEND_DANMU_BROADCAST_VIP = 567;
    //能量宝箱中奖提示
    public static final int MESSAGE_ENERGY_LOTTERY_TIPS = 561;
    /**
     * 560 starts the complete run 560 to 567, whose members are spread over the surrounding lines.
     */
    public static final int MESSAGE_DISMISS_ENERGY_CHEST_RESULT = 560;
    //猜数字 弹窗展示
    public static final int MESSAGE_SHOW_GUESS_DIALOG = 562;
    public static final int MESSAGE_HIDE_VIEW_TASK_TIPS = 566;
    /**
     * 528, 529 and 530 run on to MESSAGE_START_PLAY (531). The nearest unused values are 522 to
     * 527 and 532 to 533.
     */
    public static final int MESSAGE_REPORT_FILTER = 528;
    public static final int MESSAGE_HEADSET_PLUG = 529;
    public static final int MESSAGE_FANS_DIALOG = 530;
    /**
     * 409 is the highest code below 512; every value from 410 to 511 is unused.
     */
    public static final int MESSAGE_FANS_LEVEL_H5 = 409;
    /**
     * 577 follows MESSAGE_INSERT_NEWBIE_TASK_TIPS (576) and precedes
     * MESSAGE_ROOM_CLOSE_TIME_DOWN_END (578).
     */
    public static final int MESSAGE_SHOW_FANS_INVITATION_DIALOG = 577;
    /**
     * 585 and 593 on the next line are not consecutive. 584 and 592 belong to the two fans-rank
     * tips codes, and 586 to 591 are unused.
     */
    public static final int MESSAGE_SHOW_FANS_RANK_DIALOG = 585;
    public static final int MESSAGE_HIDE_FANS_RANK_DIALOG = 593;
    //显示粉丝榜提示
    public static final int MESSAGE_SHOW_FANS_RANK_TIPS = 592;
    //修改昵称
    public static final int MESSAGE_MODIFY_NICKNAME = 595;
    /**
     * 596, 598 and 597 are declared out of numeric order; 598 is the largest value in the class.
     */
    public static final int MESSAGE_PIP_STAY = 596;
    public static final int MESSAGE_PIP_TASK_GUIDE = 598;
    public static final int MESSAGE_REPORT_WATCH_DOT = 597;
    /**
     * 517 to 519, together with HANDLER_TIMEOUT_BUFFERING (520) and HANDLER_TIMEOUT_TIMESTAMP
     * (521), complete an unbroken run from 514 to 521.
     */
    public static final int MESSAGE_NEW_TASK_ISOPEN = 517;
    public static final int MESSAGE_NEW_TASK = 518;
    public static final int MESSAGE_CLOSE_ROOM = 519;
    public static final int HANDLER_TIMEOUT_TIMESTAMP = 521;
    /**
     * 548 is numerically next to MESSAGE_DISMISS_ENERGY_GIFT_TIP (549), which is declared near the
     * top of the class.
     */
    public static final int MESSAGE_SHOW_ENERGY_GIFT_TIP = 548;
    public static final int MESSAGE_SHOW_ENERGY_CHEST_RESULT = 553;
    /**
     * 516, 515 and 514 are declared in descending order.
     */
    public static final int MESSAGE_PUBLISH_LOW_BITRATE = 516;
    public static final int MESSAGE_PUBLISH_RECONNECT = 515;
    public static final int MESSAGE_PUBLISH_STARTED = 514;
    /**
     * 512 is the lowest of the codes from 512 up; no constant uses 513.
     */
    public static final int MESSAGE_HOST_CREATE_ROOM = 512;
    /**
     * No constant uses 568, so 569 stands one step past the full run 560 to 567.
     */
    public static final int MESSAGE_INSERT_DAILY_TASK_TIPS = 569;
    public static final int MESSAGE_INSERT_NEWBIE_TASK_TIPS = 576;
    /**
     * 552, 550 and 551 are declared out of order; together with MESSAGE_SHOW_ENERGY_CHEST_RESULT
     * (553) they fill 550 to 553.
     */
    public static final int MESSAGE_FOLDING_SHOW = 552;
    public static final int MESSAGE_FOLDING_MSG_POP = 550;
    public static final int MESSAGE_FOLDING_HIDE = 551;
    /**
     * 594 fills the slot between MESSAGE_HIDE_FANS_RANK_DIALOG (593) and MESSAGE_MODIFY_NICKNAME
     * (595), so every value from 592 to 598 is now used.
     */
    public static final int MESSAGE_SHOW_RETRY_BTN = 594;
}
