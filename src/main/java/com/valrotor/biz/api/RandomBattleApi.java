/*
 * Sends the PK matching requests. Each method serializes its request bean with Gson into a UTF-8
 * JSON body, calls the matching ApiService method, applies QuScheduler.composeThread and
 * subscribes at once. Results go to the callback's success. Any stream error goes to error with
 * ApiCode.E_CUSTOM_ERROR and the throwable's message, so no server or network code is passed
 * through. The returned Disposable lets the caller drop the subscription, after which neither
 * consumer runs.
 */
package com.valrotor.biz.api;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.pk.BattleReconnectionBean;
import com.minoto.biz.base.bean.pk.RandomBattleBean;
import com.minoto.biz.base.bean.pk.RoomBattleInfo;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description PK 网络请求
 */
public class RandomBattleApi {
    /**
     * 请求智能匹配 PK
     *
     * @param requestBean 请求参数
     * @param back        网络请求回调
     */
    public static Disposable requestRandomBattle(RandomBattleBean requestBean, RequestCallBack<Object> back) {
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        // The request starts here on subscribe. back may be null, in which case the outcome is
        // simply ignored.
        return ApiManager.getInstance().getService(ApiService.class).requestRandomBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(result -> {
                    if (back != null) {
                        back.success(result);
                    }
                }, error -> {
                    if (back != null) {
                        // Every failure is reported as -111 (E_CUSTOM_ERROR); error.getMessage()
                        // can be null for exceptions created without a message.
                        back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage());
                    }
                });
    }

    /**
     * 取消智能匹配 PK
     *
     * @param requestBean 请求参数
     * @param back        网络请求回调
     */
    public static Disposable cancelRandomBattle(RandomBattleBean requestBean, RequestCallBack<Object> back) {
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        // Same subscribe-and-forward flow as requestRandomBattle, but it targets
        // cancelRandomBattle with a body built from the same RandomBattleBean type.
        return ApiManager.getInstance().getService(ApiService.class).cancelRandomBattle(body)
                .compose(QuScheduler.composeThread())
                .subscribe(result -> {
                    if (back != null) {
                        back.success(result);
                    }
                }, error -> {
                    if (back != null) {
                        back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage());
                    }
                });
    }


    /**
     * 获取 PK 状态，判断是否已断线
     *
     * @param requestBean 请求参数
     * @param back        网络请求回调
     */
    public static Disposable requestBattleReconnectionInfo(BattleReconnectionBean requestBean, RequestCallBack<RoomBattleInfo> back) {
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        // The success value is typed RoomBattleInfo; the error path is identical to the two
        // matching calls above.
        return ApiManager.getInstance().getService(ApiService.class).requestBattleReconnectionInfo(body)
                .compose(QuScheduler.composeThread())
                .subscribe(result -> {
                    if (back != null) {
                        back.success(result);
                    }
                }, error -> {
                    if (back != null) {
                        back.error(ApiCode.E_CUSTOM_ERROR, error.getMessage());
                    }
                });
    }

}
