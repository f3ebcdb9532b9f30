/*
 * Declares the client's HTTP endpoints as a Retrofit interface. Each method maps to one request,
 * and calling it only builds a lazy Flowable, Observable or Call; the request goes out on
 * subscription or execution, and each new subscription sends it again. Most endpoints take a
 * prebuilt RequestBody and return one of two shapes: a BaseRespose<T>, which RxHelper.handleResult
 * unwraps into T or turns into an ApiException, or a raw ResponseBody that the caller must parse
 * itself. Relative paths resolve against the base URL set where the interface is instantiated,
 * while @Url methods take their address per call.
 */
package com.valrotor.networks;

import com.valrotor.common_define.beans.AppStartConfigBean;
import com.valrotor.common_define.beans.BannerListBean;
import com.valrotor.common_define.beans.BlackListBean;
import com.valrotor.common_define.beans.BoardListBean;
import com.valrotor.common_define.beans.CommentListBean;
import com.valrotor.common_define.beans.ConnectionListBean;
import com.valrotor.common_define.beans.DeviceConfigBean;
import com.valrotor.common_define.beans.DictionaryValueBean;
import com.valrotor.common_define.beans.DynamicBean;
import com.valrotor.common_define.beans.FansDetailBean;
import com.valrotor.common_define.beans.FansListBean;
import com.valrotor.common_define.beans.FansTaskListBean;
import com.valrotor.common_define.beans.FollowingListBean;
import com.valrotor.common_define.beans.GirlData;
import com.valrotor.common_define.beans.HomeTabBean;
import com.valrotor.common_define.beans.IsFollowingBean;
import com.valrotor.common_define.beans.LinkMicSuccessHeaderBean;
import com.valrotor.common_define.beans.LiveListBean;
import com.valrotor.common_define.beans.LoginRequestBean;
import com.valrotor.common_define.beans.NearByAnthorBean;
import com.valrotor.common_define.beans.NewTaskOpenBean;
import com.valrotor.common_define.beans.OnlineUserListBean;
import com.valrotor.common_define.beans.OrderBean;
import com.valrotor.common_define.beans.PKAttentionList;
import com.valrotor.common_define.beans.PKOnlineList;
import com.valrotor.common_define.beans.PKRecordList;
import com.valrotor.common_define.beans.PayListBean;
import com.valrotor.common_define.beans.RankListBean;
import com.valrotor.common_define.beans.RoomAdminBean;
import com.valrotor.common_define.beans.RoomDataBean;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomInfoBean;
import com.valrotor.common_define.beans.RoomListBean;
import com.valrotor.common_define.beans.RoomMicLinkInfo;
import com.valrotor.common_define.beans.RoomRankBean;
import com.valrotor.common_define.beans.RoomUserInfoBean;
import com.valrotor.common_define.beans.SearchDataBean;
import com.valrotor.common_define.beans.SendDanmuOrGiftBackData;
import com.valrotor.common_define.beans.SignResultBean;
import com.valrotor.common_define.beans.SignStatusBean;
import com.valrotor.common_define.beans.UpTokenBean;
import com.valrotor.common_define.beans.UquLoginBean;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.UserInfoBean2;
import com.valrotor.common_define.beans.UserRequestHeaderBean;
import com.valrotor.common_define.beans.VersionInfoBean;
import com.valrotor.common_define.beans.VideoAdsListBean;
import com.valrotor.common_define.beans.VideoInfoBean;
import com.valrotor.common_define.beans.VideoListBean;
import com.valrotor.common_define.beans.mic_link.result_bean.LinkMicAcceptResponseBean;
import com.valrotor.common_define.beans.pk.RoomBattleInfo;
import com.valrotor.common_define.beans.pk.header_bean.BattleFinishDto;
import com.valrotor.common_define.beans.pk.header_bean.BattlePenaltyDto;
import com.valrotor.common_define.beans.pk.header_bean.BattleReadyDto;
import com.valrotor.common_define.beans.pk.header_bean.BattleStartDto;
import com.valrotor.common_define.beans.pk.result_bean.BattleAcceptResponseBean;
import com.valrotor.common_define.beans.pk.result_bean.BattleInviteResponseBean;
import com.valrotor.networks.base.BaseRespose;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Several names are overloaded (Login and createRoom). Retrofit treats each overload as its own
 * method, so the argument types decide which endpoint, headers and response shape a call uses.
 */
