/*
 * Queues gift effects from room gift messages and plays them one at a time inside a BSRGiftLayout.
 * There are three kinds of effect: frame sequences drawn every 40 ms, MP4 files played through a
 * video player that is created on demand, and graffiti drawn by a GraffitiShowView. addAnimation
 * turns a message into a GiftAnimInfo, appends it to gitAnimList, and then starts a download,
 * copies a local file, or tries to play. showNextAnimation is the one place playback starts. It is
 * gated by isRunning, inited and isInterrupted, and it removes each entry it starts. Every
 * completion path clears isRunning and calls showNextAnimation again: the frame end listener, MP4
 * completion or error, the graffiti playlist callback, and the upgrade exit animation.
 * checkAddView lays blind-box or noble-open text over an effect, and release unregisters the
 * EventBus handlers.
 */
package com.valrotor.biz.gift.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qukan.media.player.QkmPlayerView;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.CompleteGiftAnimationDownLoadEvent;
import com.minoto.biz.base.bean.GiftAnimInfo;
import com.minoto.biz.base.bean.GiftAnimInterruptEvent;
import com.minoto.biz.base.bean.GraffitiInfo;
import com.minoto.biz.base.bean.LuckyLotteryGiftAnimCompleteEvent;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.im.BroadcastConfig;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.event.GiftAnimEndEvent;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.BitmapUtil;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.TextFormatUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.graffiti.core.GraffitiInfoModel;
import com.minoto.lib.graffiti.core.GraffitiShowView;
import com.valrotor.biz.crash.CrashReportUtils;
import com.valrotor.biz.gift.anim.bsr.BSRGiftLayout;
import com.valrotor.biz.gift.anim.bsr.BSRGiftView;
import com.valrotor.biz.gift.anim.bsr.BSRPathBase;
import com.valrotor.biz.gift.anim.bsr.BSRPathPoint;
import com.valrotor.biz.gift.anim.bsr.BSRPathView;
import com.valrotor.biz.gift.anim.bsr.OnAnmEndListener;
import com.valrotor.biz.gift.graffiti.GraffitiHelper;
import com.valrotor.biz.gift.graffiti.Pos;
import com.valrotor.biz.gift.util.GiftReportUtils;
import com.valrotor.biz.gift.util.GiftUtils;
import com.valrotor.biz.gift.widget.MarqueeTextView;
import com.valrotor.biz.gift.widget.broadcast.BroadcastFormatUtils;
import com.valrotor.biz.liveroom.qkmplayer.IQDPVideoPlayer;
import com.valrotor.biz.liveroom.qkmplayer.QDPVideoPlayerImpl;
import com.valrotor.biz.liveroom.qkmplayer.QDPVideoPlayerWrapper;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物动画管理
 * 通用礼物动画播放逻辑，每次只播放一个动画
 */
public class GiftAnimManager {

    /**
     * Pending effects in arrival order. An entry leaves the list when it starts playing or when
     * its file list turns out empty. Entries still downloading stay queued while ready entries
     * after them may play first.
     */
    private ArrayList<GiftAnimInfo> gitAnimList = new ArrayList<>();
    private BSRGiftLayout giftLayout;
    private Context context;
    /**
     * Set by the constructor and cleared by release. addAnimation and canShow both refuse to work
     * while it is false.
     */
    private boolean inited = false;
    /**
     * clear sets this to true so the 40 ms frame tickers stop on their next tick. Each new frame
     * or upgrade animation sets it back to false before its ticker starts.
     */
    private boolean bClearTag = false;
    /**
     * True while one effect is on screen, which makes canShow refuse to start another. Each end
     * callback resets it.
     */
    private boolean isRunning = false;
    /**
     * Set by GiftAnimInterruptEvent and cleared only by startAnimation. While it is true the queue
     * keeps filling but nothing new starts.
     */
    private boolean isInterrupted = false;

    /**
     * Created lazily by initPlayer. It is kept between consecutive downloaded MP4 effects and
     * destroyed by releasePlayer.
     */
    private IQDPVideoPlayer iqdpVideoPlayer = null;

    /**
     * Fallback timer that ends an MP4 effect if the player never reports completion. It is
     * replaced in VideoOnCompleteListener and cancelled by autoClearTimerCancel.
     */
    private RxTimer autoClearTimer = null;

    /**
     * Created by initGraffitiShowView only when it is not already a child of giftLayout.
     */
    private GraffitiShowView graffitiShowView;

    public GiftAnimManager(BSRGiftLayout giftLayout, Context context) {
        this.context = context;
        this.giftLayout = giftLayout;
        // Drops any views left in the layout so that only views added by this manager are present.
        this.giftLayout.removeAllViews();
        // Registration lets the three @Subscribe handlers below receive events. It must be
        // balanced by release, which unregisters.
        EventBusUtils.register(this);
        inited = true;
    }

