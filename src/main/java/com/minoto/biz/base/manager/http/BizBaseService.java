/*
 * Retrofit service for business-base endpoints; every call returns an RxJava Flowable, so nothing
 * is sent until subscription. Paths are relative to the base URL except the V2 start config path,
 * whose leading slash makes Retrofit resolve it from the host root.
 */
package com.minoto.biz.base.manager.http;

import com.minoto.biz.base.bean.AppStartConfigBean;
import com.minoto.biz.base.bean.CheckRedDotBean;
import com.minoto.biz.base.bean.DeviceConfigBean;
import com.minoto.biz.base.bean.VideoConfigBean;
import com.minoto.biz.base.bean.user.BriefUserInfo;
import com.minoto.biz.base.bean.user.UserExtInfo;
import com.minoto.biz.base.bean.user.UserInfo;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 业务基础服务
 */
public interface BizBaseService {
    /**
     * 启动配置
     */
    @POST("v1/switch/startConfig")
    Flowable<AppStartConfigBean> requestStartConfig();

    /**
     * V2版本启动配置
     */
    @GET("/v1/client/config")
    Flowable<StartConfigV2> requestStartConfigV2();

    /**
     * 申请成为主播
     */
    @GET("v1/user/apply/updrole")
    Flowable<String> applyAnchor();

    /**
     * Bodyless POST; the converter decodes the reply into CheckRedDotBean.
     */
    @POST("v1/user/feedback/messageRedDot")
    Flowable<CheckRedDotBean> checkRedPoint();

    // 更新用户信息
    @POST("v1/user/info/update")
    Flowable<String> modifyUerInfo(@Body RequestBody body);

    @POST("v1/videoConfig/config")
    Flowable<VideoConfigBean> requestVideoConfig();

    /**
     * qid fills the path segment: qid 42 requests v1/user/extinfo/42.
     */
    @GET("v1/user/extinfo/{qid}")
    Flowable<UserExtInfo> requestUserExtendInfo(@Path("qid") long qid);

    @GET("v1/user/baseinfo/{qid}")
    Flowable<UserInfo> requestUserBaseInfo(@Path("qid") long qid);

    /**
     * The id list is sent as the request body; the reply maps String keys to BriefUserInfo, though
     * ids go in as Long.
     */
    @POST("v1/user/batch")
    Flowable<HashMap<String, BriefUserInfo>> requestUserBriefInfo(@Body List<Long> qids);

    /**
     * Bodyless POST, like the video config request.
     */
    @POST("v1/device/config")
    Flowable<DeviceConfigBean> requestDeviceConfig();

}