public interface ApiService {
    /**
     * A RequestBody argument passes through without a converter, so the caller fixes its media
     * type and content when building it.
     */
    @POST("v1/account/third/login")
    Flowable<BaseRespose<UserRequestHeaderBean>> Login(@Body RequestBody body);

    /**
     * Returns the same UquLoginBean result type as getGuestToken, so the same handling code can
     * read both replies.
     */
    @POST("v1/account/register")
    Flowable<BaseRespose<UquLoginBean>> uquLogin(@Body RequestBody body);

    /**
     * The reply is not wrapped in BaseRespose, so handleResult cannot be applied to it. The int
     * path values are written as decimal text, so size 10 and page 2 fill the two placeholders
     * with 10 and 2.
     */
    @GET("data/福利/{size}/{page}")
    Flowable<GirlData> getPhotoList(@Path("size") int size, @Path("page") int page);

    @GET
    Flowable<RoomInfoBean> getPhotoListData(@Url String url);


    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/FlyRoute/Add")
    Call<RoomInfoBean> postFlyRoute(@Body RequestBody route);

    @POST("v1/switch/startConfig")
    Flowable<BaseRespose<AppStartConfigBean>> requestStartConfig();

    /**
     * The first createRoom overload lets the caller choose the URL and adds no extra headers.
     */
    @POST
    Flowable<BaseRespose<RoomDataBean>> createRoom(@Url String url, @Body RequestBody body);

    @POST("v1/device/config")
    Flowable<BaseRespose<DeviceConfigBean>> requestDeviceConfig();

    /**
     * Another createRoom overload, which sends four per-call headers on top of the fixed JSON
     * headers. Each String argument becomes the value of the header named in its annotation.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Flowable<BaseRespose<RoomDataBean>> createRoom(@Url String url, @Body RequestBody body,
                                                   @Header("X-Security") String s, @Header("X-UUID") String uuid,
                                                   @Header("X-User-ID") String xUserId, @Header("X-Token") String xToken
    );

    /**
     * A POST with no body and a URL supplied by the caller, so the banner set returned depends
     * only on the address passed.
     */
    @Headers("Content-Type: application/json")
    @POST
    Flowable<BaseRespose<BannerListBean>> requestBannerList(@Url String url);

    /**
     * The tabId string is substituted into the path, so one endpoint serves every tab.
     */
    @POST("v1/data/banner4tab/{tabId}")
    Flowable<BaseRespose<BannerListBean>> requestAdsBanner(@Path("tabId") String tabId);

    /**
     * This method and the next two send the same kind of caller-addressed JSON list request. They
     * differ only in how the reply is read: as a typed RoomListBean, as a BaseRespose with untyped
     * data, or as the whole body in a String.
     */
    @Headers("Content-Type: application/json")
    @POST
    Flowable<BaseRespose<RoomListBean>> requestList(@Url String url, @Body RequestBody body);

    /**
     * A raw BaseRespose declares no type for data, so the runtime form of data depends on the
     * converter in use. Callers must cast or convert it themselves.
     */
    @Headers("Content-Type: application/json")
    @POST
    Flowable<BaseRespose> requestListBase(@Url String url, @Body RequestBody body);

    /**
     * A String result needs a converter able to produce String. Nothing is unwrapped here, so
     * handleResult does not fit this method.
     */
    @Headers("Content-Type: application/json")
    @POST
    Flowable<String> requestStringList(@Url String url, @Body RequestBody body);

    @POST("v1/dynamic/list")
    Flowable<BaseRespose<DynamicBean>> requestDynamicData(@Body RequestBody body);

    @POST("v1/dynamic/comment/list")
    Flowable<BaseRespose<CommentListBean>> requestVideoCommentListRequest(@Body RequestBody body);

    /**
     * Adding, deleting, liking and unliking a comment all return the raw body, so callers read any
     * status from it themselves.
     */
    @POST("v1/dynamic/comment/add")
    Flowable<ResponseBody> requestVideoAddCommentRequest(@Body RequestBody body);

    @POST("v1/dynamic/comment/del")
    Flowable<ResponseBody> requestVideoDelCommentRequest(@Body RequestBody body);

    @POST("v1/dynamic/zan")
    Flowable<ResponseBody> requestVideoZanRequest(@Body RequestBody body);

    @POST("v1/dynamic/unzan")
    Flowable<ResponseBody> requestVideoCancelZanRequest(@Body RequestBody body);

