/*
 * Central table of int codes, each with a distinct value, so they can serve together as switch
 * labels without clashing. The values form separate numeric runs, and declaration order does not
 * follow numeric order, so check the whole class before choosing a value for a new code.
 */
package com.valrotor.biz_basemodule.utils;

public class HandlerWhats {
    /**
     * The two lowest codes, 136 and 137, stand apart from the run starting at 256.
     */
    public static final int NETWORK_STAUS_MESSAGE = 136;//网络状态变化
    public static final int MESSAGE_ENTER_ROOM_FAILED = 137;//进房失败标记
    /**
     * Codes 256 to 266 form one run with no gap, including 265, which is declared further down.
     */
    public static final int MESSAGE_ARRIVED = 256;//连接成功
    public static final int MESSAGE_SENT = 257;
    public static final int MESSAGE_SEND_ERROR = 258;//网络有问题
    public static final int MESSAGE_LIANMAI = 259;//有连麦
    public static final int MESSAGE_CLOSE_LIANMAI = 260;//连麦关闭
    public static final int MESSAGE_CREATE_ROOM = 261;//创建房间
    public static final int MESSAGE_ENTER_ROOM = 262;//进入房间
    public static final int MESSAGE_DANMU_ROOM = 263;
    public static final int MESSAGE_GIFT_LIST_ROOM = 264;//礼物列表
    public static final int MESSAGE_TEXIAO_GIFT_ROOM = 266;//特效礼物特效礼物
    /**
     * 281 belongs numerically with the 272 to 280 run declared below, not with its neighbours
     * here.
     */
    public static final int MESSAGE_GIFT_LIST_ROOM_RESULT = 281;
    public static final int MSG_TIME_COUNTING = 265;

    /**
     * Send and arrival codes pair up: the send code is even and the arrival code is one higher, as
     * in 288/289, 290/291 and 292/293.
     */
    public static final int MESSAGE_ARRIVAL_GIFT = 289;//礼物到达
    public static final int MESSAGE_SEND_GIFT = 288;//发送礼物
    public static final int MESSAGE_ARRIVAL_DANMU = 291;//弹幕到达
    public static final int MESSAGE_SEND_DANMU = 290;
    public static final int MESSAGE_ARRIVAL_LABA_DANMU = 293;//弹幕到达
    public static final int MESSAGE_SEND_LABA_DANMU = 292;
    public static final int MESSAGE_lIANMAI_HOST = 294;//房主邀请观众
    public static final int MESSAGE_lIANMAI_CANCEL = 295;//房主取消连麦
    public static final int MESSAGE_lIANMAI_REPLY = 296;//观众回复连麦邀请
    /**
     * The run 294 to 297 stops here and resumes at 304, so 298 to 303 are unused in this class.
     */
    public static final int MESSAGE_SHUTUP_MESSAGE = 297;//禁言回调
    public static final int MESSAGE_NO_SHUTUP_MESSAGE = 304;//解禁回调
    public static final int MESSAGE_ROOMADMIN_MESSAGE = 305;//房管设置回调
    public static final int MESSAGE_ROOMADMIN_CANCEL_MESSAGE = 306;//房管取消回调
    public static final int MESSAGE_ADMIN_LIST_MESSAGE = 307;
    public static final int MESSAGE_ADMIN_LIST_REQUEST_MESSAGE = 308;
    public static final int MESSAGE_ROOM_USERINFO_MESSAGE = 309;
    public static final int MESSAGE_ROOM_USERINFO_REQUEST_MESSAGE = 310;


    /**
     * 272 to 280 is a run with no gap; together with 281 it leaves 282 to 287 unused before 288.
     */
    public static final int MSG_HOST_DIALIG = 272;//主播直播间下的名称等
    public static final int MSG_HOST_ATTENTION_MESS = 273;//主播关注列表信息
    public static final int MSG_HOST_CANCE_ATTENTION_MESS = 274;//主播取消关注列表信息
    public static final int MSG_HOST_ATTENTION_RESULT = 275;//关注回调
    public static final int MSG_PUBLIC_MESSAGE = 276;//公共消息
    public static final int MSG_PRIVATE_MESSAGE = 277;//私信消息
    public static final int MSG_TOTAL_RANKER = 278;//总榜
    public static final int MSG_WEEK_RANKER = 279;//周榜
    public static final int MSG_DAY_RANKER = 280;//昨日收益消息
    /**
     * 322, 323, 325, 328 and 329 are the only codes between 311 and 335, so 324, 326 and 327 are
     * unused here.
     */
    public static final int MSG_HOST_JUBAO_MESSAGE = 322;//举报
    public static final int MSG_HOST_CANCEL_ATTENTION_RESULT = 323;//取消关注
    public static final int MSG_ROOM_CLOSE = 328;//关闭房间
    public static final int MSG_ROOM_SIXIN = 329;//私信


    /**
     * 376 is declared here but falls inside the 368 to 377 run declared below.
     */
    public static final int MSG_HOST_SHUTUP_RESULT = 376;//主播禁言回调
    public static final int MSG_ROOM_HEART_PING = 325;//房间心跳间隔

    /**
     * 336 to 339 form a run, with 337, 338 and 339 declared just below; 342 follows alone.
     */
    public static final int MESSAGE_SUCCESS_GIFT = 336;//成功赠送


    public static final int MSG_ROOM_DOUBLE_CLOSE = 337;//关闭房间

    public static final int QUERYACCOUNT = 338;//查询账户余额

    public static final int MSG_ROOM_DRAWGIFT = 339;//抽奖分享ip

    public static final int MSG_UPLOAD_TOKEN = 342;//上传token

    public static final int MSG_VERSION_WHAT = 352;//版本更新