    /**
     * 添加礼物动画到播放列表
     */
    public void addAnimation(RoomGiftMessage roomGiftBean, int gravity) {
        QuLogUtils.k("[Gift] 添加到特效礼物播放列表==#addAnimation");

        // Messages without a sender are ignored, because the sender nickname is read immediately
        // below.
        if (roomGiftBean == null || roomGiftBean.getFromUser() == null) {
            return;
        }

        String giftCode = roomGiftBean.giftSn;
        String userNickName = roomGiftBean.getFromUser().getNickname();

        String giftName = roomGiftBean.giftName;

        // After release, incoming gifts are dropped instead of being queued.
        if (!inited) {
            return;
        }

        Gift giftBean = GiftHelper.getInstance().getGiftByGiftSn(giftCode);
        QuLogUtils.k("[Gift] 添加到特效礼物播放列表==GiftSn:" + giftCode +
                "==Graffiti:" + roomGiftBean.isGraffiti());
        // A gift unknown to GiftHelper cannot be resolved to an effect, so it is dropped.
        if (giftBean == null) {
            return;
        }
        // Normal effects need an animation archive URL. Graffiti gifts are drawn from stroke data
        // and may have none.
        if (TextUtils.isEmpty(giftBean.zipUrl) && !roomGiftBean.isGraffiti()) {
            return;
        }

        String animationId = GiftUtils.getAnimationIdFromUrl(giftBean.zipUrl);
        // An earlier queued entry with the same animationId lets the new one reuse that entry's
        // download state and path, so repeated gifts do not trigger repeated lookups.
        GiftAnimInfo giftAnimInfo = getFirstAnimationInList(animationId);

        // Graffiti always gets animType 2 whatever gravity says, and it counts as downloaded
        // because there is nothing to fetch. It is offered to the player at once.
        if (roomGiftBean.isGraffiti()) {
            giftAnimInfo = new GiftAnimInfo(animationId, userNickName, giftName);
            giftAnimInfo.giftMessage = roomGiftBean;
            giftAnimInfo.animType = 2;
            giftAnimInfo.hasDownload = true;
            gitAnimList.add(giftAnimInfo);
            showNextAnimation();
        } else if (giftAnimInfo != null) {
            //增加一个显示特效动画
            GiftAnimInfo currentAnimInfo = new GiftAnimInfo(animationId,
                    userNickName, giftName);
            // Copies the readiness fields from the matching queued entry. The gravity argument
            // becomes animType: showNextAnimation treats 0 as a full effect and 1 as an upgrade
            // animation.
            currentAnimInfo.hasDownload = giftAnimInfo.hasDownload;
            currentAnimInfo.filePath = giftAnimInfo.filePath;
            currentAnimInfo.isMp4 = giftAnimInfo.isMp4;
            currentAnimInfo.animType = gravity;
            currentAnimInfo.giftMessage = roomGiftBean;
            gitAnimList.add(currentAnimInfo);
        } else {
            // The exist code is handled three ways here. Only code 1 comes with a usable local
            // path, while codes 0 and 2 leave the entry waiting for its file.
            int exist = GiftUtils.getGiftAnimExist(giftBean.zipUrl);
            giftAnimInfo = new GiftAnimInfo(animationId, userNickName, giftName);
            giftAnimInfo.animType = gravity;
            giftAnimInfo.giftMessage = roomGiftBean;
            giftAnimInfo.isMp4 = GiftUtils.isMp4AnimationId(animationId);
            if (exist == 0) {
                giftAnimInfo.hasDownload = false;
            } else if (exist == 1) {
                giftAnimInfo.hasDownload = true;
                giftAnimInfo.filePath = FileManger.getInstance().getGiftAnimationFilePath(giftBean.zipUrl);
            } else if (exist == 2) {
                giftAnimInfo.hasDownload = false;
            }
            gitAnimList.add(giftAnimInfo);
        }

        // The second lookup decides the follow-up action. Code 0 starts the first download and
        // reports a show failure with failReason 3, code 2 copies a local file into the animation
        // directory, and any other code tries to play now. Waiting entries stay queued until a
        // CompleteGiftAnimationDownLoadEvent for their animationId marks them ready.
        int exist = GiftUtils.getGiftAnimExist(giftBean.zipUrl);
        if (exist == 0) {
            // 首次进行下载
            FileManger.getInstance().downLoadGiftAnim(giftBean.giftSn, giftBean.zipUrl);
            if (giftAnimInfo.giftMessage != null) {
                HashMap<String, Object> map = new HashMap<>(8);
                map.put("giftid", giftAnimInfo.giftMessage.giftSn);
                map.put("gift_name", giftAnimInfo.giftMessage.giftName);
                map.put("room_id", giftAnimInfo.giftMessage.roomId);
                map.put("zipType", giftAnimInfo.isMp4 ? "1" : "0");
                map.put("failReason", 3);
                ReportUtils.reportEventDelay("/page/live", "gifteffects_showfail", "show", map);
            }
        } else if (exist == 2) {
            //复制本地文件
            FileManger.getInstance().copyFileToAnimDir(animationId);
        } else {
            //实际对应的动画文件下载成功
            showNextAnimation();
        }

    }