    @POST("v1/advertisement/content/list")
    Flowable<BaseRespose<VideoAdsListBean>> requestVideoAdsListRequest(@Body RequestBody body);

    @POST("v1/video/list")
    Flowable<BaseRespose<VideoListBean>> requestVideoListRequest(@Body RequestBody body);

    /**
     * The dynamic id travels only in the path, and the POST carries an empty body.
     */
    @POST("v1/dynamic/view/{dynamicId}")
    Flowable<ResponseBody> requestVideoCountRequest(@Path("dynamicId") String dynamicId);

    /**
     * Uses the same id-in-path pattern as requestVideoCountRequest, but this reply is parsed into
     * VideoInfoBean.
     */
    @POST("v1/video/info/{dynamicId}")
    Flowable<BaseRespose<VideoInfoBean>> requestVideoInfoRequest(@Path("dynamicId") String dynamicId);

    /**
     * The leading slash makes this path start at the host root, dropping any path part of the base
     * URL. memberId is appended to the URL as a query parameter even though this is a POST.
     */
    @POST("/v1/toutiao/gold/balance")
    Flowable<ResponseBody> requestQttBalance(@Query("memberId") String uid);

    /**
     * The third createRoom overload has a fixed relative path and needs no URL argument.
     */
    @POST("v1/room/open")
    Flowable<BaseRespose<RoomDataBean>> createRoom(@Body RequestBody Body);

    /**
     * The body is sent unchanged and the reply is unwrapped as UserInfoBean. requestRoomUserInfo
     * and requestFriendUserInfo return different bean types.
     */
    @POST("v1/user/info")
    Flowable<BaseRespose<UserInfoBean>> requestUserInfo(@Body RequestBody body);

    /**
     * Hits the same endpoint as requestHomePage but returns the body unparsed, for callers that
     * need fields HomeTabBean does not map.
     */
    @POST("v1/index")
    Flowable<ResponseBody> requestBaseHomePage(@Body RequestBody body);

    /**
     * Sends the same request as requestBaseHomePage, with the reply converted to HomeTabBean
     * inside BaseRespose.
     */
    @POST("v1/index")
    Flowable<BaseRespose<HomeTabBean>> requestHomePage(@Body RequestBody body);

    /**
     * The fixed JSON Content-Type replaces whatever media type the caller gave the RequestBody.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/data/tabFollow")
    Flowable<BaseRespose<RoomListBean>> followTabRecommendList(@Body RequestBody body);

    /**
     * Uses the same header pattern as followTabRecommendList, but the reply is parsed into
     * LiveListBean instead of RoomListBean.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/data/watch")
    Flowable<BaseRespose<LiveListBean>> followTabList(@Body RequestBody body);

    /**
     * The anchor id goes into the path, and the empty POST returns the guest view of the room.
     * exitRoom takes the same kind of id.
     */
    @POST("v1/room/visit/{anchorId}")
    Flowable<BaseRespose<RoomGuestVo>> enterRoom(@Path("anchorId") String anchorId);

    /**
     * The three ranking periods share one pattern. The int roomId is written as decimal text, so
     * roomId 42 requests v1/ranking/total/42.
     */
    @POST("v1/ranking/total/{roomId}")
    Flowable<BaseRespose<RoomRankBean>> getTotalList(@Path("roomId") int roomId);

    @POST("v1/ranking/day/{roomId}")
    Flowable<BaseRespose<RoomRankBean>> getDaysList(@Path("roomId") int roomId);

    @POST("v1/ranking/week/{roomId}")
    Flowable<BaseRespose<RoomRankBean>> getWeekList(@Path("roomId") int roomId);

    @Headers("Content-Type: application/json")
    @POST("v1/data/tab")
    Flowable<BaseRespose<RoomListBean>> recommendTabList(@Body RequestBody body);

    /**
     * Has the same shape as getPhotoListData: a GET to a caller-supplied URL whose reply is not
     * wrapped in BaseRespose.
     */
    @GET
    Flowable<RoomInfoBean> getRoomListData(@Url String url);

    /**
     * Only the public chat reply is parsed into a bean. The loudspeaker, barrage and private
     * variants below return raw bodies.
     */
    @POST("v1/chat/public")
    Flowable<BaseRespose<SendDanmuOrGiftBackData>> sendPublicChart(@Body RequestBody body);


    @POST("v1/chat/loudspeaker")
    Flowable<ResponseBody> sendDanmuLabaChart(@Body RequestBody body);

