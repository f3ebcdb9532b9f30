/*
 * Decides at launch whether to jump straight into a random live room and hides the home loading
 * state when it does not. The lazily created singleton holds the no-stop config, read from
 * SPDataHelper when built and replaced by requestConfig. quickEntryIfNoStop starts a 2.1s fallback
 * timer and checks the config, switch and entry channel before fetching rooms. jumpToLiveActivity
 * opens LiveActivity only if rooms arrive within 2s of the start; otherwise, or on error, it posts
 * HideHomeLoadingEvent.
 */
package com.valrotor.biz.business.random;

import android.content.Context;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.NoStopConfigBean;
import com.minoto.biz.base.bean.RoomListBean;
import com.minoto.biz.base.event.HideHomeLoadingEvent;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 该类用于处理随机进入直播间
 */
public class QuickEntryHelper {

    /**
     * Created on the first getInstance call, with no locking.
     */
    private static QuickEntryHelper mQuickEntryHelper;
    private NoStopConfigBean mNoStopFromConfig;
    private RoomRandomRepository mRoomRandomRepository;
    private RxTimer mAutoStopTimer;
    /**
     * Set on each quickEntryIfNoStop call and used by jumpToLiveActivity for the 2s check.
     */
    private long mStartTime;

    private QuickEntryHelper() {
        mStartTime = 0;
        mRoomRandomRepository = new RoomRandomRepository();
        setNoStopFromConfig(SPDataHelper.getNoStopConfig());
    }

    public static QuickEntryHelper getInstance() {
        if (mQuickEntryHelper == null) {
            mQuickEntryHelper = new QuickEntryHelper();
        }
        return mQuickEntryHelper;
    }

    public void requestConfig() {
        // The stored slide setting is sent as 1 or 0.
        boolean openSlide = SPUtils.getSharedBooleanData("SP_NOSTOP_SLIDE");
        mRoomRandomRepository.requestNoStopConfig(openSlide ? 1 : 0)
                .subscribe(new HttpSubscriber<NoStopConfigBean>() {
                    @Override
                    public void onNext(NoStopConfigBean bean) {
                        // The bean is saved as well as kept in memory, so a later construction
                        // reads the same config.
                        SPDataHelper.setNoStopConfigBean(bean);
                        setNoStopFromConfig(bean);
                    }
                });
    }

    /**
     * 配置是否支持无停顿，如果支持直接跳转到该页面
     *
     * @return true 表示处理无停顿
     */
    public boolean quickEntryIfNoStop(Context context) {
        mStartTime = System.currentTimeMillis();
        // Dropping the previous timer means only the latest call's fallback can hide the loading.
        cancelAutoStopTimer();
        //启动直播时，如果调用到2s没有进入直播间或者直播间关闭，就关闭loading
        mAutoStopTimer = RxTimer.timer(2100, () -> {
            if (mAutoStopTimer != null) {
                stopLoading();
            }
        });
        // Returns false with no request when the config is missing, has no channels, or the switch
        // is shown and the user turned no-stop off.
        if (mNoStopFromConfig == null
                || EmptyCheckUtils.isListEmpty(mNoStopFromConfig.directAccessChannelList)
                || (enableShowNoStopSwitch() ? SPDataHelper.isCloseNoStop() : false)) {
            return false;
        }
        int enterPluginFrom = LiveConfig.getEnterPluginFrom();
        // The int channel is autoboxed and matched against the config's list.
        if (!mNoStopFromConfig.directAccessChannelList.contains(enterPluginFrom)) {
            return false;
        }
        getRandomList(context);
        return true;
    }


    public void setNoStopFromConfig(NoStopConfigBean noStopConfig) {
        mNoStopFromConfig = noStopConfig;
    }

    private void cancelAutoStopTimer() {
        if (mAutoStopTimer != null) {
            mAutoStopTimer.cancel();
            mAutoStopTimer = null;
        }
    }

    /**
     * 获取主播列表
     */
    private void getRandomList(Context context) {
        if (mRoomRandomRepository == null) {
            mRoomRandomRepository = new RoomRandomRepository();
        }
        // Type 4 is stamped on every returned room by the repository.
        mRoomRandomRepository.requestRandomRoomList(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RoomListBean>() {
                    @Override
                    public void onNext(RoomListBean bean) {
                        jumpToLiveActivity(context, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden at once; the timer still runs and may post one more
                        // hide event.
                        stopLoading();
                    }
                });
    }

    private void jumpToLiveActivity(Context context, RoomListBean bean) {
        boolean stopLoading = true;
        //2s时长的跳页保护
        if (System.currentTimeMillis() - mStartTime > 2000
                || context == null
                || bean == null
                || EmptyCheckUtils.isListEmpty(bean.contents)) {
        } else {
            LiveActivity.startLiveRoomActivityRandom(context, bean.contents, 4);
            stopLoading = false;
            // The recommend toast appears only while SPDataHelper allows it, and each display is
            // counted.
            if (SPDataHelper.showRecommendTips()) {
                ToastUtils.showCenterToast("系统自动为您推荐了一个主播");
                SPDataHelper.addRecommendTipsShow();
            }
            // Cancelling the timer keeps it from hiding the loading after LiveActivity has been
            // started.
            cancelAutoStopTimer();
        }
        if (stopLoading) {
            stopLoading();
        }
    }

    private void stopLoading() {
        EventBusUtils.post(new HideHomeLoadingEvent());
    }

    /**
     * 判断是否显示无停顿开关
     */
    public boolean enableShowNoStopSwitch() {
        // The switch shows only when the start manager allows it and the config lists at least one
        // channel.
        boolean enableConfigShow = mNoStopFromConfig != null && !EmptyCheckUtils.isListEmpty(mNoStopFromConfig.directAccessChannelList);
        return ApplicationUtils.getStartManager().showNostopToggle() && enableConfigShow;
    }

}
