/*
 * Hosts one live-room page: a video player, a cover image, a Lottie loading animation and a
 * container for remote views. Inflation picks a TX or Qkm video view, and attaching builds the
 * matching IUQPlayer wrapper with this item as all five of its listeners; detaching destroys that
 * player. setRoomItem and setRealChannelRoom preload the stream URL, switchToMain starts playback
 * with timed loading and cover checks, and switchFromMain rebuilds a fresh preloaded player.
 * Player callbacks update the shared flags loading, loadingAfterStart and firstFrame, which decide
 * when the animation shows, and pass results to LiveActivity when it is the context.
 */
package com.valrotor.biz.liveroom.pages;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.qukan.media.player.QkmPlayerView;
import com.qukan.media.player.utils.IQkmPlayer;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valrotor.biz.liveroom.uqplayer.IUQPlayer;
import com.valrotor.biz.liveroom.uqplayer.QKPlayer;
import com.valrotor.biz.liveroom.uqplayer.TXPlayer;
import com.valrotor.live.R;

public class RoomPagerItem extends FrameLayout implements IUQPlayer.OnPlayListener, IUQPlayer.OnEndListener, IUQPlayer.OnFrameListener,
        IUQPlayer.OnPlayerParamListener, IUQPlayer.OnCartonListener {

    /**
     * Holds views given to addRemoteView; showRemoteView shows it in place of the player's video
     * view.
     */
    private FrameLayout flRemoteView;
    /**
     * Either a TXCloudVideoView or a QkmPlayerView, picked once in addPlayer; initPlayer chooses
     * the wrapper class from its runtime type.
     */
    ViewGroup videoView;
    /**
     * Looked up again on each setCover call and null before the first one, so every use checks for
     * null.
     */
    private ImageView mIvCover;

    /**
     * Set to null by stop, so every public call on it checks for null first.
     */
    private IUQPlayer uqPlayer;

    private RoomItem roomItem;
    /**
     * Used instead of roomItem for the stream URL and getRoomItem when roomItem is an official
     * channel room.
     */
    private RoomItem mRealChannelRoom;

    /**
     * Set by onFirstFrame and cleared by stop; read by the 3000 ms timer in switchToMain and by
     * switchFromMain.
     */
    private boolean firstFrame = false;
    /**
     * Makes preload hand a URL to the current player only once; stop clears it so a new player
     * gets preloaded again.
     */
    private boolean preloaded = false;
    private LottieAnimationView loadingAnimationView;

    /**
     * Stays true until buffering ends, the first frame arrives or an end event comes; the delayed
     * check in switchToMain shows the animation only while it is still true.
     */
    private boolean loading = true;
    /**
     * Set only by the first switchToMain timer, so buffering that starts before that delay shows
     * no animation.
     */
    private boolean loadingAfterStart = false;

    /**
     * Filled only by setHalfScreenMod, and only when the shown video area is 4:3.
     */
    private VideoPosParam videoPosParam = new VideoPosParam();
    private boolean thisMain = false;
    private boolean mFullScreen = true;
    /**
     * Stays -1 until setHalfScreenMod runs with a LiveActivity context.
     */
    private int mChatLsitMarinBottom = -1;

    /**
     * 0 when the TX view was picked, 1 for the Qkm view, -1 before addPlayer runs.
     */
    int playerAb = -1;

    public VideoPosParam getVideoPosParam() {
        return videoPosParam;
    }

    public RoomPagerItem(@NonNull Context context) {
        super(context);
    }

    public RoomPagerItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initView looks up children from the inflated layout, so it can only run once inflation
        // has finished.
        initView();
    }

    private void initView() {
        loadingAnimationView = findViewById(R.id.lottie_loading);
        loadingAnimationView.setImageAssetsFolder("images/");
        loadingAnimationView.useHardwareAcceleration();

        if (LiveConfig.get().isInApp()) {
            setLottieAnimation(loadingAnimationView, R.raw.biz_live_app_loading_anim);
        } else {
            setLottieAnimation(loadingAnimationView, R.raw.biz_live_room_loading_qtt);
        }

        flRemoteView = findViewById(R.id.fl_remote_agora_view);

        // The video view exists from inflation on, but the player wrapping it is only built on
        // attach.
        addPlayer();
    }

    private boolean useTxPlayer() {
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        if (appStartManager != null) {
            return appStartManager.isTxPlayer();
        }
        // With no start manager the TX player is the default.
        return true;
    }

    private void addPlayer() {
        if (useTxPlayer()) {
            videoView = new TXCloudVideoView(getContext());
            playerAb = 0;
        } else {
            videoView = new QkmPlayerView(getContext());
            playerAb = 1;
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(params);
        // Index 1 places the video view directly after the layout's first child, so any later
        // children from the layout are drawn on top of it.
        addView(videoView, 1);
        videoView.setBackgroundResource(R.drawable.biz_live_bg_pk_root);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach builds a new player; a reattached page must be preloaded again before it can
        // play.
        initPlayer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching destroys the player; onAttachedToWindow builds a new one.
        stop(true);
        super.onDetachedFromWindow();
    }

    /**
     * With no player, only thisMain is set. Otherwise, in the SDK the first timer runs after 500
     * ms: if still loading it shows the animation and toast, and 200 ms later it reports
     * loading_show if the animation is still visible. In the app that check runs after 1000 ms
     * with no toast. The 3000 ms timer hides the cover and, in the app, also the animation, if no
     * first frame has come by then.
     */
    public void switchToMain() {
        if (uqPlayer != null) {
            if (!preloaded) {
                preload();
            }
            uqPlayer.start();
            postDelayed(() -> {
                loadingAfterStart = true;
                if (loading) {
                    showWaitLoading();
                    if (LiveConfig.get().isInSdk()) {
                        ToastUtils.showCenterToast("惊喜准备中");
                        postDelayed(() -> {
                            if (loading && loadingAnimationView != null
                                    && loadingAnimationView.getVisibility() == VISIBLE) {
                                reportRoomLoadingShow();
                            }
                        }, 200);
                    }
                }
            }, LiveConfig.get().isInSdk() ? 500 : 1000);

            postDelayed(() -> {
                if (thisMain && !firstFrame) {
                    if (LiveConfig.get().isInApp()) {
                        hideWaitLoading();
                    }
                    if (mIvCover != null && mIvCover.getVisibility() != GONE) {
                        mIvCover.setVisibility(GONE);
                    }
                }
            }, 3000);

            if ((roomItem != null) && roomItem.roomData != null) {
                QuLogUtils.d("switchToMain videoPath: " + roomItem.roomData.playUrl);
            }
        }
        // Set after the timers are scheduled, but they only read it once they fire, so they see
        // true unless switchFromMain has run in between.
        thisMain = true;
    }

    public void switchFromMain() {
        // A page that is left before its first frame tells the activity, with a load time of 0.
        if (!firstFrame && getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).onFirstFrameTriggered(this, false, 0);
        }
        // Destroying, rebuilding and preloading leaves the page ready to start at once if it
        // becomes the main page again.
        stop(true);
        initPlayer();
        preload();
        thisMain = false;
    }

    public void mute(boolean enable) {
        if (uqPlayer != null) {
            uqPlayer.mute(enable);
        }
    }

    public void pause() {
        if (uqPlayer != null) {
            uqPlayer.pause();
        }
    }

    public void resume() {
        if (uqPlayer != null) {
            uqPlayer.resume();
        }
    }

    public void start() {
        if (uqPlayer != null) {
            uqPlayer.start();
        }
    }

    public void stop() {
        stop(false);
    }

    /**
     * Resets every playback flag, so the next player starts in the loading state with no first
     * frame; the animation is hidden even when there was no player.
     */
    void stop(boolean destroy) {
        if (uqPlayer != null) {
            uqPlayer.stopPlay();
            if (destroy) {
                uqPlayer.destroy();
            }
            preloaded = false;
            uqPlayer = null;
        }
        if (mIvCover != null) {
            mIvCover.setVisibility(GONE);
        }
        loading = true;
        loadingAfterStart = false;
        firstFrame = false;
        hideWaitLoading();
    }

    public RoomItem getRoomItem() {
        // For an official channel room this returns mRealChannelRoom, which is null until
        // setRealChannelRoom has been called.
        if (roomItem != null && roomItem.isOfficialChannelRoom()) {
            return mRealChannelRoom;
        } else {
            return roomItem;
        }
    }

    public RoomItem getOfficialChannelRoom() {
        return roomItem;
    }

    public void setRoomItem(RoomItem item, boolean lazy) {
        this.roomItem = item;
        // An official channel room cannot be preloaded before its real room is known;
        // setRealChannelRoom does the preload once it arrives.
        if (item != null && item.isOfficialChannelRoom()) {
            if (mRealChannelRoom == null) {
                return;
            }
        }
        if (lazy) {
            // Lazy pages wait 1000 ms, so only pages that are not lazy start loading their stream
            // at once.
            postDelayed(this::preload, 1000);
        } else {
            preload();
        }
    }

    public void setRealChannelRoom(RoomItem item) {
        this.mRealChannelRoom = item;
        preload();
    }

    public void switchRoomItem(RoomItem item) {
        // An official channel item replaces only mRealChannelRoom and a normal item replaces only
        // roomItem; the stream switches only for a non-empty URL, and the cover is reloaded either
        // way.
        if (item.isOfficialChannelRoom()) {
            mRealChannelRoom = item;
        } else {
            this.roomItem = item;
        }
        if (uqPlayer != null && item != null && item.roomData != null
                && !TextUtils.isEmpty(item.roomData.playUrl)) {
            uqPlayer.switchStream(item.roomData.playUrl);
        }
        setCover();
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public int getChatLsitMarinBottom() {
        return mChatLsitMarinBottom;
    }

    private void initPlayer() {
        // Only the case where initPlayer runs while an old player still exists reaches this
        // branch.
        if (uqPlayer != null) {
            // The old player is stopped and destroyed.
            stop(true);
        }
        if (videoView instanceof TXCloudVideoView) {
            uqPlayer = new TXPlayer(getContext(), (TXCloudVideoView) videoView);
        } else {
            uqPlayer = new QKPlayer(getContext(), (QkmPlayerView) videoView, IQkmPlayer.PlayerMode.PLAYER_MODE_LIVE_FLV);
        }
        // Adjust mode stays off until onVideoSizeChange finds a full-screen video.
        uqPlayer.setAdjustMode(false);

        uqPlayer.setOnPlayListener(this);
        uqPlayer.setOnFrameListener(this);
        uqPlayer.setOnEndListener(this);
        uqPlayer.setOnPlayerParamListener(this);
        uqPlayer.setOnCartonListener(this);
        // Posting defers the cover to a later main-loop pass, when the view lookup and player are
        // both in place.
        post(() -> setCover());
    }

    private void preload() {
        QuLogUtils.d("[time] preload start, uqplayer:" + uqPlayer);
        if (preloaded) {
            return;
        }
        String playUrl = getPlayUrl();
        // With no player or no URL, preloaded stays false, so a later call tries again.
        if (uqPlayer != null && !TextUtils.isEmpty(playUrl)) {
            uqPlayer.preload(getPlayUrl());
            preloaded = true;
        }
    }

    /**
     * An official channel room whose real room has no data falls back to its own URL; with no room
     * data at all the result is empty, which preload skips.
     */
    private String getPlayUrl() {
        if (roomItem != null && roomItem.isOfficialChannelRoom()) {
            if (mRealChannelRoom != null && mRealChannelRoom.roomData != null) {
                return mRealChannelRoom.roomData.playUrl;
            }
        }
        if (roomItem != null && roomItem.roomData != null) {
            return roomItem.roomData.playUrl;
        }
        return "";
    }

    private void setCover() {
        mIvCover = findViewById(R.id.iv_cover);
        // The cover image is loaded and then handed to the player.
        if (mIvCover != null && uqPlayer != null) {
            toLoadCover(mIvCover);
            uqPlayer.setImageCover(mIvCover);
        }
    }

    @Override
    public void onBufferEnd() {
        // Clearing loading stops the delayed check in switchToMain from showing the animation
        // later.
        loading = false;
        hideWaitLoading();
        if (LiveConfig.get().isInSdk()) {
            ToastUtils.cancelToast();
        }
    }

    @Override
    public void onBufferStart() {
        // The loading flag is set even when the animation is not shown, so the delayed check in
        // switchToMain still sees it.
        if (loadingAfterStart) {
            showWaitLoading();
            if (LiveConfig.get().isInSdk()) {
                ToastUtils.showCenterToast("惊喜准备中");
            }
        }
        loading = true;
    }

    @Override
    public void onVideoSizeChange(final int width, final int height) {
        // For example, 1080x1920 gives 1.7778, within 0.05 of 1.778, so full screen; 1280x720
        // gives 0.5625, so half screen.
        float ratio = height * 1.0f / width;
        mFullScreen = Math.abs(ratio - 1.778) < 0.05;
        QuLogUtils.d("video width:" + width + ", height:" + height + ", h/w ratio:" + ratio
                + ", isFullScreenMod:" + mFullScreen);
        if (mFullScreen) {
            setFullScreenMod();
        } else {
            setHalfScreenMod(width, height);
        }
    }

    private void setFullScreenMod() {
        // With no player or video view nothing changes, not even the background or the animation's
        // position.
        if (uqPlayer != null && uqPlayer.getVideoView() != null) {
            uqPlayer.getVideoView().setTranslationY(0);
            uqPlayer.setAdjustMode(true);
        } else {
            return;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            setBackgroundResource(R.drawable.biz_live_bg_pk_root);
        }
        // Removes any margins set by half-screen mode, so the animation is centred on the whole
        // page again.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingAnimationView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        params.gravity = Gravity.CENTER;
        loadingAnimationView.setLayoutParams(params);

        if (getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).onVideoSizeChange(false, -1, this);
        }
    }

    /**
     * Exits early with no player or view, a zero size that would divide by zero, or a view with no
     * parent yet.
     */
    private void setHalfScreenMod(int width, int height) {
        if (uqPlayer != null && uqPlayer.getVideoView() != null) {
        } else {
            return;
        }
        if (width == 0 || height == 0) {
            return;
        }

        FrameLayout pp = (FrameLayout) uqPlayer.getVideoView().getParent();
        if (pp == null) {
            return;
        }
        final int pWidth = pp.getWidth();
        final int pHeight = pp.getHeight();
        // Scales the video to the parent's width. For example, with a 1080x1920 parent and 640x480
        // video, showH is 810; if dip2px(120) is 360, spare is 960 - 360 = 600.
        int showH = pWidth * height / width;
        int top = ScreenUtil.dip2px(120);
        int spare = ((int) ((pHeight / 2.0f))) - top;
        // Here 600 is not above 810, so top stays 360; only a shorter video is pushed down to
        // centre it within the spare space.
        if (spare > showH) {
            top += (spare - showH) / 2;
        }
        // Moves a frame of height showH centred in the parent so that it starts at top: 360 -
        // (1920 - 810) / 2 = -195.
        int translationY = top - (int) ((pHeight - showH) / 2.0f);
        uqPlayer.getVideoView().setTranslationY(translationY);
        uqPlayer.setAdjustMode(false);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingAnimationView.getLayoutParams();
        // Centres the animation on the shown video: 960 - (360 + 405) = 195, a bottom margin; a
        // negative value becomes a top margin instead.
        int margin = ((int) (pHeight / 2.0f)) - (top + (int) (showH / 2.0f));
        if (margin < 0) {
            params.setMargins(0, -margin, 0, 0);
        } else {
            params.setMargins(0, 0, 0, margin);
        }

        params.gravity = Gravity.CENTER;
        loadingAnimationView.setLayoutParams(params);

        // 设置播放器参数：宽，高，topMargin
        float videoSizeRatio = showH * 1.0f / pWidth;
        // In the example 810 / 1080 is 0.75, so videoPosParam becomes 1080, 810, 360; other ratios
        // keep earlier values.
        if (Math.abs(videoSizeRatio - 0.75) < 0.005) {
            videoPosParam.updateParams(pWidth, showH, top);
        }
        QuLogUtils.d("setHalfScreenMod, videoPosParam :" + videoPosParam.toString());

        setBackgroundResource(R.drawable.biz_live_bg_pk_root);

        if (getContext() instanceof LiveActivity) {
            // The space below the video, 1920 - 360 - 810 = 750 in the example, is what the
            // activity gets.
            mChatLsitMarinBottom = pHeight - top - showH;
            ((LiveActivity) getContext()).onVideoSizeChange(true, mChatLsitMarinBottom, this);
        }
    }

    private void toLoadCover(ImageView ivCover) {
        String coverUrl = getCoverUrl();
        ImageLoader.with(getContext())
                .load(coverUrl)
                .placeholder(R.drawable.biz_live_lx_live_bg_default)
                .into(ivCover);
    }

    /**
     * Prefers the ready-made blurred image, then the anchor image with a blur query added, and
     * otherwise returns an empty string.
     */
    private String getCoverUrl() {
        String cover = "";
        if (roomItem != null && roomItem.anchorData != null) {
            cover = roomItem.anchorData.formatBlurAnchorImage;
            if (TextUtils.isEmpty(cover)) {
                String avatar = roomItem.anchorData.anchorImage;
                if (!TextUtils.isEmpty(avatar)) {
                    cover = formatImageUrlWithBlur(avatar);
                }
            }
        }
        return cover;
    }

    private String formatImageUrlWithBlur(String url) {
        return url + "?imageMogr2/thumbnail/750x1334/blur/50x100";
    }

    public ViewGroup getPlayerVideoView() {
        if (uqPlayer != null) {
            return uqPlayer.getVideoView();
        }
        return null;
    }

    public int getPlayerAb() {
        return playerAb;
    }

    @Override
    public void onEndEvent(int code) {
        QuLogUtils.d("onEndEvent, var1:" + code);
        loading = false;
        if (LiveConfig.get().isInApp()) {
            hideWaitLoading();
        } else {
            if (loadingAnimationView != null && loadingAnimationView.getVisibility() != VISIBLE) {
                showWaitLoading();
            }
        }
        if (getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).onVideoError(code, this);
        }
    }

    @Override
    public void onFirstFrame(long time, long loadTime) {
        QuLogUtils.d("onFirstFrame time:" + time + ", loadTime:" + loadTime);
        if (getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).onFirstFrameTriggered(this, true, loadTime);
        }

        firstFrame = true;
        loading = false;
        hideWaitLoading();
    }

    @Override
    public void onVideoFps(int fps) {
        QuLogUtils.d("onVideoFps, uqPlayer:" + uqPlayer + ", fps:" + fps);
        if (getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).updateVideoFps(fps + "");
        }
    }

    @Override
    public void onVideoBitrate(int bit) {
        QuLogUtils.d("onVideoBitrate, uqPlayer:" + uqPlayer + ", bit:" + bit);
        if (getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).updateVideoBitrate(bit + "");
        }
    }

    public void showWaitLoading() {
        // Cancelling first makes each call restart the animation from its beginning.
        if (loadingAnimationView != null) {
            loadingAnimationView.cancelAnimation();
            loadingAnimationView.setVisibility(VISIBLE);
            loadingAnimationView.playAnimation();
        }
    }

    public void hideWaitLoading() {
        if (loadingAnimationView != null) {
            loadingAnimationView.clearAnimation();
            loadingAnimationView.setVisibility(GONE);
        }
    }

    private void setLottieAnimation(LottieAnimationView mLottieAnim, @RawRes int rawRes) {
        // A resource that fails to load is only printed, leaving the view with no animation.
        try {
            if (mLottieAnim != null) {
                mLottieAnim.setAnimation(rawRes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCarton(long paramLong) {
        if (getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).onPlayerCarton(paramLong, this);
        }
    }

    public String getServerIp() {
        if (uqPlayer != null) {
            return uqPlayer.getServerIp();
        }
        return "";
    }

    public void removeRemoteView() {
        // Resumes playback before restoring the player's own video view.
        start();
        if (flRemoteView != null) {
            flRemoteView.removeAllViews();
            flRemoteView.setVisibility(GONE);
        }
        if (uqPlayer != null) {
            uqPlayer.showVideoView(true);
        }
    }

    public void showRemoteView() {
        // Pauses the player while the remote view covers the page.
        pause();
        if (mIvCover != null) {
            mIvCover.setVisibility(GONE);
        }
        if (uqPlayer != null) {
            uqPlayer.showVideoView(false);
        }
        if (flRemoteView != null) {
            flRemoteView.setVisibility(VISIBLE);
        }
    }

    public void addRemoteView(SurfaceView surfaceView) {
        if (flRemoteView != null) {
            flRemoteView.removeAllViews();
            flRemoteView.addView(surfaceView);
        }
    }

    /**
     * A TextureView goes in at index 0; either overload first removes any earlier remote view.
     */
    public void addRemoteView(TextureView textureView) {
        if (flRemoteView != null) {
            flRemoteView.removeAllViews();
            flRemoteView.addView(textureView, 0);
        }
    }

    private void reportRoomLoadingShow() {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("loading_show")
                .action("show")
                .report();
    }

}
