/*
 * Declares the Retrofit endpoints for the personal area: union state and refusal, follow and
 * unfollow, fan, following and block lists, profile read and update, and identity verification. It
 * also declares the benefit display count. Each method maps one path to a reactive type that
 * GuildApi and other callers subscribe to. Methods without a @Body parameter send a POST with no
 * request body. All endpoints return Flowable except the two verification-status queries, which
 * return Observable.
 */
package com.minoto.biz.persional.http;

import com.minoto.biz.base.bean.AlipayAuthResult;
import com.minoto.biz.base.bean.AlipayAuthStatus;
import com.minoto.biz.base.bean.AnchorGuildDataWarp;
import com.minoto.biz.base.bean.BlackListBean;
import com.minoto.biz.base.bean.FansListBean;
import com.minoto.biz.base.bean.FollowingListBean;
import com.minoto.biz.base.bean.RecommendGuildData;
import com.minoto.biz.base.bean.UserDisplayBean;
import com.minoto.biz.base.bean.user.UserInfoBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PersonalApiService {

    /**
     * 获取工会申请状态
     *
     * @return
     */
    @POST("v1/user/request/union/user")
    Flowable<AnchorGuildDataWarp> getUnionInfo();

    /**
     * 获取推荐工会列表
     * @return
     */
    @POST("v1/ranking/recommendUnionList")
    Flowable<RecommendGuildData> getRecommendGuildList();

    /**
     * 关注
     * @param body
     * @return
     */
    @POST("v1/fans/follow")
    Flowable<ResponseBody> followHost(@Body RequestBody body);

    /**
     * 取消关注
     * @param body
     * @return
     */
    @POST("v1/fans/unfollow")
    Flowable<ResponseBody> cancelfollowHost(@Body RequestBody body);

    /**
     * 更新请求入会弹窗时间
     * @param body
     */
    @POST("v1/user/request/union/insertCount")
    Flowable<Object> insertCount(@Body RequestBody body);

    /**
     * 拒绝工会
     */
    @POST("v1/user/request/union/refuse")
    Flowable<AnchorGuildDataWarp> refuseUnion(@Body RequestBody body);

    /**
     * 请求用户信息
     *
     * @return
     */
    @POST("v1/user/info")
    Flowable<UserInfoBean> requestUserInfo(@Body RequestBody body);

    /**
     * Fan and following lists take a request body built by the caller, and each returns its own
     * list bean.
     */
    @POST("v1/fans/list")
    Flowable<FansListBean> requestFanseData(@Body RequestBody body);

    @POST("v1/following/list")
    Flowable<FollowingListBean> requestFollowData(@Body RequestBody body);

    /**
     * 获取我的黑名单
     *
     * @return
     */
    @POST("v1/profile/user/black/list")
    Flowable<BlackListBean> requestBlackListData(@Body RequestBody body);

    /**
     * 修改用户资料
     *
     * @param body
     * @return
     */
    @POST("v1/user/info/update")
    Flowable<ResponseBody> modifyUserData(@Body RequestBody body);

    /**
     * 支付宝身份认证开始
     *
     * @param body
     * @return
     */
    @POST("v1/user/auth/alipay")
    Flowable<AlipayAuthResult> alipayAuth(@Body RequestBody body);

    /**
     * 查询用户目前在当前平台中是否通过认证
     */
    @POST("v1/user/auth/queryAuthAlipayStatus")
    Observable<AlipayAuthStatus> queryAuthAlipayStatus();

    /**
     * 查询在主播侧是否通过认证
     */
    @POST("v1/user/auth/queryAuthStatus")
    Observable<AlipayAuthStatus> queryAuthStatus();

    /**
     * 获取用户当前权益状态
     *
     * @return userDisplayCount
     * 0 用户无权
     * ≥1 用户有权益
     */
    @GET("/v1/setting/display/count")
    Flowable<UserDisplayBean> requestUserDisplayCnt();

}
