/*
 * Declares the Retrofit HTTP API the live-room module calls, one method per server endpoint, each
 * returning an RxJava stream of a decoded response bean. Retrofit builds the implementation at
 * runtime, and a call only builds a cold stream: the request goes out when it is subscribed, so
 * each new subscription sends it again. Most paths resolve against the base URL of the Retrofit
 * instance. The exceptions are methods with an @Url argument, which take the address from the
 * caller, and paths starting with a slash, which resolve from the host root. Parameters mostly
 * arrive as a prebuilt RequestBody, so encoding is left to callers, and multi-step flows such as
 * PK invite, accept, start and finish are split into separate calls whose order callers keep.
 */
package com.valrotor.biz.liveroom.http;

import com.minoto.biz.base.bean.AcceleratorCardStatusData;
import com.minoto.biz.base.bean.AnchorRankingBean;
import com.minoto.biz.base.bean.BannerListBean;
import com.minoto.biz.base.bean.BattlePenaltySubjectBean;
import com.minoto.biz.base.bean.BigUserHostCallBean;
import com.minoto.biz.base.bean.BoardListBean;
import com.minoto.biz.base.bean.ChatCoinUserInfoBean;
import com.minoto.biz.base.bean.ChatCountdownRewardBean;
import com.minoto.biz.base.bean.ChatGuideBean;
import com.minoto.biz.base.bean.CheckNobleExprieBean;
import com.minoto.biz.base.bean.CheckOpenLiveBean;
import com.minoto.biz.base.bean.CheckRedDotBean;
import com.minoto.biz.base.bean.CloseRoomBean;
import com.minoto.biz.base.bean.ConnectionListBean;
import com.minoto.biz.base.bean.DanmuConfigBean;
import com.minoto.biz.base.bean.DictionaryValueBean;
import com.minoto.biz.base.bean.DownloadThresholdBean;
import com.minoto.biz.base.bean.FansDetailBean;
import com.minoto.biz.base.bean.FansJoinResult;
import com.minoto.biz.base.bean.FansListBean;
import com.minoto.biz.base.bean.FansTaskListBean;
import com.minoto.biz.base.bean.FirstPaymentBean;
import com.minoto.biz.base.bean.GestureData;
import com.minoto.biz.base.bean.GiftBoxBean;
import com.minoto.biz.base.bean.GiftBoxInfoBean;
import com.minoto.biz.base.bean.GiftRecordData;
import com.minoto.biz.base.bean.GiftSpeakerBean;
import com.minoto.biz.base.bean.GiftTreasureGettedBean;
import com.minoto.biz.base.bean.GuessNumberConfig;
import com.minoto.biz.base.bean.HearBeatBean;
import com.minoto.biz.base.bean.HopeStayBean;
import com.minoto.biz.base.bean.HostTaskDataCardInfo;
import com.minoto.biz.base.bean.HotAnchorList;
import com.minoto.biz.base.bean.IncomeRecord;
import com.minoto.biz.base.bean.IsFollowingBean;
import com.minoto.biz.base.bean.LinkMicSuccessHeaderBean;
import com.minoto.biz.base.bean.LiveListBean;
import com.minoto.biz.base.bean.LiveTimeResult;
import com.minoto.biz.base.bean.MaintainBean;
import com.minoto.biz.base.bean.ModifyNicknameBean;
import com.minoto.biz.base.bean.NoStopConfigBean;
import com.minoto.biz.base.bean.NobleExperienceCard;
import com.minoto.biz.base.bean.NobleFloatGuideBean;
import com.minoto.biz.base.bean.NobleGuessInfo;
import com.minoto.biz.base.bean.NobleListBean;
import com.minoto.biz.base.bean.NobleNotifyBean;
import com.minoto.biz.base.bean.PKAttentionList;
import com.minoto.biz.base.bean.PKOnlineList;
import com.minoto.biz.base.bean.PKRecordList;
import com.minoto.biz.base.bean.PageData;
import com.minoto.biz.base.bean.PreciousInfoBean;
import com.minoto.biz.base.bean.PropagateConfigBean;
import com.minoto.biz.base.bean.QuickChatWelcomeData;
import com.minoto.biz.base.bean.QuickEnterRoomBean;
import com.minoto.biz.base.bean.RedRocketPacketData;
import com.minoto.biz.base.bean.RewardPacketResult;
import com.minoto.biz.base.bean.RoomAdminBean;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RoomExtInfo;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItemBean;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.bean.RoomLoopBean;
import com.minoto.biz.base.bean.RoomMicLinkInfo;
import com.minoto.biz.base.bean.RoomOpenBean;
import com.minoto.biz.base.bean.RoomUserInfoBean;
import com.minoto.biz.base.bean.SatisfiedTypeList;
import com.minoto.biz.base.bean.SearchDataBean;
import com.minoto.biz.base.bean.SearchRichRankBean;
import com.minoto.biz.base.bean.SearchStarRankBean;
import com.minoto.biz.base.bean.SendDanmuOrGiftBackData;
import com.minoto.biz.base.bean.TaskCardInfo;
import com.minoto.biz.base.bean.TaskLeftBean;
import com.minoto.biz.base.bean.TaskRedPacketConfig;
import com.minoto.biz.base.bean.TaskRedPacketResult;
import com.minoto.biz.base.bean.TaskStyleConfig;
import com.minoto.biz.base.bean.UpTokenBean;
import com.minoto.biz.base.bean.UpdateGetRewardBean;
import com.minoto.biz.base.bean.UpdateUserLevelEquityBean;
import com.minoto.biz.base.bean.UquLoginData;
import com.minoto.biz.base.bean.UserLevelConfigBean;
import com.minoto.biz.base.bean.VersionInfoBean;
import com.minoto.biz.base.bean.WatchHistoryBean;
import com.minoto.biz.base.bean.WelComeBean;
import com.minoto.biz.base.bean.chat.ExpressionListBean;
import com.minoto.biz.base.bean.fansgroup.FansAffinityLevelListData;
import com.minoto.biz.base.bean.fansgroup.FansGroupEditNameBean;
import com.minoto.biz.base.bean.gift.BlackGoldGiftListData;
import com.minoto.biz.base.bean.gift.FansGroupGiftListData;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.gift.GiftExpireData;
import com.minoto.biz.base.bean.gift.GiftListBean;
import com.minoto.biz.base.bean.gift.NobleGiftListData;
import com.minoto.biz.base.bean.home.ChannelContent;
import com.minoto.biz.base.bean.lottery.LotteryAwardLogData;
import com.minoto.biz.base.bean.lottery.LotteryBalanceData;
import com.minoto.biz.base.bean.lottery.LotteryConfig;
import com.minoto.biz.base.bean.lottery.LotteryPackageData;
import com.minoto.biz.base.bean.lottery.LotteryPlayedFlag;
import com.minoto.biz.base.bean.lottery.LotteryResultData;
import com.minoto.biz.base.bean.mic_link.result_bean.LinkMicAcceptResponseBean;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelInfo;
import com.minoto.biz.base.bean.pk.BattleAnchorLevelInfo;
import com.minoto.biz.base.bean.pk.BattleGuardInfo;
import com.minoto.biz.base.bean.pk.BattleInterruptInfo;
import com.minoto.biz.base.bean.pk.BattleLevelInfo;
import com.minoto.biz.base.bean.pk.BattleMeleeBaseInfo;
import com.minoto.biz.base.bean.pk.BattleMeleeConfig;
import com.minoto.biz.base.bean.pk.BattleMeleeHotRankListBean;
import com.minoto.biz.base.bean.pk.BattleMeleeRankListBean;
import com.minoto.biz.base.bean.pk.BattleRankList;
import com.minoto.biz.base.bean.pk.BattleUserExtra;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.biz.base.bean.pk.header_bean.BattleFinishDto;
import com.minoto.biz.base.bean.pk.header_bean.BattlePenaltyDto;
import com.minoto.biz.base.bean.pk.header_bean.BattleReadyDto;
import com.minoto.biz.base.bean.pk.header_bean.BattleStartDto;
import com.minoto.biz.base.bean.pk.result_bean.BattleAcceptResponseBean;
import com.minoto.biz.base.bean.pk.result_bean.BattleInviteResponseBean;
import com.minoto.biz.base.bean.quick.QuickChatConfig;
import com.minoto.biz.base.bean.splash.LivingStatusBean;
import com.minoto.biz.base.bean.splash.SplashConfigBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.bean.usercard.OnlineUserListBean;
import com.minoto.biz.base.bean.whisper.WhisperListBean;
import com.minoto.biz.wallet.bean.ConsumeConfig;
import com.minoto.biz.wallet.bean.FirstChargeConfig;
import com.minoto.biz.wallet.bean.FirstPayConfig;
import com.minoto.biz.wallet.bean.GoldFirstPayBean;
import com.minoto.biz.wallet.bean.RechargePayUbCheckBean;
import com.minoto.biz.wallet.bean.UbAgainLotteryBean;
import com.valrotor.biz.boss.DragonTaskInfo;
import com.valrotor.biz.business.channel.task.HomeTaskReceive;
import com.valrotor.biz.business.follow.entity.FollowTip;
import com.valrotor.biz.fansgroup.bean.FansNotifyBean;
import com.valrotor.biz.noble.bean.NobleGuessLottery;
import com.valrotor.biz.noble.bean.NobleGuessLotteryList;
import com.valrotor.biz.popup.bean.AccountHierarchyConfig;
import com.valrotor.biz.social.bean.SocialStatusData;
import com.valrotor.biz.vote.VoteBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Holds no state, so methods are independent and can be called from any thread that subscribes.
 * The Flowable and Observable return types need an RxJava2 call adapter registered on the Retrofit
 * instance. For a single HTTP reply both kinds emit at most one item, so Flowable backpressure
 * adds nothing here, but callers combining the two must convert between them. Several pairs share
 * one endpoint: the user info pair, the room info pair and the balance pair. They differ only in
 * name or decoded type.
 */
