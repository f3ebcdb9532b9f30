/*
 * Retrofit endpoint definitions for the IM token, the open-live state and a raw string message
 * body, each returned as a Flowable.
 */
package com.minoto.im.http;

import com.minoto.biz.base.bean.im.OpenLiveState;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IMTokenService {
    @POST("v1/im/user/token")
    Flowable<IMToken> getIMUserToken();

    @POST("v1/meiyan/openLive/info")
    Flowable<OpenLiveState> checkOpenLive();

    @POST("/v1/test/message")
    Flowable<Object> sendMessage(@Body String body);
}