    /**
     * 获得当前动画的第一个动画从List中，常规用于显示之用
     */
    private GiftAnimInfo getFirstAnimationInList(String id) {

        // Linear scan that returns the earliest entry whose animationId equals the given id, or
        // null when none matches or the list is empty.
        for (int index = 0; index < gitAnimList.size(); index++) {
            GiftAnimInfo animInfo = gitAnimList.get(index);

            if (animInfo.animationId != null
                    && animInfo.animationId.equals(id)) {
                return animInfo;
            }
        }
        return null;
    }

    /**
     * 动画文件下载完成
     *
     * @param event 下载完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CompleteGiftAnimationDownLoadEvent event) {

        // Every waiting entry with the finished animationId is marked ready with the new path, so
        // queued duplicates of one gift all become playable together. Entries that were already
        // downloaded keep their path.
        for (GiftAnimInfo animInfo : gitAnimList) {

            if (animInfo.animationId.equals(event.getAnimationId()) && !animInfo.hasDownload) {
                animInfo.filePath = event.getFilePath();
                animInfo.hasDownload = true;
            }
        }
        // Called even when no entry matched, so a stalled queue gets another chance to start.
        showNextAnimation();
    }

    /**
     * 是否启动播放动画
     */
    private boolean canShow() {

        // Playback may start only with at least one queued entry, nothing running, and the manager
        // not released.
        return gitAnimList.size() >= 1 && !isRunning && inited;

    }

    private void showNextAnimation() {
        QuLogUtils.k("[Gift] 循环播放下一个礼物==giftAnimListSize:" +
                gitAnimList.size() + "==Running:" + isRunning);
        // While an effect runs this simply returns, because that effect's end callback calls back
        // in. When the queue is empty the player is released so an idle room holds no decoder.
        if (!canShow()) {
            // 处理释放播放器
            if (gitAnimList.isEmpty()) {
                releasePlayer();
            }
            return;
        }

        // Checked after canShow, so an empty queue still releases the player while interrupted.
        if (isInterrupted) {
            return;
        }

        // canShow is rechecked on each pass because removals inside the loop can empty the list.
        for (int i = 0; i < gitAnimList.size(); i++) {
            if (!canShow()) {
                return;
            }

            // Flag 0 means nothing is playing. It becomes 1 for MP4 and 2 for frame effects once
            // one starts.
            CrashReportUtils.setAnimStartFlag(0);

            GiftAnimInfo animInfo = gitAnimList.get(i);
            // 不是已下载的mp4时，先释放播放器
            if (!animInfo.isMp4 || !animInfo.hasDownload) {
                releasePlayer();
            }

            // Graffiti is shown and removed from the queue at once. showGraffitiAnimation sets
            // isRunning only if it actually starts drawing.
            if (animInfo.animType == 2) {
                showGraffitiAnimation(animInfo);
                if (!gitAnimList.isEmpty() && i < gitAnimList.size()) {
                    gitAnimList.remove(i);
                }
                QuLogUtils.k("[Gift] 播放涂鸦礼物");
                return;
            }
            ArrayList<String> animationList = null;

            if (animInfo.hasDownload) {
                // 动画文件列表组合
                if (!TextUtils.isEmpty(animInfo.filePath)) {
                    // An MP4 effect is a single file. A frame effect expands its path into the
                    // ordered list of frame files.
                    if (animInfo.isMp4) {
                        animationList = new ArrayList<>();
                        animationList.add(animInfo.filePath);
                    } else {
                        // 获得动画文件列表
                        animationList = FileManger.getInstance().getAnimationFileList(animInfo.filePath);
                    }
                }

                // Drops an entry with no playable files. The i-- keeps the element that shifts
                // into slot i from being skipped. For example, with two entries where the first is
                // empty, i goes 0 to -1 to 0, and the second entry is examined next.
                if (animationList == null || animationList.size() <= 0) {
                    if (!gitAnimList.isEmpty() && i < gitAnimList.size()) {
                        gitAnimList.remove(i);
                        i--;
                    }
                    continue;
                }

                // Only animType 0 reports the show event and sets the crash flag. Any value other
                // than 0 or 1 still removes the entry without playing it.
                if (animInfo.animType == 0) {
                    showAnimation(animationList, animInfo);
                    if (animInfo.giftMessage != null) {
                        HashMap<String, Object> map = new HashMap<>(4);
                        map.put("giftid", animInfo.giftMessage.giftSn);
                        map.put("gift_name", animInfo.giftMessage.giftName);
                        map.put("room_id", animInfo.giftMessage.roomId);
                        map.put("zipType", animInfo.isMp4 ? "1" : "0");
                        ReportUtils.reportEventDelay("/page/live", "gifteffects_show", "show", map);
                        QuLogUtils.k("[Gift] 开始播放" + (animInfo.isMp4 ? "mp4礼物" : "帧动画"));
                        if (animInfo.isMp4) {
                            CrashReportUtils.setAnimStartFlag(1);
                        } else {
                            CrashReportUtils.setAnimStartFlag(2);
                        }

                    }
                } else if (animInfo.animType == 1) {
                    showUpdateAnimation(animationList, animInfo);
                }

                // Removal happens after playback has started, so the playing effect is no longer
                // in the queue. The size check guards the index.
                if (!gitAnimList.isEmpty() && i < gitAnimList.size()) {
                    gitAnimList.remove(i);
                }

                return;
            } else {
                // An entry still downloading is reported as a show failure and left in place. The
                // loop then moves on, so a later ready gift can play ahead of it.
                QuLogUtils.k("[Gift] 礼物未下载==GiftName:" + animInfo.giftName);
                if (animInfo.giftMessage != null) {
                    QuLogUtils.k("[Gift] 礼物未下载==GiftSn:" + animInfo.giftMessage.giftSn);
                    HashMap<String, Object> map = new HashMap<>(8);
                    map.put("giftid", animInfo.giftMessage.giftSn);
                    map.put("gift_name", animInfo.giftMessage.giftName);
                    map.put("room_id", animInfo.giftMessage.roomId);
                    map.put("failReason", 3);
                    map.put("zipType", animInfo.isMp4 ? "1" : "0");
                    ReportUtils.reportEventDelay("/page/live", "gifteffects_showfail", "show", map);
                }
            }
        }
    }