public interface ApiService {

    @Headers("HEADER_ENCRYPT_MUST_NOT:true")
    @POST
    Flowable<UquLoginData> requestUquLogin(@Url String url, @Body RequestBody body);

    @POST("v1/user/info")
    Flowable<UserInfoBean> requestUserInfo(@Body RequestBody body);

    /**
     * Same path and bean as requestUserInfo. New callers should use requestUserInfo, since the
     * annotation flags this one at compile time.
     */
    @Deprecated
    @POST("v1/user/info")
    Flowable<UserInfoBean> requestUserInfoOld(@Body RequestBody body);

    /**
     * Posts to a sub-path of the user info endpoint but decodes into RoomUserInfoBean, not
     * UserInfoBean, so its results cannot stand in for requestUserInfo results.
     */
    @POST("v1/user/info/view")
    Flowable<RoomUserInfoBean> requestRoomUserInfo(@Body RequestBody body);

    /**
     * Declared as Object, so no response shape is fixed. Callers get whatever the registered
     * converter makes of an untyped target and can rely only on success or error.
     */
    @POST("v1/room/upload/lightTimes")
    Flowable<Object> lightTimes(@Body RequestBody body);

    /**
     * The query filters travel in the RequestBody, so paging and limits are whatever the caller
     * encodes.
     */
    @POST("v1/user/watch_history_query")
    Flowable<WatchHistoryBean> watchHistory(@Body RequestBody body);

    //上报房间点亮数
    @POST("v1/room/light")
    Flowable<Object> light(@Body RequestBody body);

    /**
     * 关闭发布的直播
     */
    @POST("v1/patroller/closeroom")
    Flowable<ResponseBody> requestCloseRoomAlarm(@Body RequestBody body);

    /**
     * This and the other patroller calls return the raw ResponseBody without conversion. Under
     * OkHttp rules each body must be read or closed by the subscriber, or the underlying
     * connection is not released.
     */
    @POST("v1/patroller/alarm")
    Flowable<ResponseBody> requestSuperAlarm(@Body RequestBody body);

    /**
     * Sibling of requestSuperAlarm on a separate path. Nothing here ties the two together, so
     * pairing them is up to callers.
     */
    @POST("v1/patroller/unalarm")
    Flowable<ResponseBody> requestSuperAbortAlarm(@Body RequestBody body);

    /**
     * Returns raw ResponseBody like the other patroller calls, so the caller parses any result and
     * closes the body.
     */
    @POST("v1/patroller/forbidden/account")
    Flowable<ResponseBody> requestSuperForbiddenAccount(@Body RequestBody body);

    /**
     * Same contract as the account variant: the target travels in the body and the raw reply must
     * be closed.
     */
    @POST("v1/patroller/forbidden/openroom")
    Flowable<ResponseBody> requestSuperForbiddenOpenRoom(@Body RequestBody body);

    /**
     * Same contract as the other patroller calls: the target travels in the body and the raw reply
     * must be closed.
     */
    @POST("v1/patroller/forbidden/visitroom")
    Flowable<ResponseBody> requestSuperForbiddenVisitRoom(@Body RequestBody body);

    /**
     * 设置直播间观众禁言
     */
    @POST("v1/room/shutup")
    Flowable<ResponseBody> sendShutUp(@Body RequestBody body);

    /**
     * 设置直播间观众取消禁言
     */
    @POST("v1/room/shutup/cancel")
    Flowable<ResponseBody> sendCancelShutUp(@Body RequestBody body);

    /**
     * 踢出直播间
     */
    @POST("v1/room/kickout")
    Flowable<ResponseBody> sendKickOutRoom(@Body RequestBody body);

    /**
     * 举报某用户
     */
    @POST("v1/profile/user/report")
    Flowable<ResponseBody> sendJubaoRequest(@Body RequestBody body);

    /**
     * 获取房间内管理员列表
     */
    @POST("v1/room/manager/list")
    Flowable<RoomAdminBean> sendRoomAdminListRequest(@Body RequestBody body);