    public static final int MSG_CAMERA_SWITCH_WHAT = 353;//摄像头切换

    public static final int MSG_UP_SHORTVIDEO_WHAT = 354;//上传短视频

    public static final int MSG_CAMERA_FLASH_SWITCH_WHAT = 355;//摄像头闪光灯切换

    public static final int MSG_ROOM_BLACK_WHAT = 356;//拉黑列表

    public static final int MSG_ROOM_SHOW_LIST_WHAT = 357;//显示列表

    public static final int MSG_ROOM_SHOW_INPUTPOP_WHAT = 358;//显示输入弹窗

    public static final int MSG_ROOM_CANCEL_BLACK_WHAT = 359;//取消拉黑

    public static final int MSG_ROOM_SHOW_CLOSE_WHAT = 360;//显示关闭

    public static final int MSG_ROOM_VIDEO_COMMENT_WHAT = 361;//短视频评论列表

    public static final int MSG_ROOM_VIDEO_COMMENT_SEND_WHAT = 368;//短视频评论发送

    public static final int MSG_ROOM_VIDEO_COMMENT_DELETE_WHAT = 369;//短视频评论删除

    public static final int MSG_ROOM_PUSH_ONERROE_MESSAGE = 370;

    public static final int MSG_ROOM_HOST_LEFTING_MESSAGE = 371;

    public static final int MSG_ROOM_HOST_NET_ERROR_MESSAGE = 372;

    public static final int MSG_ROOM_GUEST_SUPERADMIN_MESSAGE = 373;

    public static final int MSG_ROOM_ADMIN_UPDATA_MESSAGE = 374;

    public static final int MSG_ROOM_KICKOUT_MESSAGE = 375;

    public static final int MSG_SUPER_ADMIN_WHAT = 377;//超级管理员 踢人

    /**
     * 406 to 409 continue the 400 to 405 codes declared later in the class.
     */
    public static final int MSG_HOST_ROOM_REWARD_WHAT = 406;//打赏动画显示

    public static final int MSG_ROOM_HOST_HOST_LEVEL_WHAT = 407;//房间内 主播等级变化

    public static final int MESSAGE_CREATE_ROOM_ERROR = 408;//创建昵称或者封面不可用

    public static final int MESSAGE_FANS_LEVEL_H5   = 409;//定制粉丝等级弹窗

    /**
     * Codes 384 to 393 are declared out of order: 391 to 393 first, then 390 down to 384.
     */
    public static final int MSG_RICHER_RANK_WHAT = 391;//富豪榜

    public static final int MSG_ROOM_TIME_WHAT = 392;//房间倒计时活动

    public static final int MSG_ROOM_AUTO_ATTENTION_WHAT = 393;//房间倒计时活动-》自动关注主播

    public static final int MSG_STAR_RANK_WHAT = 390;//明星榜

    public static final int MSG_ROOM_BLACK_RESULT_WHAT = 389;//拉黑列表

    public static final int MSG_SUPER_BANNED_ACOUNT_WHAT = 388;//超管封号

    public static final int MSG_SUPER_BANNER_ENTER_ROOM_WHAT = 387;//超管进入直播间

    public static final int MSG_SUPER_BANNER_LIVE_WHAT = 386;//超管被管理的主播

    public static final int MSG_SUPER_CLOSE_ROOM_WHAT = 385;//超管关闭直播间

    public static final int MSG_SUPER_CANCEL_ADMIN_WHAT = 384;//超管取消管理

    /**
     * 402 to 405, then 400 and 401, fill the 400 to 409 run with no gap.
     */
    public static final int MSG_ROOM_HOST_NET_ERROR_WHAT = 402;//直播断网界面显示

    public static final int MSG_ROOM_HOST_LOADING_WHAT = 403;//loading圈

    public static final int MSG_PHONE_CALL_ON_WHAT = 404;//来电广播

    public static final int MSG_PHONE_CALL_OFF_WHAT = 405;//来电广播

    public static final int MSG_SIGN_IN_WHAT = 400;//主播签到

    public static final int MSG_ROOM_START_PLAYER_COUNTDOWN_WHAT = 401;//直播开始倒计时


    /**
     *  媒体相关消息
     */
    public static final int HANDLER_TIMEOUT_BUFFERING = 520;
    /**
     * The media codes occupy 512 to 521 and 528 to 533; 520 is declared just above this line.
     */
    public static final int HANDLER_TIMEOUT_TIMESTAMP = 521;


    public static final int MESSAGE_HOST_CREATE_ROOM = 512;

    public static final int MESSAGE_PUBLISH_STARTED = 514;

    public static final int MESSAGE_PUBLISH_RECONNECT = 515;//推流重连成功

    public static final int MESSAGE_PUBLISH_LOW_BITRATE = 516;//推流卡的时候，降码率

    public static final int MESSAGE_NEW_TASK_ISOPEN = 517;//有新的任务(主播)

    public static final int MESSAGE_NEW_TASK = 518;//有新的任务(主播)

    public static final int MESSAGE_CLOSE_ROOM = 519;//直播被封禁

    /**
     * 513 is declared after 519 but fills the gap between 512 and 514.
     */
    public static final int MESSAGE_BEAUTY_OPTION_SAVE = 513;//滤镜调节

    public static final int MESSAGE_REPORT_FILTER = 528;

    public static final int MESSAGE_HEADSET_PLUG = 529;

    public static final int MESSAGE_FANS_DIALOG = 530;

    /**
     * 531 to 533 end the class, and 522 to 527 are unused here.
     */
    public static final int MESSAGE_START_PLAY = 531;//开始拉流

    public static final int MESSAGE_SHOW_FANS_POP_10 = 532;

    public static final int MESSAGE_SHOW_FANS_POP_5_60 = 533;



}