    @POST("v1/chat/barrage")
    Flowable<ResponseBody> sendDanmuChart(@Body RequestBody body);

    @POST("v1/chat/private")
    Flowable<ResponseBody> sendPrivateChart(@Body RequestBody body);

    /**
     * The gift list comes back as a raw body, so the caller parses it separately for each
     * categoryId.
     */
    @POST("v1/gift/list/{categoryId}")
    Flowable<ResponseBody> getRoomGiftBody(@Path("categoryId") int categoryId);

    /**
     * Sending a gift returns a parsed SendDanmuOrGiftBackData, the same type as sendPublicChart.
     * sendGiftEnd below returns only the raw body.
     */
    @POST("v1/gift/send")
    Flowable<BaseRespose<SendDanmuOrGiftBackData>> sendGift(@Body RequestBody body);

    @POST("v1/gift/sendend")
    Flowable<ResponseBody> sendGiftEnd(@Body RequestBody body);

    /**
     * Kicking out, muting and unmuting all take a caller-built body and return the raw reply.
     */
    @POST("v1/room/kickout")
    Flowable<ResponseBody> sendKickOutRoom(@Body RequestBody body);

    @POST("v1/room/shutup")
    Flowable<ResponseBody> sendShutUp(@Body RequestBody body);

    @POST("v1/room/shutup/cancel")
    Flowable<ResponseBody> sendCancelShutUp(@Body RequestBody body);


    /**
     * Takes no arguments, so the POST body is empty.
     */
    @POST("v1/account/exit")
    Flowable<ResponseBody> exitLogin();

    @POST("v1/room/close")
    Flowable<ResponseBody> closeRoom();

    /**
     * The replies to the link invite, reply and close calls are raw bodies, so any status must be
     * read from the response text.
     */
    @POST("v1/room/link/reply")
    Flowable<ResponseBody> replyLianmaiRequest(@Body RequestBody body);

    @POST("v1/room/link/invite")
    Flowable<ResponseBody> sendLianmaiRequest(@Body RequestBody body);

    @POST("v1/room/link/close")
    Flowable<ResponseBody> closeLianmaiRequest(@Body RequestBody body);

    /**
     * Each call sends exactly one request, so any repetition has to be scheduled by the caller.
     */
    @POST("v1/room/anchor/online")
    Flowable<ResponseBody> requestHeartPing(@Body RequestBody body);

    @POST("v1/room/app/forward/msg")
    Flowable<ResponseBody> requestStreamInfo(@Body RequestBody body);

    /**
     * The anchor id goes into the path and the POST body is empty.
     */
    @POST("v1/room/exit/{anchorId}")
    Flowable<ResponseBody> exitRoom(@Path("anchorId") String anchorId);

    /**
     * Here roomId is a String, while the ranking endpoints take it as an int.
     */
    @POST("v1/room/temp/leave/{roomId}")
    Flowable<ResponseBody> requestHostTempLevelRoom(@Path("roomId") String roomId);

    /**
     * The balance comes back as a raw body with no bean mapping.
     */
    @POST("v1/user/currency")
    Flowable<ResponseBody> requestBalance();

    /**
     * Creates an order and returns OrderBean, while queryOrderData returns the order status as a
     * raw body.
     */
    @POST("v1/payment/order")
    Flowable<BaseRespose<OrderBean>> requestPayment(@Body RequestBody body);

    @POST("v1/pay/order/status")
    Flowable<ResponseBody> queryOrderData(@Body RequestBody body);

    /**
     * The int platform is placed in the path as decimal text, for example 1 gives
     * v1/profile/recharge/conflist/1.
     */
    @POST("v1/profile/recharge/conflist/{platform}")
    Flowable<BaseRespose<PayListBean>> requestPayList(@Path("platform") int platform);

    /**
     * The followed-users and fans lists use separate endpoints and separate bean types.
     */
    @POST("v1/following/list")
    Flowable<BaseRespose<FollowingListBean>> requestFollowData(@Body RequestBody body);

    @POST("v1/fans/list")
    Flowable<BaseRespose<FansListBean>> requestFanseData(@Body RequestBody body);

    @POST("v1/user/info/update")
    Flowable<ResponseBody> modifyUserData(@Body RequestBody body);

    /**
     * Follow and unfollow return raw bodies, so the current follow state must be read through
     * checkFollow.
     */
    @POST("v1/fans/follow")
    Flowable<ResponseBody> followHost(@Body RequestBody body);