    /**
     * 添加房间管理员
     */
    @POST("v1/room/manager/add")
    Flowable<ResponseBody> sendRoomAddAdminRequest(@Body RequestBody body);


    /**
     * 取消房间管理员
     */
    @POST("v1/room/manager/del")
    Flowable<ResponseBody> sendRoomCancelAdminRequest(@Body RequestBody body);


    //检查更新
    @POST("v1/check/version")
    Flowable<VersionInfoBean> requestCheckVersion(@Body RequestBody body);

    @POST("v1/user/task/config")
    Flowable<TaskStyleConfig> requestTaskStyleConfig();

    /**
     * 请求ab结果
     */
    @POST("v1/task/testab/result")
    Flowable<String> requestTaskAbConfig();

    /**
     * Decoded into String, so this works only if a converter that can produce String is registered
     * ahead of the bean converter.
     */
    @POST("v1/task/packet/stype")
    Flowable<String> requestRedPacketStyle();

    /**
     * The reply is converted straight into a List, so an empty list is a valid answer. Callers
     * should not treat it as an error.
     */
    @POST("v1/task/packet/info")
    Flowable<List<TaskLeftBean>> requestRoomLeftPacket();

    /**
     * Time-based counterpart of requestRoomLeftPacket with the same List element type, so callers
     * can switch between them without changing result handling.
     */
    @POST("v1/task/packet/info/time")
    Flowable<List<TaskLeftBean>> requestRoomLeftPacketV2();

    /**
     * 拆开红包result数据
     */
    @POST("v1/task/packet/reward")
    Flowable<TaskRedPacketResult> requestTaskRedPacketResult(@Body RequestBody body);

    /**
     * 拆开红包result数据
     */
    @POST("v1/task/packet/reward/time")
    Flowable<List<TaskRedPacketResult>> requestTaskRedPacketResultV2(@Body RequestBody body);

    /**
     * 拆开红包参数数据
     */
    @POST("v1/task/packet/newest")
    Flowable<TaskRedPacketConfig> requestTaskRedPacketConfig(@Body RequestBody body);

    /**
     * 拆开红包参数数据
     */
    @POST("v1/task/packet/newest/time")
    Flowable<TaskRedPacketConfig> requestTaskRedPacketConfigV2(@Body RequestBody body);

    /**
     * No reply shape is fixed, so only the success or error signal of the stream is meaningful to
     * callers.
     */
    @POST("v1/task/packet/thank")
    Flowable<Object> thankUserFirstSendGift(@Body RequestBody body);

    /**
     * Returns HopeStayBean, while the reward call on the sibling path returns untyped Object. Any
     * data needed after claiming must come from this call.
     */
    @POST("v1/task/daoliu/info")
    Flowable<HopeStayBean> requestHopeStay(@Body RequestBody body);

    /**
     * Untyped reply. Success is signalled only by the stream completing without error.
     */
    @POST("v1/task/daoliu/reward")
    Flowable<Object> requestReward(@Body RequestBody body);

    /**
     * 退出房间
     */
    @POST("v1/room/exit/{anchorId}")
    Flowable<ResponseBody> exitRoom(@Path("anchorId") String anchorId);


    /**
     * 发送聊天弹幕
     */
    @POST("v1/chat/barrage")
    Flowable<ResponseBody> sendDanmuChart(@Body RequestBody body);

    /**
     * 代表发送观看直播间时间
     */
    @POST("v1/user/group/view")
    Observable<SendDanmuOrGiftBackData> requestLookLiveTime(@Body RequestBody body);

    /**
     * 申请连接主播
     */
    @POST("v1/room/link/invite")
    Flowable<ResponseBody> sendLianmaiRequest(@Body RequestBody body);


    /**
     * 主播回复连接
     */
    @POST("v1/room/link/reply")
    Flowable<ResponseBody> replyLianmaiRequest(@Body RequestBody body);

    /**
     * Returns raw ResponseBody, so the caller decodes the forwarded message itself and must close
     * the body.
     */
    @POST("v1/room/app/forward/msg")
    Flowable<ResponseBody> requestStreamInfo(@Body RequestBody body);


    //关注房主
    @POST("v1/fans/follow")
    Flowable<ResponseBody> followHost(@Body RequestBody body);

    /**
     * Counterpart of followHost. Both return raw bodies the subscriber has to close, and the
     * follow state must be re-read through checkFollow.
     */
    @POST("v1/fans/unfollow")
    Flowable<ResponseBody> cancelfollowHost(@Body RequestBody body);

    //获取是否关注当前主播
    @POST("v1/fans/checkFollow")
    Flowable<IsFollowingBean> checkFollow(@Body RequestBody body);

    /**
     * Paging for the fan list is carried entirely in the caller's RequestBody.
     */
    @POST("v1/fans/list")
    Flowable<FansListBean> requestFanseData(@Body RequestBody body);

    // 用户反馈
    @POST("v1/profile/feedback/add")
    Flowable<ResponseBody> requestFeedBackRequest(@Body RequestBody body);


    //上传图片获取七牛token
    @POST("qiniu/upload/token")
    Flowable<UpTokenBean> uploadToken(@Body RequestBody body);

    /**
     * Paired with delBlackListRequest. Both return raw bodies that must be closed after reading.
     */
    @POST("v1/profile/user/black/add")
    Flowable<ResponseBody> addBlackListRequest(@Body RequestBody body);

    /**
     * Removal counterpart of addBlackListRequest with the same raw-body contract.
     */
    @POST("v1/profile/user/black/del")
    Flowable<ResponseBody> delBlackListRequest(@Body RequestBody body);

    /**
     * Returns a raw body, so any updated profile must be fetched again via requestUserInfo.
     */
    @POST("v1/user/info/update")
    Flowable<ResponseBody> modifyUserData(@Body RequestBody body);


    /**
     * Gift sending shares SendDanmuOrGiftBackData with sendSocial, sendPublicChart and
     * sendBackpack, so one result handler can serve all four.
     */
    @POST("v1/gift/send")
    Flowable<SendDanmuOrGiftBackData> sendGift(@Body RequestBody body);

    /**
     * Separate endpoint from sendGift with a raw reply. Which order callers use between the two is
     * not enforced here.
     */
    @POST("v1/gift/sendend")
    Flowable<ResponseBody> sendGiftEnd(@Body RequestBody body);

