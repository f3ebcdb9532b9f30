/*
 * Wraps a TXLivePlayer behind IUQPlayer. It plays RTMP or HTTP(S) FLV addresses into a
 * TXCloudVideoView and can show a cover image until video appears. preload opens the stream, and
 * the player's event callback marks it prepared on its first 2003 event. The start flag, set by
 * start, pause and resume, then decides whether playback pauses or the video is revealed. Timing
 * fields measured across these calls feed the first-frame, stall and net-status listeners.
 * stopPlay releases the player and view and drops every listener, after which player calls are
 * skipped by their null checks.
 */
package com.valrotor.biz.liveroom.uqplayer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXPlayer implements IUQPlayer {
    private static final String TAG = "TXPlayer";

    /**
     * Cleared by stopPlay; until then it is handed to the player either in the constructor
     * (hardware decode) or on the first start.
     */
    private TXCloudVideoView txCloudVideoView;
    private TXLivePlayer txLivePlayer;
    private String videoPath;

    //是否开始播放
    private boolean firstStart = false;
    //是否处于播放状态
    private boolean start = false;
    //是否准备好
    private boolean prepared = false;

    /**
     * Last cover state requested through showCover; the fade-out end callback rechecks it in case
     * the cover was shown again mid-fade.
     */
    private boolean show = false;

    /**
     * False until the first stall after preparation has been measured; that first stall uses a
     * stricter threshold.
     */
    private boolean firstCarton = false;
    /**
     * Time the current buffering began, or -1 when none is being timed or the stream is not yet
     * prepared.
     */
    private long lastLoadingTime = -1;
    /**
     * Cached render mode so repeated setAdjustMode calls skip the player; -1 means none applied
     * yet, so the first call always goes through.
     */
    private int renderMode = -1;
    /**
     * Last reported video size; a 2009 event fires onVideoSizeChange only when it differs from
     * this.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Last net-status bundle, kept only while a param listener is set; used for change detection
     * and getServerIp.
     */
    private Bundle lastBundle = null;
    /**
     * Set by start and cleared after the first-frame report, so onFirstFrame fires at most once
     * per start call.
     */
    private long lastStartTime = -1;
    private long preloadTime = -1;
    /**
     * Milliseconds from preload to preparation, computed once and passed along with each
     * first-frame report.
     */
    private long loadTime = 0;
    /**
     * Read once from the start manager; if the manager is absent, software decoding is used.
     */
    private boolean enableHardwareDecode = false;

    private boolean muted = false;

    //回调
    private OnPlayListener onPlayListener;
    private OnEndListener onEndListener;
    private OnFrameListener onFrameListener;
    private OnPlayerParamListener onPlayerParamListener;
    private OnCartonListener onCartonListener;

    private ImageView ivCover;

    /**
     * The player starts muted and, without hardware decode, unattached; innerSetTxCloudVideoView
     * attaches the view and applies the muted flag on the first real start.
     */
    public TXPlayer(Context context, TXCloudVideoView txCloudVideoView) {
        this.txLivePlayer = new TXLivePlayer(context);

        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mPlayConfig.setCacheTime(3);
        mPlayConfig.setConnectRetryCount(10);
        txLivePlayer.setConfig(mPlayConfig);
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            enableHardwareDecode = startManager.isHardwareDecode();
        }
        if (enableHardwareDecode) {
            txLivePlayer.setPlayerView(txCloudVideoView);
            txLivePlayer.enableHardwareDecode(true);
        }
        txLivePlayer.setMute(true);
        this.txCloudVideoView = txCloudVideoView;

        setPlayListener();
    }

    @Override
    public void stopPlay() {
        // Listener is removed before stopping so no late events touch the fields being reset
        // below.
        if (null != txLivePlayer) {
            try {
                txLivePlayer.setMute(true);
                txLivePlayer.setPlayListener(null);
                txLivePlayer.stopPlay(true);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
            txLivePlayer = null;
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.removeVideoView();
            txCloudVideoView = null;
        }
        this.firstStart = false;
        this.start = false;
        this.prepared = false;
        lastLoadingTime = -1;
        lastStartTime = -1;
        firstCarton = false;
        lastBundle = null;
        // Listeners and cover go last, so nothing fires into a half-cleared object.
        clearResources();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void start() {
        // Only resumes if a prepared stream was not already playing; if not yet prepared, setting
        // start lets the 2003 event reveal the video instead of pausing it.
        if (prepared && !start) {
            if (null != txLivePlayer) {
                txLivePlayer.resume();
                innerOnStart();
            }
        }
        start = true;
        // Start of the first-frame delay reported on the next 2003 event.
        lastStartTime = System.currentTimeMillis();
    }

    @Override
    public void switchStream(String videoPath) {
        this.videoPath = videoPath;
        if (null != txLivePlayer) {
            txLivePlayer.stopPlay(true);
        }
        preload(videoPath);
    }

    @Override
    public void pause() {
        if (start && prepared) {
            if (null != txLivePlayer) {
                txLivePlayer.pause();
            }
        }
        // Cleared even when nothing was paused, so a later 2003 event pauses the freshly prepared
        // stream.
        start = false;
    }

    @Override
    public void resume() {
        if (null != txLivePlayer) {
            txLivePlayer.resume();
            // Runs first-start handling only on a real transition from stopped to started on a
            // prepared stream.
            if (prepared && !start) {
                innerOnStart();
            }
            start = true;
        }
    }

    @Override
    public void preload(String videoPath) {
        this.videoPath = videoPath;
        // Start of loadTime, measured until the first 2003 event.
        preloadTime = System.currentTimeMillis();
        try {
            // RTMP paths are opened with type 0 and HTTP(S) FLV paths with type 1, using the
            // address from PlayerHelper.getVideoPathWithIp; any other path starts nothing.
            if (isRTMPPlay(videoPath) && null != txLivePlayer) {
                txLivePlayer.startPlay(PlayerHelper.getInstance().getVideoPathWithIp(videoPath), 0);
            } else if (isFLVPlay(videoPath) && null != txLivePlayer) {
                txLivePlayer.startPlay(PlayerHelper.getInstance().getVideoPathWithIp(videoPath), 1);
            }
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void mute(boolean mute) {
        if (null != txLivePlayer) {
            try {
                txLivePlayer.setMute(mute);
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        }
        // Remembered so the first start can reapply it after the constructor's forced mute.
        muted = mute;
    }

    @Override
    public void setAdjustMode(boolean mode) {
        // true maps to render mode 0 and false to 1.
        setRenderMode(mode ? 0 : 1);
    }

    @Override
    public String getServerIp() {
        // Empty until a net-status bundle has been stored.
        if (null != lastBundle) {
            return lastBundle.getString("SERVER_IP", "");
        }
        return "";
    }

    @Override
    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    @Override
    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    @Override
    public void setOnFrameListener(OnFrameListener onFrameListener) {
        this.onFrameListener = onFrameListener;
    }

    @Override
    public void setImageCover(ImageView cover) {
        this.ivCover = cover;
        // The cover stays visible unless the stream is both prepared and started.
        if (!prepared || !start) {
            showCover(true);
        }
    }

    @Override
    public void showVideoView(boolean show) {
        if (null != txCloudVideoView) {
            txCloudVideoView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOnCartonListener(OnCartonListener onCartonListener) {
        this.onCartonListener = onCartonListener;
    }

    @Override
    public ViewGroup getVideoView() {
        return txCloudVideoView;
    }

    @Override
    public void setOnPlayerParamListener(OnPlayerParamListener onPlayerParamListener) {
        this.onPlayerParamListener = onPlayerParamListener;
    }

    private void setRenderMode(int mode) {
        if (renderMode != mode) {
            if (null != txLivePlayer) {
                // Cached only when a player exists, so a call made after stopPlay is tried again
                // if a player returns.
                txLivePlayer.setRenderMode(mode);
                renderMode = mode;
            }
        }
    }

    private void innerOnStart() {
        // Fades the cover out each time playback really starts; the view setup below happens once.
        showCover(false);
        if (!firstStart) {
            firstStart = true;
            innerSetTxCloudVideoView();
        }
    }

    private void innerSetTxCloudVideoView() {
        if (null != txLivePlayer && txCloudVideoView != null) {
            ViewUtils.setVisibility(txCloudVideoView, View.VISIBLE);
            // With hardware decode the view was already attached in the constructor.
            if (!enableHardwareDecode) {
                txLivePlayer.setPlayerView(txCloudVideoView);
            }
            txLivePlayer.setMute(muted);
        }
    }

    private void setPlayListener() {
        if (null != txLivePlayer) {
            txLivePlayer.setPlayListener(createPlayListener());
        }
    }

    private void clearResources() {
        onPlayListener = null;
        onEndListener = null;
        onFrameListener = null;
        onPlayerParamListener = null;
        onCartonListener = null;
        ivCover = null;
    }

    private void showCover(boolean show) {
        if (ivCover != null) {
            // Recorded even while fading so the animation end can honour a later show request.
            this.show = show;
            if (show) {
                ivCover.setVisibility(View.VISIBLE);
            } else {
                hideCoverImageWithAnimation();
            }
        }
    }

    private void hideCoverImageWithAnimation() {
        if (ivCover != null) {
            AlphaAnimation outAnima = new AlphaAnimation(1, 0);
            outAnima.setInterpolator(new AccelerateInterpolator());
            outAnima.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (ivCover == null) {
                        return;
                    }
                    ivCover.clearAnimation();
                    // If the cover was asked to show during the 300 ms fade, it is restored fully
                    // opaque instead of hidden.
                    if (!show) {
                        ivCover.setVisibility(View.GONE);
                    } else {
                        ivCover.setAlpha(1f);
                        ivCover.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            outAnima.setDuration(300);
            ivCover.startAnimation(outAnima);
        }
    }

    private boolean isRTMPPlay(String videoPath) {
        // Any prefix of "rtmp" matches, so "rtmps" addresses are included.
        return !TextUtils.isEmpty(videoPath) && videoPath.startsWith("rtmp");
    }

    private boolean isFLVPlay(String videoPath) {
        // ".flv" may appear anywhere, so a query string after it still matches.
        return !TextUtils.isEmpty(videoPath) && (videoPath.startsWith("http://") || videoPath.startsWith("https://"))
                && videoPath.contains(".flv");
    }

    private ITXLivePlayListener createPlayListener() {
        return new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Width and height come from EVT_PARAM1 and EVT_PARAM2, defaulting to 0; a 0 by 0
                // event before any size is known is not reported.
                if (event == 2009) {
                    int tempWidth = param.getInt("EVT_PARAM1", 0);
                    int tempHeight = param.getInt("EVT_PARAM2", 0);
                    if (tempWidth != width || tempHeight != height) {
                        width = tempWidth;
                        height = tempHeight;
                        if (null != onPlayListener) {
                            onPlayListener.onVideoSizeChange(width, height);
                        }
                    }
                } else if (event == 2003) {
                    // Preparation happens once. If the caller has not started yet, start is set
                    // briefly so pause() passes its guard and pauses the player, then clears it
                    // again; otherwise the video is revealed.
                    if (!prepared) {
                        prepared = true;
                        loadTime = System.currentTimeMillis() - preloadTime;
                        if (!start) {
                            start = true;
                            pause();
                        } else {
                            innerOnStart();
                        }
                    }
                    // Reported once per start call. For example, start at time t and this event at
                    // t + 450 gives a first-frame delay of 450 ms with loadTime alongside.
                    if (lastStartTime != -1) {
                        long now = System.currentTimeMillis();
                        if (null != onFrameListener) {
                            onFrameListener.onFirstFrame(now - lastStartTime, loadTime);
                        }
                        lastStartTime = -1;
                    }
                } else if (event == 2006) {
                    //结束或断开连接
                    if (null != onEndListener) {
                        onEndListener.onEndEvent(event);
                    }
                } else if (event == -2301) {
                    // Passed to onEndListener with its own code, like 2006.
                    if (null != onEndListener) {
                        onEndListener.onEndEvent(event);
                    }
                } else if (event == 2007) {
                    //加载中
                    if (prepared) {
                        // Buffering is only timed after preparation, so initial loading never
                        // counts as a stall.
                        lastLoadingTime = System.currentTimeMillis();
                        QuLogUtils.d("TXLiveConstants.PLAY_EVT_PLAY_LOADING");
                    } else {
                        lastLoadingTime = -1;
                    }
                    if (null != onPlayListener) {
                        onPlayListener.onBufferStart();
                    }
                } else if (event == 2004) {
                    //加载完成
                    if (prepared) {
                        // The first stall is reported only above 1000 ms and later ones above 300
                        // ms; e.g. a first stall of 800 ms is skipped but still sets firstCarton,
                        // so a second 800 ms stall is reported.
                        if (lastLoadingTime > 0) {
                            long now = System.currentTimeMillis();
                            long time = now - lastLoadingTime;
                            if (!firstCarton) {
                                firstCarton = true;
                                // 首个卡顿需要>1s
                                if (time > 1000 && null != onCartonListener) {
                                    onCartonListener.onCarton(time);
                                }
                            } else {
                                if (time > 300 && null != onCartonListener) {
                                    onCartonListener.onCarton(time);
                                }
                            }
                        }
                    } else {
                        lastLoadingTime = -1;
                    }
                    if (null != onPlayListener) {
                        onPlayListener.onBufferEnd();
                    }
                } else if (event == 2013) {
                    // Treated like the end of buffering for the play listener, without stall
                    // timing.
                    if (null != onPlayListener) {
                        onPlayListener.onBufferEnd();
                    }
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                if (null != onPlayerParamListener) {
                    // The first bundle reports both fps and bitrate; later bundles report each
                    // only when it changed, e.g. fps 20 then 20 sends nothing while bitrate 800
                    // then 900 sends 900.
                    if (null == lastBundle) {
                        onPlayerParamListener.onVideoFps(bundle.getInt("VIDEO_FPS", 0));
                        onPlayerParamListener.onVideoBitrate(bundle.getInt("VIDEO_BITRATE", 0));
                        lastBundle = bundle;
                    } else {
                        if (lastBundle.getInt("VIDEO_FPS", 0) != bundle.getInt("VIDEO_FPS", 0)) {
                            onPlayerParamListener.onVideoFps(bundle.getInt("VIDEO_FPS", 0));
                        }
                        if (lastBundle.getInt("VIDEO_BITRATE", 0) != bundle.getInt("VIDEO_BITRATE", 0)) {
                            onPlayerParamListener.onVideoBitrate(bundle.getInt("VIDEO_BITRATE", 0));
                        }
                        lastBundle = bundle;
                    }
                }
            }
        };
    }
}