    /**
     * Returns a parsed IsFollowingBean, unlike followHost and cancelfollowHost.
     */
    @POST("v1/fans/checkFollow")
    Flowable<BaseRespose<IsFollowingBean>> checkFollow(@Body RequestBody body);

    @POST("v1/fans/unfollow")
    Flowable<ResponseBody> cancelfollowHost(@Body RequestBody body);

    /**
     * Adding and removing a room manager return raw bodies. The list call below returns a parsed
     * RoomAdminBean.
     */
    @POST("v1/room/manager/add")
    Flowable<ResponseBody> sendRoomAddAdminRequest(@Body RequestBody body);

    @POST("v1/room/manager/list")
    Flowable<BaseRespose<RoomAdminBean>> sendRoomAdminListRequest(@Body RequestBody body);

    @POST("v1/room/manager/del")
    Flowable<ResponseBody> sendRoomCancelAdminRequest(@Body RequestBody body);

    /**
     * The friend lookup under the payment path returns UserInfoBean2, a type separate from the
     * UserInfoBean returned by requestUserInfo.
     */
    @POST("v1/payment/friend/query")
    Flowable<BaseRespose<UserInfoBean2>> requestFriendUserInfo(@Body RequestBody body);


    @POST("v1/user/info/view")
    Flowable<BaseRespose<RoomUserInfoBean>> requestRoomUserInfo(@Body RequestBody body);

    /**
     * User search and nearby-user search share SearchDataBean. requestNearAnthor returns
     * NearByAnthorBean instead.
     */
    @POST("v1/search/user")
    Flowable<BaseRespose<SearchDataBean>> requestSearchData(@Body RequestBody body);

    @POST("v1/search/nearby/user")
    Flowable<BaseRespose<SearchDataBean>> requestNearByData(@Body RequestBody body);

    @POST("v1/search/nearby/living/anchor")
    Flowable<BaseRespose<NearByAnthorBean>> requestNearAnthor(@Body RequestBody body);

    // 排行榜
    @Headers("Content-Type: application/json")
    @POST
    Flowable<BaseRespose<BoardListBean>> requestBoardList(@Url String url);

    /**
     * Every patroller endpoint takes a caller-built body and returns the raw reply.
     */
    @POST("v1/patroller/closeroom")
    Flowable<ResponseBody> requestCloseRoomAlarm(@Body RequestBody body);

    @POST("v1/patroller/alarm")
    Flowable<ResponseBody> requestSuperAlarm(@Body RequestBody body);

    @POST("v1/patroller/unalarm")
    Flowable<ResponseBody> requestSuperAbortAlarm(@Body RequestBody body);


    /**
     * The three forbidden endpoints differ only in path, so the body alone must identify the
     * target.
     */
    @POST("v1/patroller/forbidden/openroom")
    Flowable<ResponseBody> requestSuperForbiddenOpenRoom(@Body RequestBody body);

    @POST("v1/patroller/forbidden/visitroom")
    Flowable<ResponseBody> requestSuperForbiddenVisitRoom(@Body RequestBody body);

    @POST("v1/patroller/forbidden/account")
    Flowable<ResponseBody> requestSuperForbiddenAccount(@Body RequestBody body);

    /**
     * This endpoint and the next three return Observable rather than Flowable.
     * RxHelper.handleResult is a FlowableTransformer, so it cannot be composed onto them directly.
     */
    @POST("v1/user/joinGroup")
    Observable<BaseRespose<Object>> requestJoinFans(@Body RequestBody body);

    @POST("v1/user/groupDetail")
    Observable<BaseRespose<FansDetailBean>> requestJoinFansDetail(@Body RequestBody body);

    @POST("v1/user/group/view")
    Observable<BaseRespose<SendDanmuOrGiftBackData>> requestLookLiveTime(@Body RequestBody body);

    @POST("v1/task/user/list")
    Observable<BaseRespose<FansTaskListBean>> requestFansTaskList(@Body RequestBody body);

    /**
     * Reading the sign status and signing both send empty POSTs and return parsed beans.
     */
    @POST("v1/profile/sign/status")
    Flowable<BaseRespose<SignStatusBean>> requestGetSignStatus();

    @POST("v1/profile/sign")
    Flowable<BaseRespose<SignResultBean>> requestSign();


