package com.minoto.biz.message.http;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.message.bean.AcceptFriendInviteResponse;
import com.minoto.biz.message.bean.BlockResponse;
import com.minoto.biz.message.bean.ChatMessage;
import com.minoto.biz.message.bean.ChatSession;
import com.minoto.biz.message.bean.ChatStartResponse;
import com.minoto.biz.message.bean.ChatSwitch;
import com.minoto.biz.message.bean.FavoriteItem;
import com.minoto.biz.message.bean.FavoriteResponse;
import com.minoto.biz.message.bean.Friend;
import com.minoto.biz.message.bean.InviteFriendResponse;
import com.minoto.biz.message.bean.InvitedItem;
import com.minoto.biz.message.bean.PrivateChatResponse;
import com.minoto.biz.message.bean.VisitorItem;
import com.minoto.biz.message.presenter.PageResponseChatList;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for chat, friends, visitors, likes and settings. Paths without a leading
 * slash resolve against the base URL's path. getSession and updateSwitch start with a slash, so
 * they resolve from the host root instead.
 */
public interface ChatService {

    /**
     * 分页拉取对应聊天类型的聊天列表
     *
     * @param limit 每页请求的数据合数量
     * @param type  聊天类型
     * @return 一个聊天列表页面的response
     */
    @GET("v1/chat/list")
    Flowable<PageResponseChatList> getChatList(
            @Query("pageSize") int limit,
            @Query("type") int type
    );

    /**
     * 继续分页拉取对应聊天类型的聊天列表
     *
     * @param limit          每页请求的数据合数量
     * @param lastSessionTime 最后一条聊天的时间
     * @param type           聊天类型
     * @return 一个聊天列表页面的response
     */
    @GET("v1/chat/list")
    Flowable<PageResponseChatList> getChatListNext(
            @Query("pageSize") int limit,
            @Query("lastSessionTime") long lastSessionTime,
            @Query("type") int type
    );

    /**
     * The map is serialized as the request body by the configured converter, so its keys and value
     * types define the payload.
     */
    @POST("v1/chat/read")
    Flowable<String> markHistoryMsgRead(@Body HashMap<String, Object> hashMap);

    /**
     * 加载某个聊天session的聊天历史消息
     *
     * @param limit     每页请求的数据合数量
     * @param lastMsgId 当前页最后一条聊天的id
     * @param sessionId 请求的session id
     * @return 一个消息列表页面的response
     */
    @GET("v1/chat/history/message")
    Flowable<PageResponse<ChatMessage>> getChatHistory(
            @Query("pageSize") int limit,
            @Query("lastId") long lastMsgId,
            @Query("sessionId") long sessionId
    );

    /**
     * 开启私聊session
     */
    @POST("v1/chat/start")
    Flowable<ChatStartResponse> startChat(
            @Body RequestBody body
    );

    /**
     * 调用开启的session来发送私聊消息
     */
    @POST("v1/chat/send")
    Flowable<PrivateChatResponse> privateChat(
            @Body RequestBody body
    );

    /**
     * This call sends no body or query parameters of its own.
     */
    @POST("v1/chat/user/client/version")
    Flowable<String> markNewVersion();

//-----------------------------------------------------------------------------------------------

    /**
     * 发送邀请加好友请求
     *
     * @param targetUserId 邀请加为好友的对象的id
     * @return 加好友请求的response
     */
    @POST("v1/im/friend/apply")
    Flowable<InviteFriendResponse> inviteFriend(@Query("targetUserId") long targetUserId, @Query("giftSn") String giftSn, @Query("giftNum") int giftNum);

    /**
     * 接受别人的加好友申请
     *
     * @param applyUserId 请求加好友的对象的id
     * @return 接受请求后的response
     */
    @POST("v1/im/friend/accept")
    Flowable<AcceptFriendInviteResponse> acceptFriendInvited(@Query("applyUserId") long applyUserId);

    /**
     * 拉黑一个好友
     *
     * @param targetUserId 拉黑的目标对象的id
     * @return 拉黑操作后的response
     */
    @POST("v1/im/pull/black/friend")
    Flowable<BlockResponse> blockFriend(@Query("targetUserId") long targetUserId);

