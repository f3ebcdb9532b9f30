/*
 * Declares the Retrofit endpoints for gift composition, each returning an RxJava Observable of the
 * parsed response. These are: a paged compose history fetched by POST, the list of composable
 * gifts fetched by GET, and the compose action itself. The two POST calls take a prebuilt
 * RequestBody, so the caller builds the form fields.
 */
package com.valrotor.live.biz.giftcompose.http;

import com.valrotor.live.biz.giftcompose.bean.ComposeAwardData;
import com.valrotor.live.biz.giftcompose.bean.ComposeGift;
import com.valrotor.live.biz.giftcompose.bean.ComposeRecordData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GiftComposeService {
    /**
     * 合成礼物记录list
     *
     * @param body page,pageSize
     */
    @POST("v1/gift/compose/history")
    Observable<ComposeRecordData> composeRecordList(@Body RequestBody body);

    /**
     * 获取可合成的礼物
     */
    @GET("v1/gift/compose/list")
    Observable<List<ComposeGift>> composeGiftList();


    /**
     * 进行合成
     *
     * @param body composeId,num
     */
    @POST("v1/gift/compose")
    Observable<ComposeAwardData> composeGift(@Body RequestBody body);
}
