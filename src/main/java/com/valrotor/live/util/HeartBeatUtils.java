/*
 * Keeps a live room alive by sending a ping for it every 30 seconds while a broadcast runs.
 * startLiveBroadcastHeartBeat stops any existing timer, resets the failure count and starts an
 * RxTimer that calls requestHeartPingPage with the room id. stopLiveBroadcastHeartBeat cancels
 * that timer. The timer and counter are static, so only one room is pinged at a time. A reply may
 * show a closing message and post CloseLiveEvent, while failed pings raise a counter that can
 * trigger a weak-network toast.
 */
package com.valrotor.live.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.minoto.biz.base.bean.HearBeatBean;
import com.minoto.biz.base.bean.RoomIdParams;
import com.minoto.biz.base.event.CloseLiveEvent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HeartBeatUtils {

    /**
     * 30 * 1000 ms equals 30 seconds between pings.
     */
    private static final long HEART_BEAT_INTERVAL = 30 * 1000;
    /**
     * The toast appears only once mFailCnt exceeds this value. Failures 1 to 4 stay silent, and
     * the fifth and every later one each show it.
     */
    private static final int HEART_BEAT_BROKEN_CNT = 4;
    private static RxTimer mTimer;
    /**
     * onError raises this count; a successful ping or a new broadcast resets it to zero.
     */
    private static int mFailCnt;

    /**
     * 心跳定时器是否正在运行
     * @return  true:  正在运行   false：  未运行
     */
    public static boolean isHeartBeatKeepAlive() {
        return mTimer != null && mTimer.isRunning();
    }

    public static void startLiveBroadcastHeartBeat(String roomId) {
        QuLogUtils.d("startLiveBroadcastHeartBeat roomId:" + roomId);
        if (TextUtils.isEmpty(roomId)) {
            QuLogUtils.e("invalid roomId in living room!");
            return;
        }
        // Stopping first makes a repeated start replace the old timer instead of leaving two
        // timers pinging.
        stopLiveBroadcastHeartBeat();
        mFailCnt = 0;
        mTimer = RxTimer.interval(HEART_BEAT_INTERVAL, tick -> {
            requestHeartPingPage(roomId);
        });
    }

    public static  void stopLiveBroadcastHeartBeat() {
        if (mTimer != null) {
            QuLogUtils.d("stopLiveBroadcastHeartBeat");
            mTimer.cancel();
            mTimer = null;
        }
    }

    private static void requestHeartPingPage(String roomId) {
        RoomIdParams params = new RoomIdParams(roomId);
        Gson gson = new Gson();
        String param = gson.toJson(params);
        // The body is the RoomIdParams object serialized by Gson and sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        ApiManager.getInstance().getService(ApiService.class)
                .requestHeartPing(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<HearBeatBean>() {
            @Override
            public void onNext(HearBeatBean hearBeatBean) {
                // Any successful reply resets the failure count, so the toast only follows
                // consecutive failures.
                mFailCnt = 0;
                if (!TextUtils.isEmpty(hearBeatBean.closeMsg)) {
                    ToastUtils.showCenterToast(hearBeatBean.closeMsg);
                }
                // Either status value 1 or 2 posts CloseLiveEvent. Any other value keeps the
                // broadcast running.
                if (hearBeatBean.liveStatus == 1 || hearBeatBean.liveStatus == 2) {
                    //结束直播，回首页
                    EventBusUtils.post(new CloseLiveEvent());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // stopLiveBroadcastHeartBeat does not reset this count. Only a successful reply or
                // a new start clears it.
                mFailCnt++;
                tryToShowReopenLiveTips();
                QuLogUtils.d("an unsuccessful heart beat");
            }
        });
    }

    private static void tryToShowReopenLiveTips() {
        if (mFailCnt > HEART_BEAT_BROKEN_CNT) {
            ToastUtils.showCenterToast("当前网络不佳，请关播再重新开播");
        }
    }

}