    /**
     * The int type is placed in the path, while the body carries the rest of the query. The same
     * holds for requestRankRicherRequest.
     */
    @POST("v1/ranking/star/{type}")
    Flowable<BaseRespose<RankListBean>> requestRankStarRequest(@Path("type") int type, @Body RequestBody body);

    @POST("v1/ranking/richer/{type}")
    Flowable<BaseRespose<RankListBean>> requestRankRicherRequest(@Path("type") int type, @Body RequestBody body);


    /**
     * The caller-built body goes out unchanged and the reply is parsed as VersionInfoBean.
     */
    @POST("v1/check/version")
    Flowable<BaseRespose<VersionInfoBean>> requestCheckVersion(@Body RequestBody body);


    @POST("v1/profile/user/report")
    Flowable<ResponseBody> sendJubaoRequest(@Body RequestBody body);

    @POST("v1/profile/feedback/add")
    Flowable<ResponseBody> requestFeedBackRequest(@Body RequestBody body);

    /**
     * This second Login overload sends a bean that the registered converter serializes, instead of
     * a prebuilt RequestBody. Its reply is read as a String, so handleResult does not apply.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/account/thirdLogin")
    Flowable<String> Login(@Body LoginRequestBean userRequestHeaderBean);

    @POST("v1/dynamic/send")
    Flowable<ResponseBody> commitDynamicData(@Body RequestBody body);

    /**
     * Its path differs from requestSign, and its reply stays a raw body.
     */
    @POST("v1/signin")
    Flowable<ResponseBody> requestSignInData(@Body RequestBody body);

    @POST("v1/profile/user/sendmsg")
    Flowable<ResponseBody> requestCanSendRequest(@Body RequestBody body);


    /**
     * Listing the blacklist is parsed, while adding and removing entries below return raw bodies.
     */
    @POST("v1/profile/user/black/list")
    Flowable<BaseRespose<BlackListBean>> requestBlackListData(@Body RequestBody body);

    @POST("v1/profile/user/black/add")
    Flowable<ResponseBody> addBlackListRequest(@Body RequestBody body);

    @POST("v1/profile/user/black/del")
    Flowable<ResponseBody> delBlackListRequest(@Body RequestBody body);


    /**
     * The caller-built body goes out unchanged, and the reply is unwrapped as DictionaryValueBean.
     */
    @POST("v1/index/dictionary/info")
    Flowable<BaseRespose<DictionaryValueBean>> dictionaryInfo(@Body RequestBody body);


    /**
     * Takes no arguments and returns the same bean type as uquLogin.
     */
    @POST("v1/account/rongyunToken")
    Flowable<BaseRespose<UquLoginBean>> getGuestToken();


    /**
     * With BaseRespose<Object>, only the success flag, code and message matter. Through
     * handleResult a null data completes the stream with no item, so subscribers should act in
     * onComplete.
     */
    @POST("v1/room/checkOpen")
    Flowable<BaseRespose<Object>> checkOpen();


    /**
     * This relative path lacks the v1 prefix that most endpoints here use.
     */
    @POST("qiniu/upload/token")
    Flowable<BaseRespose<UpTokenBean>> uploadToken(@Body RequestBody body);


    /**
     * Like light below, this path starts with a slash, so it resolves from the host root rather
     * than under the base URL's path.
     */
    @POST("/v1/room/upload/lightTimes")
    Flowable<BaseRespose<Object>> lightTimes(@Body RequestBody body);

    @POST("/v1/room/light")
    Flowable<BaseRespose<Object>> light(@Body RequestBody body);

    // ************************************* 在线用户列表
    @POST("v1/room/user/online/list")
    Flowable<BaseRespose<OnlineUserListBean>> getOnlineUserList(@Body RequestBody body);

    /**
     * The leading slash again resolves from the host root, and the reply is unwrapped as
     * NewTaskOpenBean.
     */
    @POST("/v1/task/user/check")
    Flowable<BaseRespose<NewTaskOpenBean>> checkUserOpenTask(@Body RequestBody body);


    // ******************************************************* PK ************************
    // 获取pk房间信息
    @POST("/room/v1/battle/info/{roomId}")
    Flowable<BaseRespose<RoomBattleInfo>> checkPk(@Path("roomId") String roomId);

    // 开启pk接单模式
    @POST("/room/v1/battle/enable/{roomId}")
    Flowable<BaseRespose<Object>> enablePK(@Path("roomId") String roomId);