    private void showGraffitiAnimation(GiftAnimInfo animInfo) {
        if (initGraffitiShowView()) {
            ArrayList<GraffitiInfoModel> graffitiInfoModels = new ArrayList<>();
            // Strokes are positioned relative to the sender's canvas size. fixXY converts each
            // stroke into a position on this view.
            int canvasHeight = animInfo.giftMessage.canvasHeight;
            int canvasWidth = animInfo.giftMessage.canvasWidth;
            List<GraffitiInfo> graffitiList = animInfo.giftMessage.graffitiList;
            Pos pos;
            for (GraffitiInfo graffitiInfo : graffitiList) {
                GraffitiInfoModel infoModel = new GraffitiInfoModel();
                pos = GraffitiHelper.INSTANCE.fixXY(canvasWidth, canvasHeight, graffitiInfo);

                infoModel.setX(pos.getX());
                infoModel.setY(pos.getY());
                //添加giftUrl
                Gift gift = GiftHelper.getInstance().getGiftByGiftSn(animInfo.giftMessage.giftSn);
                if (gift != null && !TextUtils.isEmpty(gift.giftImgUrl)) {
                    infoModel.setGiftUrl(gift.giftImgUrl);
                    graffitiInfoModels.add(infoModel);
                } else {
                    return;
                }
            }
            graffitiShowView.show(graffitiInfoModels);
            isRunning = true;
        }
    }

    /**
     * Returns false only when the layout or context is missing. Otherwise it guarantees an
     * attached, full-size GraffitiShowView.
     */
    private boolean initGraffitiShowView() {
        if (giftLayout == null || context == null) {
            return false;
        }
        // True on first use, when graffitiShowView is still null, and also after clear or an end
        // listener removed all layout views. In both cases a fresh view is created and added.
        boolean needAdd = giftLayout.indexOfChild(graffitiShowView) < 0;
        if (needAdd) {
            graffitiShowView = new GraffitiShowView(context);
            giftLayout.addView(graffitiShowView);
            ViewGroup.LayoutParams layoutParams = graffitiShowView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            graffitiShowView.requestLayout();
        }
        // The playlist callback is set again on every call. When the drawing finishes it releases
        // the running gate and advances the queue.
        graffitiShowView.setGraffitiPlaylists(() -> {
            isRunning = false;
            showNextAnimation();
        });
        return true;
    }

    private void releaseGraffiti() {
        if (giftLayout == null || context == null) {
            return;
        }
        // Skips cleanup when no graffiti view is attached. Otherwise the view is released and
        // every child of the layout is removed, including any player view and text overlays.
        boolean needAdd = giftLayout.indexOfChild(graffitiShowView) < 0;
        if (needAdd) {
            return;
        }
        graffitiShowView.release();
        giftLayout.removeAllViews();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {

        // Reuses the existing player. Its view is reattached if an earlier removeAllViews detached
        // it, which happens after frame or graffiti effects.
        if (iqdpVideoPlayer != null) {
            QkmPlayerView playerView = iqdpVideoPlayer.getPlayerView();
            if (playerView != null && playerView.getParent() == null) {
                giftLayout.addView(playerView);
            }

            return;
        }

        QkmPlayerView playerView = new QkmPlayerView(context);
        if (giftLayout != null) {
            giftLayout.addView(playerView);
        }
        iqdpVideoPlayer = new QDPVideoPlayerImpl();
        iqdpVideoPlayer.initPlayer(playerView, false, true);
        // A media error goes through the same finish path as completion, so the queue keeps moving
        // and the error code is reported.
        iqdpVideoPlayer.setOnMediaErrorListener((what, extra) -> {
            QuLogUtils.d("giftPlayer onMediaError");
            onPlayerFinished(false, what);
        });
    }

    /**
     * Common end path for MP4 playback. The player is reset instead of destroyed so the next MP4
     * can reuse it. Resetting happens before showNextAnimation so a new preload starts from a
     * clean player.
     */
    private void onPlayerFinished(boolean isSuccess, int what) {
        isRunning = false;
        autoClearTimerCancel();
        if (iqdpVideoPlayer != null) {
            iqdpVideoPlayer.reset();
        }
        CrashReportUtils.setAnimStartFlag(0);

        // Cancels a pending overlay exit animation so it cannot fire on the view of a finished
        // effect.
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }

        showNextAnimation();
        // Only a failed playback reports, and the report carries the player's error code.
        if (!isSuccess) {
            GiftReportUtils.mp4ShowErrorReport(what);
        }
    }

