/*
 * Retrofit declarations for the treasure box and lottery backend, where each method returns an
 * Observable that makes its HTTP call when subscribed. Paths beginning with a slash resolve from
 * the host root, while the washgold paths resolve relative to the base URL's path. The two
 * lotteryConfig overloads reach different endpoints: the no-argument one is a GET for turntable
 * info, and the one taking a body is a POST to the washgold config.
 */
package com.valrotor.biz.treasurebox.api;

import com.minoto.biz.base.bean.LuckyLotteryResultData;
import com.minoto.biz.base.bean.lottery.LotteryAwardLogData;
import com.minoto.biz.base.bean.lottery.LotteryAwardsV2;
import com.minoto.biz.base.bean.lottery.LotteryBalanceData;
import com.minoto.biz.base.bean.lottery.LotteryConfig;
import com.minoto.biz.base.bean.lottery.LotteryRecords;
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

public interface TreasureBoxService {
    @GET("/v1/turntable/info")
    Observable<LotteryDataV2> lotteryConfig();

    @POST("/v1/turntable/lottery")
    Observable<LotteryResultDataV2> lotteryV2(@Body RequestBody body);

    /**
     * The type is substituted into the path, so type 1 requests /v1/turntable/reward/list/1.
     */
    @GET("/v1/turntable/reward/list/{type}")
    Observable<List<LotteryFlowRecordItem>> lotteryFlowRecord(@Path("type") int type);

    @POST("washgold/v1/user/account2")
    Observable<LotteryBalanceData> lotteryBalance();

    /**
     * Callers build the request body themselves, and its format is not fixed here.
     */
    @POST("washgold/v1/config")
    Observable<LotteryConfig> lotteryConfig(@Body RequestBody body);

    @POST("washgold/v1/lucky/lottery")
    Observable<LuckyLotteryResultData> luckyLottery(@Body RequestBody body);

    @POST("washgold/v1/records/v2")
    Observable<LotteryRecords> lotteryRecords(@Body RequestBody body);

    @POST("washgold/v2/awards")
    Observable<LotteryAwardsV2> lotteryAwardsV2();

    @POST("washgold/v1/award/log2")
    Observable<LotteryAwardLogData> lotteryAwardLogV2(@Body RequestBody body);

    /**
     * Sent as query parameters, for example page=2&pageSize=20.
     */
    @GET("/v1/turntable/user/reward/list")
    Observable<LotteryRecordData> lotteryRecord(@Query("page") int page, @Query("pageSize") int pageSize);
}
