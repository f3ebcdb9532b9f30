/*
 * Retrofit declaration of the turntable lottery endpoints. Each method returns an RxJava
 * Observable that makes the HTTP call when subscribed and emits the parsed response body. The
 * calls cover paged reward history, a reward list per type, the wheel configuration, a draw whose
 * body the caller builds, and a balance query.
 */
package com.valrotor.biz.newlottery.http;

import com.minoto.biz.base.bean.lottery.LotteryBalanceData;
import com.valrotor.biz.newlottery.bean.LotteryDataV2;
import com.valrotor.biz.newlottery.bean.LotteryFlowRecordItem;
import com.valrotor.biz.newlottery.bean.LotteryRecordData;
import com.valrotor.biz.newlottery.bean.LotteryResultDataV2;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LotteryService {
    @GET("/v1/turntable/user/reward/list")
    Observable<LotteryRecordData> lotteryRecord(@Query("page") int page,
                                                @Query("pageSize") int pageSize);

    @GET("/v1/turntable/reward/list/{type}")
    Observable<List<LotteryFlowRecordItem>> lotteryFlowRecord(@Path("type") int type);

    @GET("/v1/turntable/info")
    Observable<LotteryDataV2> lotteryConfig();

    @POST("/v1/turntable/lottery")
    Observable<LotteryResultDataV2> lotteryV2(@Body RequestBody body);

    /**
     * Unlike the others, this path has no leading slash, so Retrofit resolves it against the base
     * URL's path rather than the host root.
     */
    @POST("washgold/v1/user/account2")
    Observable<LotteryBalanceData> lotteryBalance();
}