    // 清除全部播放器相关
    private void releasePlayer() {
        if (iqdpVideoPlayer != null) {
            QkmPlayerView playerView = iqdpVideoPlayer.getPlayerView();
            if (giftLayout != null && playerView != null) {
                giftLayout.removeView(playerView);
            }
            iqdpVideoPlayer.destroy();
            iqdpVideoPlayer = null;
        } else {
            // When no player exists there is nothing to detach or destroy, and this static call
            // runs instead.
            QDPVideoPlayerWrapper.fixIjkMediaPlayerOOM();
        }
    }

    /**
     * 清空礼物特效
     */
    public void clear() {
        // Stops everything that is queued or playing but leaves inited true, so new gifts can
        // still be added afterwards.
        if (gitAnimList != null) {
            gitAnimList.clear();
        }
        releasePlayer();
        CrashReportUtils.setAnimStartFlag(0);
        isRunning = false;
        // Makes any live frame ticker end on its next 40 ms tick.
        bClearTag = true;
        autoClearTimerCancel();
        releaseGraffiti();
    }

    /**
     * 释放资源
     */
    public void release() {
        // After this, addAnimation returns early and the EventBus handlers no longer fire. The
        // manager cannot be restarted.
        clear();
        EventBusUtils.unRegister(this);
        inited = false;
    }

    /**
     * 显示礼物特效动画，下载成功后回调进来
     *
     * @param animationList 动画list
     */
    private void showAnimation(final ArrayList<String> animationList, GiftAnimInfo giftAnimInfo) {
        QuLogUtils.d("loody", "showAnimation!!! size:" + animationList.size());

        if (LiveConfig.isDev()) {
            ToastUtils.showCenterToast(giftAnimInfo.isMp4 ? "MP4动画" : "帧动画");
        }

        // A frame effect is driven by a 40 ms interval that feeds one frame per tick. The path
        // length is frames × 40 ms, so 50 frames give a 2000 ms path whose end listener finishes
        // the effect.
        if (!giftAnimInfo.isMp4) {
            bClearTag = false;
            final BSRGiftView gift = new BSRGiftView(context);
            Flowable.interval(40, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<Long>() {

                        int index = 0;

                        @Override
                        public void onNext(Long aLong) {
                            // 如果清除或者列表结束，结束本路径
                            if (bClearTag
                                    || index >= animationList.size()) {
                                QuLogUtils.d("loody", "addBSRPathPointAndDraw null!!! ");
                                gift.addBSRPathPointAndDraw(null);
                                dispose();
                                return;
                            }

                            BSRPathPoint point = new BSRPathPoint();
                            point.setDuring(40);
                            point.setAdjustScaleInScreen(1f);
                            point.centerInside();
                            point.alignParentBottom();
                            point.setInterpolator(new LinearInterpolator());
                            point.setRes(animationList.get(index));

                            // When a frame path yields no resource, the effect's view is removed
                            // and the ticker is stopped early.
                            if (point.getRes() != null) {
                                gift.addBSRPathPointAndDraw(point);
                                index++;
                            } else {
                                gift.addBSRPathPointAndDraw(null);
                                giftLayout.removeView(gift);
                                dispose();
                            }
                        }

                        // Errors from the interval are ignored. The path's own duration still ends
                        // the effect through AnimEndListener.
                        @Override
                        public void onError(Throwable t) {
                        }
                    });
            BSRPathView path = new BSRPathView();
            path.setChild(gift);
            path.setPositionInScreen(true);

            path.setDuring(animationList.size() * 40);
            // The end listener carries the gift message so GiftAnimEndEvent can name the gift that
            // finished.
            path.addEndListeners(new AnimEndListener(giftAnimInfo.giftMessage));

            giftLayout.setAlphaTrigger(0.99f);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            giftLayout.addChild(path, params);
        } else {
            // The MP4 branch is posted to the layout's queue so player setup runs on the main
            // thread after the current pass. The preload starts at position 0, and the complete
            // listener also arms the fallback timer.
            giftLayout.post(() -> {
                initPlayer();
                if (iqdpVideoPlayer != null) {
                    iqdpVideoPlayer.preload(animationList.get(0), 0);
                    if (iqdpVideoPlayer != null) {
                        QuLogUtils.k("[GiftAnimation]开始播放视频动画==动画名称=" + giftAnimInfo.giftName);
                        iqdpVideoPlayer.setOnCompleteListener(new VideoOnCompleteListener(giftAnimInfo.giftMessage));
                        iqdpVideoPlayer.start(false);
                    }
                }
            });

        }
        // Set synchronously for both branches, so a second showNextAnimation call before the
        // posted MP4 start cannot begin another effect.
        isRunning = true;
        // Passes the first file and the frame duration to the overlay logic. For frame effects
        // this matches the path length.
        checkAddView(giftAnimInfo, animationList.get(0), animationList.size() * 40);
    }

