/*
 * Static wrappers for the lottery HTTP endpoints: entry config, balance, played flag and award
 * history. Most calls get ApiService from ApiManager and apply QuScheduler.composeThread. The
 * Flowable variants return the stream for the caller to subscribe to, while the callback variants
 * subscribe themselves and pass null to the callback after an error. requestAccountLotteryInfo
 * merges the balance and played-flag streams into LotteryConfigManager state, and
 * requestLotteryAwards caches award logs in shared preferences under a key chosen by lottery type.
 */
package com.valrotor.biz.lottery.entry;

import android.content.Context;

import com.minoto.biz.base.bean.lottery.LotteryAwardLog;
import com.minoto.biz.base.bean.lottery.LotteryAwardLogData;
import com.minoto.biz.base.bean.lottery.LotteryBalanceData;
import com.minoto.biz.base.bean.lottery.LotteryConfig;
import com.minoto.biz.base.bean.lottery.LotteryPlayedFlag;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.lottery.LotteryConfigManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class LotteryEntryApi {

    /**
     * Delivers the parsed config on success, or null after a failure, so callers must treat a null
     * config as a failed request.
     */
    public static void entryConfig(Context context, LotteryEntryCallback<LotteryConfig> callback) {
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        // Both entryConfig variants send the same body, so they fetch the same config.
        requestMapInfo.put("priceVersion", 1);
        RequestBody body = RequestParams.getCanSendRequestParams(requestMapInfo);
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService.lotteryConfig(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<LotteryConfig>() {
                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber's error handling runs first; only then is the
                        // failure logged and reported as null.
                        super.onError(t);
                        QuLogUtils.w("xyz_lottery", "entryConfig: error");
                        if (callback != null) {
                            callback.onCallback(null);
                        }
                    }

                    @Override
                    public void onNext(LotteryConfig lotteryConfig) {
                        QuLogUtils.w("xyz_lottery", "entryConfig: success:" + lotteryConfig);
                        if (callback != null) {
                            callback.onCallback(lotteryConfig);
                        }
                    }
                });
    }

    /**
     * 查询抽奖余额
     */
    public static void queryLotteryBalance(Context context, LotteryEntryCallback<LotteryBalanceData> callback) {
        // This request sends no body; on failure the callback receives null, matching the config
        // call.
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService.requestLotteryBalance()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<LotteryBalanceData>() {
                    @Override
                    public void onNext(LotteryBalanceData balanceData) {
                        if (callback != null) {
                            callback.onCallback(balanceData);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (callback != null) {
                            callback.onCallback(null);
                        }
                    }
                });
    }


    /**
     * Builds the same request as entryConfig but does not subscribe, so nothing is sent until the
     * caller attaches a subscriber.
     */
    public static Flowable<LotteryConfig> entryConfigV2() {
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        requestMapInfo.put("priceVersion", 1);
        RequestBody body = RequestParams.getCanSendRequestParams(requestMapInfo);
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        return apiService.lotteryConfig(body)
                .compose(QuScheduler.composeThread());

    }

    /**
     * 查询抽奖余额
     */
    public static Flowable<LotteryBalanceData> queryLotteryBalance() {
        // requestAccountLotteryInfo merges this stream with the played flag stream.
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        return apiService.requestLotteryBalance()
                .compose(QuScheduler.composeThread());
    }


    /**
     * 查询抽奖入口配置，网络请求接口调用后，成功回调获取配置
     */
    public static void entryConfigV2(Context context, LotteryEntryCallback<LotteryConfig> callback) {
        // Behaves the same as entryConfig, with the same request body, log tag and null on error.
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        requestMapInfo.put("priceVersion", 1);
        RequestBody body = RequestParams.getCanSendRequestParams(requestMapInfo);
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService.lotteryConfig(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<LotteryConfig>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        QuLogUtils.w("xyz_lottery", "entryConfig: error");
                        if (callback != null) {
                            callback.onCallback(null);
                        }
                    }

                    @Override
                    public void onNext(LotteryConfig lotteryConfig) {
                        QuLogUtils.w("xyz_lottery", "entryConfig: success:" + lotteryConfig);
                        if (callback != null) {
                            callback.onCallback(lotteryConfig);
                        }
                    }
                });
    }


    /**
     * 抽奖是否玩过
     */
    public static Flowable<LotteryPlayedFlag> lotteryPlayedFlag() {
        // Returned unsubscribed; requestAccountLotteryInfo merges it with the balance stream.
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        return apiService.lotteryPlayFlag()
                .compose(QuScheduler.composeThread());
    }

    public static void lotteryPlayedFlag(Context context, LotteryEntryCallback<LotteryPlayedFlag> callback) {
        // Passes the played flag to the callback, or null when the request fails.
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService.lotteryPlayFlag()
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<LotteryPlayedFlag>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        QuLogUtils.w("xyz_lottery", "entryConfig: error");
                        if (callback != null) {
                            callback.onCallback(null);
                        }
                    }

                    @Override
                    public void onNext(LotteryPlayedFlag playedFlag) {
                        QuLogUtils.w("xyz_lottery", "entryConfig: success:" + playedFlag);
                        if (callback != null) {
                            callback.onCallback(playedFlag);
                        }
                    }
                });
    }


    public static void requestLotteryAwards(int type) {
        // Fetches and caches award logs without a completion callback.
        requestLotteryAwards(type, null);
    }

    /**
     * 请求用户的抽奖历史，并按类型缓存到本地
     */
    public static void requestLotteryAwards(int type, LotteryEntryCallback2 callback) {
        // The lottery type goes into the request body and also picks the cache key when the
        // response comes back.
        RequestParams.RequestMapInfo requestMapInfo = new RequestParams.RequestMapInfo();
        requestMapInfo.put("type", type);
        RequestBody body = RequestParams.getCanSendRequestParams(requestMapInfo);
        ApiService apiService = ApiManager.getInstance().getService(ApiService.class);
        apiService
                .lotteryAwardLogV2(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<LotteryAwardLogData>() {
                    @Override
                    public void onNext(LotteryAwardLogData data) {
                        if (data != null) {
                            List<LotteryAwardLog> logs = data.logs;

                            // A null or empty list leaves the previous cache in place. The key
                            // follows the type: for example, type 4 writes the luxury key, 6 the
                            // new lucky key, and any type outside 3 to 6, such as 1, falls to the
                            // activity key.
                            if (!DataUtils.isEmpty(logs)) {
                                //按抽奖类型选择缓存key
                                SPUtils.setSharedStringData(type == 3 ? "sp_lottery_award_log_lucky" :
                                                type == 4 ? "sp_lottery_award_log_luxury" :
                                                        type == 5 ? "sp_lottery_award_log_supreme" :
                                                                type == 6 ? "sp_lottery_award_log_lucky_new" :
                                                                        "sp_lottery_award_log_activity",
                                        GsonUtils.toJson(logs, true));
                            }
                        }
                        // Runs after every response, even one with null data. On a request error
                        // onNext is never called, so the callback does not run.
                        if (callback != null) {
                            callback.onCallback();
                        }
                    }
                });
    }

    public static void requestAccountLotteryInfo(LotteryEntryCallback2 callback) {
        Flowable<LotteryBalanceData> balanceFlowable = queryLotteryBalance();
        Flowable<LotteryPlayedFlag> flagFlowable = lotteryPlayedFlag();
        // mergeDelayError emits items from both requests as they arrive and holds back an error
        // until both end. If either fails, onError replaces onComplete and the callback does not
        // run.
        Flowable.mergeDelayError(balanceFlowable, flagFlowable).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onNext(Object o) {

                // Items arrive in either order, so each one is routed by its runtime type.
                if (o instanceof LotteryBalanceData) {
                    LotteryBalanceData balanceData = (LotteryBalanceData) o;
                    // A response without a result changes nothing, and the earlier balance and
                    // flag stay in place.
                    if (balanceData.result != null) {
                        //保存余额信息
                        LotteryConfigManager.getInstance().setLotteryBalanceData(balanceData.result);

                        //余额达到180时标记为true
                        if (balanceData.result.gbNum >= 180) {
                            // The flag is rewritten on every balance response: gbNum 180 sets it
                            // true and 179 sets it false.
                            LotteryConfigManager.getInstance().setA(true);
                        } else {
                            LotteryConfigManager.getInstance().setA(false);
                        }
                    }
                } else if (o instanceof LotteryPlayedFlag) {
                    LotteryPlayedFlag flagData = (LotteryPlayedFlag) o;
                    LotteryConfigManager.getInstance().setPlayedFlag(flagData);
                }
            }

            @Override
            public void onComplete() {
                // Fires only after both streams have completed without error, so the callback sees
                // both updates in LotteryConfigManager.
                super.onComplete();
                if (callback != null) {
                    callback.onCallback();
                }
            }
        });
    }

}