    // 关闭pk接单模式
    @POST("/room/v1/battle/disable/{roomId}")
    Flowable<BaseRespose<Object>> disablePk(@Path("roomId") String roomId);

    // 获取在线列表
    @POST("/room/v1/anchor/online/list")
    Flowable<BaseRespose<PKOnlineList>> pkOnlineList(@Body RequestBody body);

    // 获取关注列表
    @POST("/room/v1/anchor/following/list")
    Flowable<BaseRespose<PKAttentionList>> pkAttentionList(@Body RequestBody body);

    // 获取记录列表
    @POST("/room/v1/battle/list")
    Flowable<BaseRespose<PKRecordList>> pkRecordList(@Body RequestBody body);


    // 申请PK
    @Headers("Content-Type: application/json")
    @POST("/room/v1/battle/invite ")
    Flowable<BaseRespose<BattleInviteResponseBean>> requestBattle(@Body RequestBody body);

    // 取消PK
    @Headers("Content-Type: application/json")
    @POST("/room/v1/battle/cancel ")
    Flowable<BaseRespose<Object>> cancelBattle(@Body RequestBody body);

    // 同意PK
    @Headers("Content-Type: application/json")
    @POST("/room/v1/battle/accept")
    Flowable<BaseRespose<BattleAcceptResponseBean>> acceptBattle(@Body RequestBody body);

    // 拒绝PK
    @Headers("Content-Type: application/json")
    @POST("/room/v1/battle/reject")
    Flowable<BaseRespose<Object>> rejectBattle(@Body RequestBody body);

    // 准备PK
    @Headers("Content-Type: application/json")
    @POST("/room/v1/battle/ready")
    Flowable<BaseRespose<BattleReadyDto>> readyBattle(@Body RequestBody body);

    // PK开始
    @POST("/room/v1/battle/start")
    Flowable<BaseRespose<BattleStartDto>> startBattle(@Body RequestBody body);

    // PK惩罚
    @POST("/room/v1/battle/penalty")
    Flowable<BaseRespose<BattlePenaltyDto>> penaltyBattle(@Body RequestBody body);

    // PK完成
    @Headers("Content-Type: application/json")
    @POST("/room/v1/battle/finish")
    Flowable<BaseRespose<BattleFinishDto>> finishBattle(@Body RequestBody body);

    // 申请连麦
    @Headers("Content-Type: application/json")
    @POST("/room/v1/mic/link/invite")
    Flowable<BaseRespose<LinkMicSuccessHeaderBean>> requestLinkMic(@Body RequestBody body);

    // 取消连麦
    @Headers("Content-Type: application/json")
    @POST("/room/v1/mic/link/cancel")
    Flowable<BaseRespose<Object>> cancelLinkMic(@Body RequestBody body);

    // 申请接受连麦
    @Headers("Content-Type: application/json")
    @POST("/room/v1/mic/link/accept")
    Flowable<BaseRespose<LinkMicAcceptResponseBean>> acceptLinkMic(@Body RequestBody body);

    // 退出连麦
    @Headers("Content-Type: application/json")
    @POST("/room/v1/mic/link/exit")
    Flowable<BaseRespose<Object>> exitLinkMic(@Body RequestBody body);

    // 连麦成功
    @Headers("Content-Type: application/json")
    @POST("/room/v1/mic/link/success")
    Flowable<BaseRespose<Object>> linkMicSuccess(@Body RequestBody body);

    // 连麦失败
    @Headers("Content-Type: application/json")
    @POST("/room/v1/mic/link/fail")
    Flowable<BaseRespose<Object>> linkMicFail(@Body RequestBody body);

    // 开启连麦
    @POST("/room/v1/mic/link/enable/{roomId}")
    Flowable<BaseRespose<Object>> enableLinkMic(@Path("roomId") String roomId);

    // 关闭连麦
    @POST("/room/v1/mic/link/disable/{roomId}")
    Flowable<BaseRespose<Object>> disableLinkMic(@Path("roomId") String roomId);

    // 房间连麦信息
    @POST("/room/v1/mic/link/info/{roomId}")
    Flowable<BaseRespose<RoomMicLinkInfo>> roomLinkMicInfo(@Path("roomId") String roomId);

    // 连麦邀请列表
    @Headers("Content-Type: application/json")
    @POST("/room/v1/mic/link/invite/list")
    Flowable<BaseRespose<ConnectionListBean>> requestLinkMicList(@Body RequestBody body);

}