    /**
     * Cancels and forgets the MP4 fallback timer. It is harmless when no timer exists.
     */
    private void autoClearTimerCancel() {
        if (autoClearTimer != null) {
            autoClearTimer.cancel();
        }
        autoClearTimer = null;
    }

    /**
     * Ends one MP4 effect, either on the player's completion callback or when the fallback timer
     * fires.
     */
    public class VideoOnCompleteListener implements IQDPVideoPlayer.OnCompleteListener {

        RoomGiftMessage roomGiftBean;

        public VideoOnCompleteListener(RoomGiftMessage roomGiftBean) {
            this.roomGiftBean = roomGiftBean;
            autoClearTimerCancel();

            StartConfigV2 startConfigV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
            // The fallback delay is at least 20 seconds. A configured 12 gives 20, a configured 30
            // gives 30, and a missing config gives 20.
            int playTime = startConfigV2 != null ? Math.max(startConfigV2.maxGiftPlayTime, 20)
                    : 20;
            // If the player never reports completion, this reports a not-complete event and
            // finishes the effect itself through onComplete.
            autoClearTimer = RxTimer.timerSecond(playTime, () -> {
                QuLogUtils.k("[GiftAnimation]兜底清除动画#autoClearTimer==未收到播放完成回调的情况");
                ReportUtils.createBuild()
                        .event("gifteffects_mp4_play_not_complete")
                        .report();
                onComplete();
            });

        }

        @Override
        public void onComplete() {

            QuLogUtils.k("[GiftAnimation]动画完成#onComplete==giftSn" + (roomGiftBean == null ? "null" : roomGiftBean.giftSn));

            // Cancelling first keeps a late fallback tick from finishing the same effect twice.
            autoClearTimerCancel();

            onPlayerFinished(true, 0);
            // Posted after the queue has advanced, so listeners hear about the finished gift while
            // the next effect may already be starting.
            EventBus.getDefault().post(new GiftAnimEndEvent().setGiftMessage(this.roomGiftBean));
        }
    }

    /**
     * Timer for the overlay text's exit animation. It is cancelled in onPlayerFinished and at the
     * end of an upgrade animation.
     */
    RxTimer rxTimer;
    boolean changeAnimation = true;

    /**
     * Ends one frame effect when its path duration runs out.
     */
    public class AnimEndListener implements OnAnmEndListener {

        RoomGiftMessage roomGiftBean;

        public AnimEndListener(RoomGiftMessage roomGiftBean) {
            this.roomGiftBean = roomGiftBean;
        }

        @Override
        public void onAnimationEnd(BSRPathBase path) {
            if (giftLayout != null) {
                // Removing all children clears the frame path, any blind-box or noble overlay, and
                // a detached player view in one step.
                giftLayout.removeAllViews();
            }

            isRunning = false;
            CrashReportUtils.setAnimStartFlag(0);
            // The queue advances before the end event is posted, in the same order as the MP4
            // path.
            showNextAnimation();
            EventBus.getDefault().post(new GiftAnimEndEvent().setGiftMessage(this.roomGiftBean));

            QuLogUtils.k("[Gift]帧动画礼物播放完成==giftSn" + (roomGiftBean == null ? "null" : roomGiftBean.giftSn));
        }
    }

