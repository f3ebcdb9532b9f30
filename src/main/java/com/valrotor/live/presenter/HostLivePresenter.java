/*
 * Drives the host's broadcast screen. It prepares the beauty manager, shows a one-time guide for
 * the first room, and plays AR gift sticker effects strictly one at a time from a FIFO queue. Load
 * status reaches the presenter in two ways: through the YYBeautyWorker listener, which is
 * registered in onCreateRoomSuccess, and through a TurboEngineStickEvent on EventBus, which is
 * registered in subscribe. Each time the status reports "not playing", the next queued gift is
 * polled. unsubscribe drops the queue and detaches both channels.
 */
package com.valrotor.live.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.norvarel.framework.multidown.real.IDownCallback;
import com.norvarel.framework.multidown.real.QDown;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.FileUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.live.contract.HostLiveContract;
import com.valrotor.stream.UqStreamingManager;
import com.valrotor.stream.beauty.BeautyContainUtils;
import com.valrotor.stream.beauty.IStickerEffectLoadStatus;
import com.valrotor.stream.beauty.bean.TurboEngineStickEvent;
import com.valrotor.stream.beauty.yy.YyBeautyManager;
import com.valrotor.stream.orangefilter.YYBeautyWorker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostLivePresenter implements HostLiveContract.Presenter, IStickerEffectLoadStatus {

    private static final String SHOW_GUIDE_TIPS_KEY = "sp_host_live_guide_tips_showed";
    /**
     * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900000.
     */
    private static final int SHOW_TIPS_INTERVAL = 15 * 60 * 1000;

    private HostLiveContract.View mView;
    /**
     * Pool that showOpenLiveTips draws from; each tip shown is removed, so none is shown twice
     * from this list.
     */
    private List<String> mHostLiveTips = new ArrayList<>();
    private List<String> mTipsResponse;
    private RxTimer mTimer;
    /**
     * Pending AR gifts in arrival order, consumed by checkToLoadNewArEffect; unsubscribe clears it
     * and sets it to null.
     */
    private Queue<Gift> mStickerEffectQueue = new LinkedList<>();
    /**
     * Set only from load status callbacks; while true, addArGift only queues and does not start a
     * load.
     */
    private boolean mPlayingArGiftEffect = false;

    public HostLivePresenter(HostLiveContract.View view) {
        mView = view;
    }

    @Override
    public void onPrepareLive() {
        // Prepares the same beauty manager singleton that applyStickerEffect uses on the non-Turbo
        // path.
        YyBeautyManager.getInstance().init();
    }

    @Override
    public void onBeautyBtnClicked() {
        BeautyContainUtils.showBeautyContain();
    }

    @Override
    public void onCreateRoomSuccess() {
        //提示主播第一次进入直播间
        boolean isGuideTipsShowed = SPUtils.getSharedBooleanData(SHOW_GUIDE_TIPS_KEY);
        // The flag is written only inside the view check, so if the view is null the guide stays
        // pending for a later call.
        if (!isGuideTipsShowed) {
            if (mView != null) {
                mView.showGuideTipsForFirstTime();
                SPUtils.setSharedBooleanData(SHOW_GUIDE_TIPS_KEY, true);
            }
        }

        //给YYBeautyWorker设置监听回调，用于监听礼物特效加载状态
        YYBeautyWorker.getInstance().setStickerEffectListener(this);
    }

    @Override
    public void onCloseRoomSuccess() {
        cancelTipsTimer();
    }

    @Override
    public void onGiftArrived(Gift gift) {
        if (gift != null) {
            QuLogUtils.d("onGiftArrived gift is:" + gift.toString());
            // Only AR gifts are queued and reported; other gifts are just logged.
            if (gift.isArGift()) {
                //加入队列，准备加载
                addArGift(gift);

                // The report is sent when the gift arrives, not when its effect actually plays.
                ReportUtils.createBuild()
                        .page("/page/live/broadcast")
                        .event("AR_gift_show")
                        .appendExtendInfo("giftSn", gift.giftSn)
                        .report();
            }
        }
    }

    @Override
    public void subscribe() {
        EventBusUtils.register(this);
    }

    @Override
    public void unsubscribe() {
        // Pending gifts are discarded rather than played.
        mStickerEffectQueue.clear();
        mStickerEffectQueue = null;

        // Detached so the worker stops calling onStickerEffectLoadStatusChanged on this presenter.
        YYBeautyWorker.getInstance().setStickerEffectListener(null);

        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TurboEngineStickEvent event) {
        QuLogUtils.d("receive TurboEngineStickEvent, status is:" + event.status);
        // Status 1 means playing; any other value counts as finished and starts the next queued
        // gift, e.g. status 0 gives false and then a poll.
        onStickerEffectLoadStatusChanged(event.status == 1);
    }

    private void showOpenLiveTips() {
        if (!EmptyCheckUtils.isListEmpty(mHostLiveTips)) {
            Random r = new Random();
            // Random index in [0, size); an empty or null list skips the whole block.
            int index = r.nextInt(mHostLiveTips.size());
            String tips = mHostLiveTips.get(index);
            if (mView != null) {
                mView.showOpenLiveTips(tips);
            }
            mHostLiveTips.remove(index);
        }
    }

    /**
     * Can be called repeatedly; the null check makes a second call do nothing.
     */
    private void cancelTipsTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void applyStickerEffect(String stickerPath) {
        // The engine is chosen per call from the current streaming mode.
        if (UqStreamingManager.isTurbo()) {
            TurboRtcEngine.getInstance().setSticker(stickerPath);
        } else {
            YyBeautyManager.getInstance().loadStickerEffect(stickerPath);
        }
    }

    /**
     * Uses the last path segment of the URL to name the local copy. If that file exists it is
     * applied; otherwise the URL is downloaded to the same path and applied once stored.
     */
    private void tryToLoadStickerEffect(String stickerEffect) {
        QuLogUtils.d("loadStickerEffect path is:" + stickerEffect);
        if (TextUtils.isEmpty(stickerEffect)) {
            return;
        }
        // A files directory comes from a live activity; without one the gift already polled is not
        // retried.
        Activity topActivity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(topActivity)) {
            return;
        }
        // The slash is kept in the substring, e.g. a URL ending in "/abc.zip" gives "/abc.zip" and
        // the local path ".../orangefilter/effects/abc.zip".
        String stickId = stickerEffect.substring(stickerEffect.lastIndexOf('/'));
        QuLogUtils.d("stickerName is:" + stickId);
        String stickerPath = topActivity.getFilesDir().getPath() + "/orangefilter/effects" + stickId;
        QuLogUtils.d("sticker effect Path is:" + stickerPath);

        //判断文件是否存在，存在的话直接添加
        if (FileUtils.isFileExist(stickerPath)) {
            applyStickerEffect(stickerPath);
        } else {
            //不存在的话下载到本地
            QDown.with(stickerEffect, stickerPath).callAsync(new IDownCallback() {
                @Override
                public void onStart(String info) {

                }

                @Override
                public void onSuccess(String filePath) {
                    QuLogUtils.d("down load sticker effect success, destFilePath:" + filePath);
                    // Applies the captured stickerPath, which is the same destination handed to
                    // QDown, rather than the callback's filePath.
                    applyStickerEffect(stickerPath);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    QuLogUtils.e("down load sticker effect failed, msg:" + throwable.getMessage());
                }

                @Override
                public void onProgress(long l, long l1) {

                }
            });
        }
    }

    private void addArGift(Gift gift) {
        QuLogUtils.d("add ar gift to queue!");
        mStickerEffectQueue.add(gift);
        // If nothing is playing, loading starts now; otherwise the gift waits for a "not playing"
        // status.
        if (!mPlayingArGiftEffect) {
            checkToLoadNewArEffect();
        }
    }

    @Override
    public void onStickerEffectLoadStatusChanged(boolean playing) {
        QuLogUtils.d("onStickerEffectLoadStatusChanged :" + playing);
        // Every false status polls one gift, which keeps effects sequential.
        mPlayingArGiftEffect = playing;
        if (!mPlayingArGiftEffect) {
            checkToLoadNewArEffect();
        }
    }

    private void checkToLoadNewArEffect() {
        // poll returns null on an empty queue, so nothing loads and the flag stays false until the
        // next gift arrives.
        Gift gift = mStickerEffectQueue.poll();
        if (gift != null) {
            tryToLoadStickerEffect(gift.arUrl);
        }
    }
}