    /**
     * Decodes into the same bean as sendGift, while its status lookup lives on socialStatus.
     */
    @POST("v1/gift/ymcz/send")
    Flowable<SendDanmuOrGiftBackData> sendSocial(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL. The anchorId value is URL-encoded, so a slash in it becomes %2F
     * rather than a new segment.
     */
    @GET("/v1/gift/ymcz/abgroup/{anchorId}")
    Observable<SocialStatusData> socialStatus(@Path("anchorId") String anchorId);

    //获取banner广告
    @Headers("Content-Type: application/json")
    @POST
    Flowable<BannerListBean> requestBannerList(@Url String url);

    /**
     * Identical request to requestBannerList: the caller's URL, an empty body and a JSON
     * Content-Type header. Kept only with a deprecation warning.
     */
    @Deprecated
    @Headers("Content-Type: application/json")
    @POST
    Flowable<BannerListBean> requestBannerListOld(@Url String url);

    /**
     * Shares SearchDataBean with requestSearchData, so nearby and text search results are parsed
     * the same way.
     */
    @POST("v1/search/nearby/user")
    Flowable<SearchDataBean> requestNearByData(@Body RequestBody body);

    //全局搜索信息
    @POST("v1/search/user")
    Flowable<SearchDataBean> requestSearchData(@Body RequestBody body);

    //土豪榜
    @POST("v1/ranking/richer/{type}")
    Flowable<SearchRichRankBean> requestRankRicherRequest(@Path("type") int type, @Body RequestBody body);

    //星位榜
    @POST("v1/ranking/star/{type}")
    Flowable<SearchStarRankBean> requestRankStarRequest(@Path("type") int type, @Body RequestBody body);

    /**
     * Ranking-style path, but decoded into NobleListBean, so the reply follows the noble list
     * shape.
     */
    @POST("v1/ranking/contribution/member")
    Flowable<NobleListBean> getNobleList(@Body RequestBody body);

    // 请求当前房间内的排行数据
    @POST("v1/ranking/getRoomTime")
    Observable<AnchorRankingBean> getRankingData(@Body RequestBody body);

    // 购买守护
    @POST("v1/user/member/create")
    Flowable<Object> buyNoble(@Body RequestBody body);

    /**
     * Returns NobleNotifyBean, unlike buyNoble whose reply is untyped. Result details for a
     * purchase come from here.
     */
    @POST("v1/user/member/notify")
    Flowable<NobleNotifyBean> notifyNoble(@Body RequestBody body);

    // 守护体验卡
    @POST("v1/user/member/card/active")
    Flowable<NobleExperienceCard> activeNobleCard(@Body RequestBody body);

    // 查询是否过期
    @POST("v1/user/member/check/message")
    Flowable<CheckNobleExprieBean> checkNobleExpire();

    /**
     * No body is sent beyond Retrofit's empty POST body, so the guide config is global per user
     * session.
     */
    @POST("v1/user/member/gift/guide")
    Flowable<NobleFloatGuideBean> getNobleFloatGuideConfig();


    //是否开通直播间权限
    @POST("v1/room/checkOpen")
    Flowable<CheckOpenLiveBean> checkOpen();


    /**
     * Distinct from createRoom: it takes no parameters and decodes RoomOpenBean, not RoomDataBean.
     */
    @POST("v1/room/open/post")
    Flowable<RoomOpenBean> roomOpenPost();


    //开播
    @POST("v1/room/open")
    Flowable<RoomDataBean> createRoom(@Body RequestBody body);

    /**
     * Returns an Observable rather than a Flowable and sends an empty body, so the room to close
     * is implied by the session.
     */
    @POST("v1/room/close")
    Observable<CloseRoomBean> closeRoom();

    /**
     * Decides quick entry from parameters in the body and returns a QuickEnterRoomBean for the
     * caller to act on.
     */
    @POST("v1/fans/checkIfEnter")
    Flowable<QuickEnterRoomBean> checkIfEnterRandom(@Body RequestBody body);


    //获取房间详情
    @POST("v1/room/visit/post/{roomId}")
    Flowable<RoomExtInfo> enterExtRoom(@Path("roomId") String roomId);

    //加入粉丝团
    @POST("v1/user/joinGroup")
    Observable<FansJoinResult> requestJoinFans(@Body RequestBody body);

    //粉丝团详情
    @POST("v1/user/groupDetail")
    Observable<FansDetailBean> requestJoinFansDetail(@Body RequestBody body);

    //主播在线心跳
    @POST("v1/room/anchor/online")
    Flowable<HearBeatBean> requestHeartPing(@Body RequestBody body);

    //判断红点
    @POST("v1/user/feedback/messageRedDot")
    Flowable<CheckRedDotBean> checkRedPoint();

    /**
     * 进入房间
     */
    @POST("v1/room/visit/{anchorId}")
    Flowable<RoomGuestVo> enterRoom(@Path("anchorId") String anchorId, @Body RequestBody body);

    // 获取粉丝团列表
    @POST("v1/user/groupRanking")
    Observable<FansAffinityLevelListData> getFansGroupRanking(@Body RequestBody body);

    // 获取粉丝团名字
    @POST("v1/user/groupEditName")
    Observable<FansGroupEditNameBean> getFansGroupName();

    // 提交粉丝团修改名字
    @POST("v1/user/groupEditNameSubmit")
    Observable<Object> requestCommitFansGroupName(@Body RequestBody body);

    //生成昵称
    @POST("v1/user/nickname/generate")
    Flowable<ModifyNicknameBean> nicknameGenerate();

    //修改昵称
    @POST("/v1/user/nickname/update")
    Flowable<ModifyNicknameBean> nicknameModify(@Body RequestBody body);

    //是否需要修改昵称
    @GET("v1/user/nickname/needModify")
    Flowable<ModifyNicknameBean> needModify();

    //获取全部礼物列表
    @POST("v1/gift/list/all")
    Flowable<GiftListBean> getRoomGiftAll(@Body RequestBody body);

    /**
     * GET to a caller-supplied URL. With an absolute URL the base URL is ignored, which lets the
     * rotation list come from another host.
     */
    @GET
    Flowable<RoomLoopBean> requestRotateList(@Url String url);

    /**
     * Same path as followTabListOld but decoded into RoomListBean. The declared Content-Type
     * overrides the media type of the passed RequestBody.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/data/watch")
    Flowable<RoomListBean> followTabList(@Body RequestBody body);

    /**
     * Same request as followTabList but decoded into LiveListBean. Switching between them changes
     * only the parse target, and the server must send a reply both beans can hold.
     */
    @Deprecated
    @Headers("Content-Type: application/json")
    @POST("v1/data/watch")
    Flowable<LiveListBean> followTabListOld(@Body RequestBody body);

    /**
     * V2 path of the follow data list, decoded like followTabList so both feed the same room list
     * handling.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/data/watchV2")
    Flowable<RoomListBean> followDataList(@Body RequestBody body);

    /**
     * Identical GET to requestRotateList with the same bean. Only the deprecation warning differs.
     */
    @Deprecated
    @GET
    Flowable<RoomLoopBean> requestRotateListOld(@Url String url);

    @Headers("Content-Type: application/json")
    @POST
    Flowable<RoomListBean> requestList(@Url String url, @Body RequestBody body);

    /**
     * Same request and bean as requestList, kept behind a deprecation warning.
     */
    @Deprecated
    @Headers("Content-Type: application/json")
    @POST
    Flowable<RoomListBean> requestListOld(@Url String url, @Body RequestBody body);

    /**
     * POST with no body argument: Retrofit sends an empty body still labelled with the JSON
     * Content-Type.
     */
    @Headers("Content-Type: application/json")
    @POST
    Flowable<BoardListBean> requestBoardList(@Url String url);

    //获取屏幕配置
    @POST("v1/setting/client_dynamic_config")
    Flowable<GestureData> clientDynamicConfig(@Body RequestBody body);

    //获取弹幕样式
    @POST("v1/user/member/myBroad")
    Flowable<DanmuConfigBean> requestDanmuCfg();

    /**
     * Returns an Observable of FansNotifyBean, from the fansgroup package rather than the base
     * bean package.
     */
    @POST("v1/user/groupSummary")
    Observable<FansNotifyBean> fansNotify(@Body RequestBody body);

    /**
     * Takes the room only from the path, URL-encoded, so a roomId of "12" posts to
     * room/v1/battle/disable/12 with an empty body.
     */
    @POST("room/v1/battle/disable/{roomId}")
    Flowable<Object> disablePk(@Path("roomId") String roomId);

    /**
     * Mirror of disablePk on the enable path with the same path encoding and untyped reply.
     */
    @POST("room/v1/battle/enable/{roomId}")
    Flowable<Object> enablePK(@Path("roomId") String roomId);

    /**
     * 获取PK信息
     */
    @POST("room/v1/battle/info/{roomId}")
    Flowable<RoomBattleInfo> checkPk(@Path("roomId") String roomId);

    /**
     * GET with no parameters, so the interrupt info is resolved from the caller's session.
     */
    @GET("room/v1/battle/interrupt/info")
    Flowable<BattleInterruptInfo> battleInterruptInfo();

    /**
     * 发起PK
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/battle/invite")
    Flowable<BattleInviteResponseBean> requestBattle(@Body RequestBody body);

    /**
     * 接受PK（应邀者调用）
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/battle/accept")
    Flowable<BattleAcceptResponseBean> acceptBattle(@Body RequestBody body);

    /**
     * 拒绝PK（应邀者调用）
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/battle/reject")
    Flowable<Object> rejectBattle(@Body RequestBody body);

    /**
     * 取消PK（发起者调用）
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/battle/cancel")
    Flowable<Object> cancelBattle(@Body RequestBody body);

    /**
     * 通告PK开始 （应邀者调用）
     */
    @POST("room/v1/battle/start")
    Flowable<BattleStartDto> startBattle(@Body RequestBody body);

    /**
     * 通告PK准备好（发起者调用）
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/battle/ready")
    Flowable<BattleReadyDto> readyBattle(@Body RequestBody body);


    /**
     * PK结束（应邀者/发起者调用）
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/battle/finish")
    Flowable<BattleFinishDto> finishBattle(@Body RequestBody body);

    /**
     * Unlike the neighbouring battle calls, it has no JSON Content-Type header, so the media type
     * of the caller's RequestBody is sent as built.
     */
    @POST("room/v1/battle/penalty")
    Flowable<BattlePenaltyDto> penaltyBattle(@Body RequestBody body);

    /**
     * Choose and cancel share BattlePenaltySubjectBean, so both results can update the same
     * penalty-subject view.
     */
    @POST("room/v1/battle/guard/choice/subject")
    Flowable<BattlePenaltySubjectBean> chooseBattlePenaltySubject(@Body RequestBody body);

    /**
     * Returns the same bean as the choose call, letting callers refresh state from either reply.
     */
    @POST("room/v1/battle/guard/cancel/subject")
    Flowable<BattlePenaltySubjectBean> cancelBattlePenaltySubject(@Body RequestBody body);

    /**
     * Untyped reply. Only completion or error tells the caller whether the volume change was
     * accepted.
     */
    @POST("room/v1/battle/setvolume")
    Flowable<Object> setRemoteVolume(@Body RequestBody body);

    /**
     * 在线列表
     */
    @POST("room/v1/battle/anchor/online/list")
    Flowable<PKOnlineList> pkOnlineList(@Body RequestBody body);

    /**
     * 关注列表
     */
    @POST("room/v1/anchor/following/list")
    Flowable<PKAttentionList> pkAttentionList(@Body RequestBody body);

    /**
     * pk 记录
     */
    @POST("room/v1/battle/list")
    Flowable<PKRecordList> pkRecordList(@Body RequestBody body);

    /**
     * Anchor identified only by the URL-encoded path value, and the POST body is empty.
     */
    @POST("room/v1/public/battle/level/ranking/{anchorId}")
    Flowable<BattleAnchorLevelInfo> requestBattleAnchorRankInfo(@Path("anchorId") String anchorId);

    /**
     * Guard list for the anchor, filtered by whatever the caller encodes in the body.
     */
    @POST("room/v1/anchor/battle/guard/list")
    Flowable<BattleGuardInfo> requestBattleGuardList(@Body RequestBody body);

    /**
     * No parameters and an empty POST body, so the level shown is for the session's own anchor.
     */
    @POST("room/v1/anchor/battle/level/info")
    Flowable<BattleLevelInfo> requestBattleLevelInfo();

    /**
     * Public ranking list with no paging parameters. Everything returned arrives in one reply.
     */
    @POST("room/v1/public/battle/level/ranking/list")
    Flowable<BattleRankList> requestBattleRankList();

    /**
     * Decodes into RoomBattleInfo, the same bean as checkPk, so reconnection can reuse the normal
     * PK state handling.
     */
    @POST("room/v1/battle/anchor/reconnection/info")
    Flowable<RoomBattleInfo> requestBattleReconnectionInfo(@Body RequestBody body);

    /**
     * Extra battle data per user, selected by the caller's body.
     */
    @POST("room/v1/public/battle/user/extra")
    Flowable<BattleUserExtra> requestBattleUserExtra(@Body RequestBody body);


    /**
     * 连麦信息
     */
    @POST("room/v1/mic/link/info/{roomId}")
    Flowable<RoomMicLinkInfo> roomLinkMicInfo(@Path("roomId") String roomId);

    /**
     * Room id goes into the path, encoded, and the reply is untyped.
     */
    @POST("room/v1/mic/link/disable/{roomId}")
    Flowable<Object> disableLinkMic(@Path("roomId") String roomId);

    /**
     * Mirror of disableLinkMic with the same encoding and untyped reply.
     */
    @POST("room/v1/mic/link/enable/{roomId}")
    Flowable<Object> enableLinkMic(@Path("roomId") String roomId);

    /**
     * 取消连麦
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/mic/link/cancel")
    Flowable<Object> cancelLinkMic(@Body RequestBody body);


    /**
     * 连麦成功
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/mic/link/success")
    Flowable<Object> linkMicSuccess(@Body RequestBody body);

    /**
     * Counterpart of linkMicSuccess with a JSON Content-Type overriding the body's own media type.
     * Only success or error of the stream is meaningful.
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/mic/link/fail")
    Flowable<Object> linkMicFail(@Body RequestBody body);

    /**
     * 连麦结束
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/mic/link/exit")
    Flowable<Object> exitLinkMic(@Body RequestBody body);

    /**
     * Starts random melee matching. The untyped reply carries no match, so the result must arrive
     * by other means.
     */
    @POST("room/v1/battle/melee/match")
    Flowable<Object> requestRandomBattle(@Body RequestBody body);

    /**
     * Cancels the match begun by requestRandomBattle, with the same untyped contract.
     */
    @POST("room/v1/battle/melee/cancel")
    Flowable<Object> cancelRandomBattle(@Body RequestBody body);

    /**
     * Empty-body POST that decodes into the shared RoomListBean used by the other room list calls.
     */
    @POST("v1/index/random/tab")
    Flowable<RoomListBean> requestRandomRoomList();

    /**
     * Same path and bean as getRoomItemById. The two methods send identical requests.
     */
    @POST("v1/index/room/info")
    Flowable<RoomItemBean> getRoomInfoById(@Body RequestBody body);

    /**
     * 获取热门主播推荐
     */
    @POST("v1/index/fixed/recommend")
    Flowable<HotAnchorList> getHotAnchorRecommend();

    /**
     * Channel info selected by the caller's body and decoded into OfficialChannelInfo.
     */
    @POST("v1/official/info")
    Flowable<OfficialChannelInfo> getOfficialInfo(@Body RequestBody body);

    /**
     * Decodes into RoomGuestVo like enterRoom, so official and normal rooms share entry handling.
     */
    @POST("v1/official/visit/{roomId}")
    Flowable<RoomGuestVo> enterOfficialRoom(@Path("roomId") String roomId);

    /**
     * Reply decoded as a String, which needs a converter able to produce String.
     */
    @POST("v1/official/exit/{roomId}")
    Flowable<String> exitOfficialRoom(@Path("roomId") String roomId);

    /**
     * Plain GET with no parameters, and the reply carries the whole splash list.
     */
    @GET("v1/splashScreen/list")
    Flowable<SplashConfigBean> getSplashList();

    /**
     * 首页频道
     */
    @GET("v1/index/channel2")
    Flowable<ChannelContent> getHomeChannel();

    //首页开启新手任务
    @POST("v1/userTask/receive")
    Flowable<Object> receiveHomeTask(@Body RequestBody body);

    //完成新手任务
    @POST("v1/userTask/complete")
    Flowable<Object> homeTaskComplete(@Body RequestBody body);

    //领取新手宝箱
    @POST("v1/userTask/receiveReward")
    Flowable<HomeTaskReceive> receiveRewardHomeTask(@Body RequestBody body);

    /**
     * Mixes a URL-encoded tabId path segment with a body, and decodes into BannerListBean like the
     * URL-based banner calls.
     */
    @POST("v1/data/banner4tab/{tabId}")
    Flowable<BannerListBean> requestAdsBanner(@Path("tabId") String tabId, @Body RequestBody body);

    /**
     * Empty-body POST and the card info is per session user.
     */
    @POST("v1/user/list/cardInfo")
    Flowable<TaskCardInfo> getTaskCardInfo();

    /**
     * 用户等级配置
     */
    @POST("v1/user/level/config")
    Flowable<UserLevelConfigBean> getUserLevelConfig(@Query("t") long time);

    /**
     * Converted straight into a List, so an empty list means no equity entries rather than an
     * error.
     */
    @POST("v1/user/level/equity/list")
    Flowable<List<UpdateUserLevelEquityBean>> requestUserLevelEquity(@Body RequestBody body);

    /**
     * Claim result decoded into UpdateGetRewardBean from parameters in the caller's body.
     */
    @POST("v1/user/level/receive/gift/packstage")
    Flowable<UpdateGetRewardBean> requestUserLevelReceiveGiftPackstage(@Body RequestBody body);

    /**
     * 获取热度榜
     */
    @POST("room/v1/melee/pk/info")
    Flowable<BattleMeleeHotRankListBean> getMeleeHotRank();

    /**
     * Configuration only: no body is sent and the reply is BattleMeleeConfig.
     */
    @POST("room/v1/battle/melee/config")
    Flowable<BattleMeleeConfig> getMeleeConfig();

    /**
     * 获取本期排名
     */
    @POST("room/v1/melee/current/info")
    Flowable<BattleMeleeRankListBean> getMeleeCurrentRank();

    /**
     * 获取上期排名
     */
    @POST("room/v1/melee/prev/info")
    Flowable<BattleMeleeRankListBean> getMeleePrevRank();

    /**
     * 获取PK排位基础数据
     */
    @POST("room/v1/melee/base/info")
    Flowable<BattleMeleeBaseInfo> getMeleeBaseInfo();

    /**
     * 查询数据卡信息
     */
    @POST("v1/task/anchor/info")
    Flowable<HostTaskDataCardInfo> getHostDataCardInfo();

    /**
     * 兑换数据卡
     */
    @POST("v1/task/anchor/exchange")
    Flowable<HostTaskDataCardInfo> exchangeDataCard();

    /**
     * 使用数据卡
     */
    @POST("v1/task/anchor/use")
    Flowable<Object> useDataCard(@Body RequestBody body);

    /**
     * 获取当前投票信息
     */
    @POST("v1/vote/current/info")
    Observable<VoteBean> getVoteInfo(@Body RequestBody body);

    /**
     * Untyped reply. Callers re-read getVoteInfo for the updated vote state.
     */
    @POST("v1/vote/user/vote")
    Observable<Object> vote(@Body RequestBody body);

    /**
     * Paging for whispers is carried in the caller's body.
     */
    @POST("room/v1/whisper/list")
    Observable<WhisperListBean> getWhisperList(@Body RequestBody body);

    /**
     * Untyped reply. Only the stream's success or error confirms delivery.
     */
    @POST("room/v1/whisper/send")
    Observable<Object> sendWhisperings(@Body RequestBody body);

    /**
     * Speaker info chosen by the caller's body and returned as an Observable.
     */
    @POST("v1/gift/speaker/info")
    Observable<GiftSpeakerBean> giftSpeaker(@Body RequestBody body);

    /**
     * 任务中心界面信息请求
     */
    @POST("v1/task/user/list")
    Observable<FansTaskListBean> requestFansTaskList(@Body RequestBody body);

    /**
     * Untyped Observable on the payment path.
     */
    @POST("v1/payment/first/paipai/message")
    Observable<Object> notifyAnchor(@Body RequestBody body);

    /**
     * Anchor-side sibling of notifyAnchor with the same untyped reply.
     */
    @POST("v1/payment/first/paipai/anchor/message")
    Observable<Object> pip(@Body RequestBody body);

    /**
     * Empty-body POST and the first payment state is per session user.
     */
    @POST("v1/payment/first/check")
    Observable<FirstPaymentBean> paymentFirstCheck();

    /**
     * The path argument fills one encoded segment, so "a/b" is sent as a%2Fb and cannot reach a
     * deeper path.
     */
    @POST("room/v1/first/charge/activity/{path}")
    Observable<FirstChargeConfig> checkFirstCharge(@Path("path") String path);

    /**
     * Untyped reply, so the result of the purchase is not decoded here.
     */
    @POST("washgold/v1/buy/giftNewVersion")
    Observable<Object> wishBuyGift(@Body RequestBody body);

    /**
     * Empty-body POST decoded into UbAgainLotteryBean.
     */
    @POST("washgold/v1/buy/giftLottery")
    Observable<UbAgainLotteryBean> washgoldGiftLottery();

    /**
     * Flowable with an untyped reply. The dot report on the next path is a separate Observable
     * call.
     */
    @POST("v1/user/report_watch_record")
    Flowable<Object> reportWatch(@Body RequestBody body);

    /**
     * 上报观看打点
     */
    @POST("v1/user/report_watch_dot")
    Observable<Object> reportWatchDot(@Body RequestBody body);

    /**
     * Decodes into FirstPayConfig from the wallet package, from parameters in the caller's body.
     */
    @POST("washgold/v1/consume/checkNew")
    Observable<FirstPayConfig> wishgoldConsumeCheckNew(@Body RequestBody body);

    /**
     * 欢迎
     */
    @POST("v1/chat/sendgold")
    Observable<WelComeBean> welcome(@Body RequestBody body);

    /**
     * Empty-body POST, so the coin info belongs to the session user.
     */
    @POST("v1/chat/coin/user/info")
    Flowable<ChatCoinUserInfoBean> chatCoinUserInfo();

    /**
     * Reward claim parameters travel in the body and the reply is ChatCountdownRewardBean.
     */
    @POST("v1/chat/coin/countdown/reward")
    Flowable<ChatCountdownRewardBean> chatCountdownReward(@Body RequestBody body);

    /**
     * Empty-body POST returning the member gift list as an Observable.
     */
    @POST("v1/gift/list/member/all")
    Observable<BlackGoldGiftListData> blackGoldGiftList();

    /**
     * Leading slash, so the path resolves from the host root instead of under the base URL path.
     */
    @POST("/v1/gift/list/fansGroup/all")
    Observable<FansGroupGiftListData> fansGroupGiftList(@Body RequestBody body);


    //金币赠送礼物
    @POST("v1/gift/coin/send")
    Observable<GoldFirstPayBean> sendGoldGift(@Body RequestBody body);

    //金币加入粉丝团
    @POST("v1/user/coin/joinGroup")
    Observable<GoldFirstPayBean> goldJoinGroup(@Body RequestBody body);

    /**
     * Empty-body POST decoded into RechargePayUbCheckBean.
     */
    @POST("room/v1/recharge/payUb/check")
    Observable<RechargePayUbCheckBean> rechargePayUbCheck();

    /**
     * GET read side of the live-time setting. settingLiveTimeInfo writes it with an untyped reply,
     * so callers re-read through this method.
     */
    @GET("v1/room/setting/info")
    Flowable<LiveTimeResult> getLiveTimeInfo();

    /**
     * Untyped reply, so a saved value is confirmed only by reading it back through
     * getLiveTimeInfo.
     */
    @POST("v1/room/setting/save")
    Flowable<Object> settingLiveTimeInfo(@Body RequestBody body);

    /**
     * Leading slash: resolved from the host root, with an empty POST body.
     */
    @POST("/v1/following/guide")
    Flowable<FollowTip> getFollowTip();

    /**
     * Leading slash, host-root path, and the reply is the type list to pick from before
     * saveFeedback.
     */
    @POST("/v1/user/feedback/userSatisfiedTypeList")
    Flowable<SatisfiedTypeList> getSatisfiedTypeList();

    /**
     * Host-root path with an untyped reply. Uses a different endpoint from requestFeedBackRequest.
     */
    @POST("/v1/user/feedback/save")
    Flowable<Object> saveFeedback(@Body RequestBody body);

    /**
     * JSON Content-Type overrides the body's media type, and the reply is the invite list as
     * ConnectionListBean.
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/mic/link/invite/list")
    Flowable<ConnectionListBean> requestLinkMicList(@Body RequestBody body);

    /**
     * Posts to the mic link invite path under room/v1, separate from sendLianmaiRequest on
     * v1/room/link/invite, and decodes a LinkMicSuccessHeaderBean.
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/mic/link/invite")
    Flowable<LinkMicSuccessHeaderBean> requestLinkMic(@Body RequestBody body);

    /**
     * 接受连麦
     */
    @Headers("Content-Type: application/json")
    @POST("room/v1/mic/link/accept")
    Flowable<LinkMicAcceptResponseBean> acceptLinkMic(@Body RequestBody body);

    /**
     * Dictionary entry chosen by the caller's body, decoded into DictionaryValueBean.
     */
    @POST("v1/index/dictionary/info")
    Flowable<DictionaryValueBean> dictionaryInfo(@Body RequestBody body);

    /**
     * Shares SendDanmuOrGiftBackData with the gift calls, unlike sendDanmuChart, which returns a
     * raw body.
     */
    @POST("v1/chat/public")
    Flowable<SendDanmuOrGiftBackData> sendPublicChart(@Body RequestBody body);

    /**
     * JSON Content-Type override applies, and the channel is chosen in the body.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/index/channel/tab")
    Flowable<RoomListBean> requestRoomListByChannel(@Body RequestBody body);

    /**
     * Empty-body POST decoded into DragonTaskInfo from the boss package.
     */
    @POST("v1/playing/dragon/userTaskInfo")
    Flowable<DragonTaskInfo> dragonTaskInfo();

    /**
     * 宣传配置
     */
    @POST("v1/user/member/propagateConfig")
    Flowable<PropagateConfigBean> checkCommonImgDialog();


    /**
     * 抢红包
     */
    @POST("v1/rewardPacket/grab")
    Flowable<RewardPacketResult> grabPacket(@Body RequestBody body);


    /**
     * 红包状态
     */
    @POST("v1/rewardPacket/status")
    Flowable<RewardPacketResult> rewardPacketStatus(@Body RequestBody body);

    /**
     * Anchor identified only by the encoded path segment, and the POST body is empty.
     */
    @POST("washgold/v1/redpacket/lottery/{anchorId}")
    Flowable<RedRocketPacketData> getRedRocketPacket(@Path("anchorId") String anchorId);

    /**
     * 获取维护配置
     */
    @Headers("HEADER_ENCRYPT_MUST_NOT:true")
    @GET
    Flowable<MaintainBean> getMaintainConfig(@Url String url);

    /**
     * 获取在线用户列表
     */
    @POST("v1/room/user/online/list")
    Flowable<OnlineUserListBean> getOnlineUserList(@Body RequestBody body);

    /**
     * 轻聊配置
     */
    @POST("v1/quick_chat/config")
    Flowable<QuickChatWelcomeData> quickChatConfig(@Body RequestBody body);

    /**
     * Empty-body POST decoded into QuickChatConfig.
     */
    @POST("v1/barrage/config")
    Flowable<QuickChatConfig> requestQuickChatConfig();

    /**
     * Returns an Observable of the expression list with an empty POST body.
     */
    @POST("v1/emoji/config")
    Observable<ExpressionListBean> requestExpressionList();

    /**
     * Decodes a single Gift rather than a list.
     */
    @POST("room/v1/battle/pkgift")
    Flowable<Gift> getPkGift();

    /**
     * Uses the v2 gift path, while the other gift sends use v1. Reply untyped.
     */
    @POST("v2/gift/graffiti/send")
    Flowable<Object> graffitiGiftSend(@Body RequestBody body);

    /**
     * Config request carrying a body, decoded into LotteryConfig.
     */
    @POST("washgold/v1/config")
    Flowable<LotteryConfig> lotteryConfig(@Body RequestBody body);

    /**
     * Uses the v2 info path with an empty POST body.
     */
    @POST("washgold/v2/info")
    Flowable<LotteryPlayedFlag> lotteryPlayFlag();

    /**
     * Log query parameters travel in the body, and the reply is an Observable.
     */
    @POST("washgold/v1/award/log2")
    Observable<LotteryAwardLogData> lotteryAwardLogV2(@Body RequestBody body);

    /**
     * Empty-body POST returning ConsumeConfig from the wallet package.
     */
    @POST("washgold/v1/consume/config")
    Observable<ConsumeConfig> consumeConfig();

    /**
     * Draw parameters travel in the body, and the outcome arrives as LotteryResultData.
     */
    @POST("washgold/v1/lottery")
    Flowable<LotteryResultData> lottery(@Body RequestBody body);

    /**
     * Empty-body POST returning package data.
     */
    @POST("washgold/v1/packages")
    Flowable<LotteryPackageData> lotteryPackages();

    /**
     * Same path and bean as requestLotteryBalance, so the two send identical requests.
     */
    @POST("washgold/v1/user/account2")
    Flowable<LotteryBalanceData> requestAccountBalance();

    /**
     * Duplicate of requestAccountBalance under another name, with the same path and bean.
     */
    @POST("washgold/v1/user/account2")
    Flowable<LotteryBalanceData> requestLotteryBalance();

    /**
     * 房主通话 查询配置
     */
    @POST("v1/big_user_equity/call/info")
    Flowable<BigUserHostCallBean> getHostCallConfig();

    /**
     * 房主通话 提交通话
     */
    @POST("v1/big_user_equity/call/open")
    Flowable<BigUserHostCallBean> tryHostCall(@Body RequestBody body);


    /**
     * 查询礼物是否允许下载
     */
    @GET("v1/gift/allowdownload/{giftsn}")
    Flowable<DownloadThresholdBean> checkDownloadThreshold(@Path("giftsn") String giftsn);

    /**
     * Empty-body POST, so whether the dialog shows is decided per session user.
     */
    @POST("v1/chat/dialog/user")
    Flowable<ChatGuideBean> checkChatGuideDlgShow();

    /**
     * 背包送礼
     */
    @POST("room/v1/washgoldPackage/sendGift")
    Flowable<SendDanmuOrGiftBackData> sendBackpack(@Body RequestBody body);

    /**
     * 获取礼物扩展信息
     */
    @GET("v2/gift/getGiftExtInfo/{giftSn}")
    Flowable<GiftBoxInfoBean> getActivityGiftInfo(@Path("giftSn") String giftSn);

    /**
     * 获取礼盒信息
     */
    @POST("v1/gift/getGiftBoxInfo")
    Observable<GiftBoxBean> getGiftBoxInfo(@Body RequestBody body);

    /**
     * Identical request to getRoomInfoById, with the same path and the same bean.
     */
    @POST("v1/index/room/info")
    Flowable<RoomItemBean> getRoomItemById(@Body RequestBody body);

    /**
     * Mixes a path segment with a query value. For anchorId "42" and time 5 the request goes to
     * v1/precious/lottery/42?t=5, and each distinct t gives a distinct URL.
     */
    @GET("v1/precious/lottery/{anchorId}")
    Flowable<GiftTreasureGettedBean> getGiftTreasureGifts(@Path("anchorId") String anchorId, @Query("t") long time);

    /**
     * Same URL pattern as getGiftTreasureGifts on the user path. For anchorId "42" and time 5 it
     * becomes v1/precious/user/42?t=5.
     */
    @GET("v1/precious/user/{anchorId}")
    Flowable<PreciousInfoBean> getPreciousInfo(@Path("anchorId") String anchorId, @Query("t") long time);

    /**
     * Empty-body POST with an untyped reply.
     */
    @POST("v1/task/packet/view")
    Flowable<Object> postWatchTaskFinish();

    /**
     * Time-based variant that carries mid as an encoded path segment instead of using no
     * parameters.
     */
    @POST("v1/task/packet/view/time/{mid}")
    Flowable<Object> postWatchTaskFinishV2(@Path("mid") String mid);

    /**
     * The long is written as a query parameter, so anchorId 42 gives
     * v1/room/anchor/isLive?anchorId=42.
     */
    @GET("v1/room/anchor/isLive")
    Flowable<LivingStatusBean> getLivingStatus(@Query("anchorId") long anchorId);

    /**
     * Empty-body POST returning an Observable of the card status.
     */
    @POST("v1/flow/enter")
    Observable<AcceleratorCardStatusData> checkAcceleratorCardStatus();

    /**
     * Empty-body POST returning the noble gift list as an Observable.
     */
    @POST("v1/user/member/gift/account")
    Observable<NobleGiftListData> nobleGiftList();

    /**
     * Leading slash means a host-root path, and the int goes out as a query value, so 1 gives
     * ?potentialValuableUser=1.
     */
    @GET("/v1/directAccess/channelList")
    Flowable<NoStopConfigBean> requestNoStopConfig( @Query("potentialValuableUser") int type);

    /**
     * Record query parameters travel in the body.
     */
    @POST("v1/anchorGift/info")
    Flowable<GiftRecordData> getAnchorGiftRecord(@Body RequestBody body);

    /**
     * 猜大小游戏配置接口
     */
    @POST("room/v1/smallBig/config")
    Flowable<GuessNumberConfig> guessNumberConfig();

    /**
     * 用户账号分层
     */
    @GET("/v1/user/portrait/value/hierarchy")
    Observable<AccountHierarchyConfig> requestAccountHierarchy();

    /**
     * Creates a single entry with an empty body. nobleBatchCreate takes a body and returns a list
     * bean instead.
     */
    @POST("v1/user/member/lottery/create")
    Flowable<NobleGuessLottery> nobleGuessLottery();

    /**
     * Empty-body POST decoded into NobleGuessInfo.
     */
    @POST("v1/user/member/lottery/riches")
    Flowable<NobleGuessInfo> nobleGuessInfo();

    /**
     * Batch counterpart of nobleGuessLottery. Batch size and options come from the caller's body.
     */
    @POST("v1/user/member/lottery/batchCreate")
    Flowable<NobleGuessLotteryList> nobleBatchCreate(@Body RequestBody body);

    /**
     * Uses the v2 package path, and the query parameters travel in the body.
     */
    @POST("v2/packageGift/expireDetail")
    Flowable<GiftExpireData> getGiftExpireDetail(@Body RequestBody body);

    // 主播收益记录
    @POST("v1/profile/bill/anchor/revenue/latest")
    Flowable<PageData<IncomeRecord>> getIncomeRecords(@Body RequestBody body);

}