    /**
     * 撤销拉黑
     *
     * @param targetUserId 取消拉黑的目标对象的id
     * @return 撤销拉黑操作的response
     */
    @POST("v1/im/pull/black/cancel")
    Flowable<BlockResponse> revertBlockFriend(@Query("targetUserId") long targetUserId);

    /**
     * 分页拉取邀请加好友列表
     *
     * @param page    当前请求的页面
     * @param limit 每页请求的数据合数量
     * @return 一个邀请加好友列表页面的response
     */
    @POST("v1/im/friend/apply/list")
    Flowable<PageResponse<InvitedItem>> friendInviteList(
            @Query("page") int page,
            @Query("pageSize") int limit
    );

    /**
     * 分页拉取我发出的加好友申请列表
     *
     * @param page    当前请求的页面
     * @param limit 每页请求的数据合数量
     * @return 一个加好友申请列表页面的response
     */
    @POST("v1/im/apply/friend/list")
    Flowable<PageResponse<InvitedItem>> myInvitedList(
            @Query("page") int page,
            @Query("pageSize") int limit
    );

    /**
     * 拉取好友列表
     *
     * @param page    当前请求的页面
     * @param limit 每页请求的数据合数量
     * @return 一个好友列表的response
     */
    @POST("v1/im/friend/list")
    Flowable<PageResponse<Friend>> friendList(
            @Query("page") int page,
            @Query("pageSize") int limit
    );

    /**
     * 拉取我的访客列表
     *
     * @param page    当前请求的页面
     * @param limit 每页请求的数据合数量
     * @return 一个我的访客列表的response
     */
    @POST("v1/im/visit/me/list")
    Flowable<PageResponse<VisitorItem>> visitorList(
            @Query("page") int page,
            @Query("pageSize") int limit
    );

    /**
     * 标记我为对方的访客
     *
     * @param targetUserId 访问的目标的id
     * @return 标记操作的response
     */
    @POST("v1/im/visit/user")
    Flowable<String> markVisitor(@Query("targetUserId") long targetUserId);


    /**
     * 拉取我关注的用户列表
     *
     * @param page    当前请求的页面
     * @param limit 每页请求的数据合数量
     * @return 一个我关注的用户列表的response
     */
    @POST("v1/im/my/like/list")
    Flowable<PageResponse<FavoriteItem>> mylikeList(
            @Query("page") int page,
            @Query("pageSize") int limit
    );

    /**
     * 拉取关注我的用户列表
     *
     * @param page    当前请求的页面
     * @param limit 每页请求的数据合数量
     * @return 一个关注我的用户列表的response
     */
    @POST("v1/im/like/me/list")
    Flowable<PageResponse<FavoriteItem>> likeMeList(
            @Query("page") int page,
            @Query("pageSize") int limit
    );

    /**
     * 关注一个用户
     *
     * @param targetUserId 关注的目标的id
     * @return 关注操作的response
     */
    @POST("v1/im/like/user")
    Flowable<String> favorite(@Query("targetUserId") long targetUserId);

    /**
     * 查询我是否关注过该用户
     *
     * @param targetUserId 查询的目标的id
     * @return 对应id用户和我的关注signal
     */
    @POST("v1/im/is/like/user")
    Flowable<FavoriteResponse> isFavorite(@Query("targetUserId") long targetUserId);

//-----------------------------------------------------------------------------------------------

    /**
     * 批量获取用户在线状态
     */
    @POST("v1/chat/online/batch")
    Flowable<HashMap<String, Integer>> getOnlineStatus(@Body List<Long> userIdList);

    /**
     * 获取聊天session
     */
    @GET("/live-im/v1/session/get/{sessionId}")
    Flowable<ChatSession> getSession(@Path("sessionId") long sessionId);

    /**
     * 更新Push开关设置
     */
    @POST("/v1/setting/switch/update")
    Flowable<String> updateSwitch(@Body ChatSwitch pushSwitch);

    /**
     * 查询Push开关设置
     */
    @GET("v1/setting/switch/get?type=0")
    Flowable<ChatSwitch> queryPushSwitch();

}