    private void checkAddView(GiftAnimInfo giftAnimInfo, String path, int interval) {
        // Overlays need a gift code and a sender with a nickname. Without them the effect plays
        // with no text.
        if (context == null || giftAnimInfo == null
                || giftAnimInfo.giftMessage == null
                || TextUtils.isEmpty(giftAnimInfo.giftMessage.giftSn)
                || giftAnimInfo.giftMessage.fromUser == null
                || TextUtils.isEmpty(giftAnimInfo.giftMessage.fromUser.getNickname())
        ) {
            return;
        }
        RoomGiftMessage roomGiftBean = giftAnimInfo.giftMessage;
        UserInfoBase fromUser = roomGiftBean.fromUser;
        String nickName = fromUser.getNickname();

        //盲盒特殊动画处理
        if (!TextUtils.isEmpty(roomGiftBean.giftBoxGiftSn)) {
            //盲盒打开特殊处理
            View view = LayoutInflater.from(context).inflate(R.layout.biz_live_giftbox_animation_open,
                    giftLayout, false);
            giftLayout.addView(view);
            TextView tvGiftBoxOpen = view.findViewById(R.id.tvGiftBoxOpen);
            Animation animationZoomEnter = AnimationUtils.loadAnimation(context, R.anim.biz_live_noble_open_enter_animate);
            Animation translateAnim = AnimationUtils.loadAnimation(context, R.anim.biz_live_noble_open_out_animate);

            tvGiftBoxOpen.setText(getGiftBoxOpenStr(nickName,
                    roomGiftBean.giftBoxGiftName, roomGiftBean.giftBoxGiftNum));
            tvGiftBoxOpen.startAnimation(animationZoomEnter);

            // The exit animation starts 350 ms before the effect ends. For example, 100 frames
            // give 4000 − 350 = 3650 ms.
            rxTimer = RxTimer.timer(interval - 350, () -> {
                if (tvGiftBoxOpen != null) {
                    tvGiftBoxOpen.startAnimation(translateAnim);
                }
            });
            changeAnimation = false;
            return;
        }

        //贵族动画处理
        if (roomGiftBean.nobleAnimationConfig == null) {
            return;
        }
        if (!roomGiftBean.giftSn.contains("noble_open_animation")) {
            //不是贵族直接返回
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.biz_live_noble_animation_open,
                giftLayout, false);
        giftLayout.addView(view);

        MarqueeTextView textView = view.findViewById(R.id.biz_liveTextview4);
        textView.clearAnimation();
        textView.setSelected(false);

        String nobleName = NobleManager.getInstance().getNobleNameByLevel(fromUser.userMemberLevel);

        Bitmap bitmap = null;
        // Only the first frame's size is needed, for positioning. A decode failure or
        // out-of-memory error just leaves bitmap null, and the text keeps its layout position.
        try {
            //需要适配不同手机bitmap的高度，故需获取
            bitmap = BitmapUtil.decodeBitmap(path);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        Log.d("GiftAnimator", "======>" + bitmap);

        Animation animationZoomEnter = AnimationUtils.loadAnimation(context, R.anim.biz_live_noble_open_enter_animate);
        Animation translateAnim = AnimationUtils.loadAnimation(context, R.anim.biz_live_noble_open_out_animate);

        // Server-provided broadcast text takes precedence. Otherwise the text is built here, with
        // activityType 2 giving "续费" and any other value giving "开通".
        if (roomGiftBean.nobleAnimationConfig.payContentConfig != null) {
            // 显示广播配置
            BroadcastConfig config = roomGiftBean.nobleAnimationConfig.payContentConfig;
            textView.setText(BroadcastFormatUtils.formatText(roomGiftBean.isForHost, config));
            textView.setSelected(true);
        } else {
            String target;
            int levelType = roomGiftBean.nobleAnimationConfig.activityType;
            if (levelType == 2) {
                target = "续费";
            } else {
                target = "开通";
            }
            SpannableStringBuilder text = new SpannableStringBuilder();
            int highColor = Color.parseColor("#FFE8A6");
            // For the host the sentence names only the sender. Otherwise it also names the
            // receiver, shown as empty when toUser is null, and both names are highlighted in
            // #FFE8A6.
            if (roomGiftBean.isForHost) {
                text = TextFormatUtils.getHighColorString(nickName
                                + " " + target + "了" + nobleName + "贵族",
                        nickName,
                        highColor);
                textView.setText(text);
            } else {
                String toNickName = roomGiftBean.toUser == null ? "" : roomGiftBean.toUser.nickname;

                text = TextFormatUtils
                        .getHighColorString(
                                String.format("%s在%s的房间%s了%s",
                                        nickName + "",
                                        toNickName + "",
                                        target, nobleName + "贵族"),
                                nickName, highColor);
                text = TextFormatUtils.getHighColorString(text, toNickName, highColor);
                textView.setText(text);
                textView.setSelected(true);
            }
        }

        textView.startAnimation(animationZoomEnter);
        // The margin scales the frame to screen width and takes 295/667 of its scaled height. With
        // a 1080 px screen and a 750×1334 frame, scaleT = 1.44 and 295 × 1.44 × 1334 = 566683.
        // Integer division by 667 then gives a margin of 849.
        if (bitmap != null) {
            int screenCorWidth = ScreenUtils.getScreenWidth(ApplicationUtils.getApplication());

            float scaleT = (float) screenCorWidth / bitmap.getWidth();
            int tvMarginBottom = (int) (295f * scaleT * bitmap.getHeight()) / 667;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(textView.getLayoutParams());
            params.bottomMargin = tvMarginBottom;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            // The bitmap was decoded only to measure it, so it is recycled right after use.
            bitmap.recycle();
            QuLogUtils.d("tvMarginBottom = " + tvMarginBottom);
        }

        rxTimer = RxTimer.timer(interval - 350, () -> {
            if (textView != null) {
                textView.startAnimation(translateAnim);
            }
        });
        changeAnimation = false;
    }

    /**
     * 显示更新动画
     */
    private void showUpdateAnimation(final ArrayList<String> animationList, GiftAnimInfo giftAnimInfo) {
        QuLogUtils.d("loody", "showAnimation!!! size:" + animationList.size());
        bClearTag = false;
        final BSRGiftView gift = new BSRGiftView(context);

        Flowable.interval(40, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Long>() {

                    int index = 0;

                    @Override
                    public void onNext(Long aLong) {
                        // 如果清除或者列表结束，结束本路径
                        if (bClearTag
                                || index >= animationList.size()) {
                            QuLogUtils.d("loody", "addBSRPathPointAndDraw null!!! ");
                            gift.addBSRPathPointAndDraw(null);
                            dispose();
                            return;
                        }

                        BSRPathPoint point = new BSRPathPoint();
                        point.setDuring(40);
                        point.setAdjustScaleInScreen(1f);
                        point.centerInside();
                        point.alignParentBottom();
                        point.setInterpolator(new LinearInterpolator());
                        point.setRes(animationList.get(index));

                        if (point.getRes() != null) {
                            gift.addBSRPathPointAndDraw(point);
                            index++;
                        } else {
                            gift.addBSRPathPointAndDraw(null);
                            giftLayout.removeView(gift);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });

        /**
         * 升级提示
         */
        View dialogView = LayoutInflater.from(context).inflate(R.layout.biz_live_congratulation_dialog,
                giftLayout, false);

        Animation playAnim = AnimationUtils.loadAnimation(context, R.anim.biz_live_update_congratulation_enter_animate);
        BSRPathView path = new BSRPathView();
        path.setChild(gift);
        path.setPositionInScreen(true);
        path.setDuring(animationList.size() * 40 + 300);
        // When the path ends, the enter animation is cancelled and the exit animation is played on
        // the dialog. The exit animation's own end callback releases the gate.
        path.addEndListeners(new OnAnmEndListener() {
            @Override
            public void onAnimationEnd(BSRPathBase path) {
                Animation translateAnim = AnimationUtils.loadAnimation(context, R.anim.biz_live_update_congratulation_out_animate);
                translateAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removing all views here also removes the finished path and the dialog.
                        if (giftLayout != null) {
                            giftLayout.removeAllViews();
                        }
                        isRunning = false;
                        CrashReportUtils.setAnimStartFlag(0);
                        showNextAnimation();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                if (playAnim != null) {
                    playAnim.cancel();
                }

                if (dialogView != null) {
                    dialogView.startAnimation(translateAnim);
                }

                if (rxTimer != null) {
                    rxTimer.cancel();
                    rxTimer = null;
                }
            }
        });

        giftLayout.setAlphaTrigger(0.99f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        giftLayout.addChild(path, params);

        // Index 0 places the dialog first among the layout's children, so it is drawn beneath the
        // frame path.
        giftLayout.addView(dialogView, 0);
        // Set before the sender check, so the effect counts as running even if the dialog is left
        // without text.
        isRunning = true;

        // 礼物对象不应为空
        if (giftAnimInfo == null
                || giftAnimInfo.giftMessage == null
                || giftAnimInfo.giftMessage.fromUser == null) {
            return;
        }

        UserInfoBase user = giftAnimInfo.giftMessage.fromUser;
        TextView tvUserName = dialogView.findViewById(R.id.tv_user_name);
        tvUserName.setText(user.getNickname());
        TextView tvUserLevel = dialogView.findViewById(R.id.tv_user_level);
        tvUserLevel.setText("升级至" + user.getConsumerLevel() + "级");

        dialogView.startAnimation(playAnim);
    }

    //礼物盲盒特殊处理
    private SpannableStringBuilder getGiftBoxOpenStr(String name, String giftName, int giftBoxGiftNum) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("恭喜 ");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LiveApp.get(), R.color.biz_live_giftbox_1)),
                0, 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        int index = spannableString.length();

        // The name is shortened before appending, and the span bounds are taken from the shortened
        // length so they match the appended text.
        name = DataUtils.toDotDotDot(name);
        spannableString.append(name);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LiveApp.get(), R.color.biz_live_giftbox_1)),
                index, index + name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.append("\n");

        index = spannableString.length();
        spannableString.append("开出了 ");
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LiveApp.get(), R.color.biz_live_giftbox_1)),
                index, index + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        index = spannableString.length();
        name = giftName + "x" + giftBoxGiftNum;
        spannableString.append(name);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, index + name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LiveApp.get(), R.color.biz_live_giftbox_2)),
                index, index + name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Clears the interrupt and restarts the queue, picking up gifts that arrived while it was
     * paused.
     */
    private void startAnimation() {
        isInterrupted = false;
        showNextAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftAnimInterruptEvent event) {
        // Only pauses the start of new effects. An effect already on screen finishes normally.
        isInterrupted = true;
    }

    /**
     * 幸运礼物可播动画回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LuckyLotteryGiftAnimCompleteEvent event) {
        // Completion of a lucky-lottery animation is the only shown way to resume after an
        // interrupt.
        startAnimation();
    }

}
