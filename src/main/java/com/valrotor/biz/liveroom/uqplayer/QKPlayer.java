/*
 * Adapts a QkmPlayerView to IUQPlayer. The constructor configures and initialises the view, then
 * registers error and info callbacks that turn the view's events into calls on whichever IUQPlayer
 * listeners are set. start stamps startTime; the first render after it reports first-frame latency
 * and fades out the cover image, and each buffering start/end pair can report a stall. The usual
 * order is preload then start, while switchStream does reset, path and start in one call; after
 * destroy the view reference is null and playback calls do nothing.
 */
package com.valrotor.biz.liveroom.uqplayer;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.qukan.media.player.QkmPlayData;
import com.qukan.media.player.QkmPlayerView;
import com.qukan.media.player.utils.IQkmPlayer;

public class QKPlayer implements IUQPlayer {
    private static final String TAG = "QKPlayer";

    /**
     * Ratio last applied to the view, compared in setRenderMode to skip repeated calls; starts as
     * fill parent to match the constructor.
     */
    private IQkmPlayer.AspectRatio aspectRatio;
    private QkmPlayerView qkmPlayerView;

    private OnEndListener onEndListener;
    private OnFrameListener onFrameListener;
    private OnCartonListener onCartonListener;
    private OnPlayListener onPlayListener;
    private OnPlayerParamListener onPlayerParamListener;

    private ImageView ivCover;
    /**
     * Last reported video size; starting at 0x0 means the first non-zero size is always reported.
     */
    private int width = 0, height = 0;

    /**
     * Wanted cover visibility, read when the fade ends so a showCover(true) issued during the fade
     * keeps the cover shown.
     */
    private boolean ivShow = false;
    private long startTime = -1;
    private long lastLoadingTime = -1;
    /**
     * Makes onRenderStart report only once; cleared by reset and resetStatus so the next stream
     * reports again.
     */
    private boolean hasFirstFrame = false;
    /**
     * Kept so reset can reapply it after QkmReset; the constructor overwrites this default.
     */
    private IQkmPlayer.PlayerMode playerMode = IQkmPlayer.PlayerMode.PLAYER_MODE_LIVE_FLV;

    public QKPlayer(Context context, QkmPlayerView playerView, IQkmPlayer.PlayerMode playerMode,
                    boolean muted) {
        this.qkmPlayerView = playerView;
        qkmPlayerView
                .QkmSetVerion(15)
                .QkmSetPlayerMode(playerMode)
                .QkmEnableMediaCodec(false)
                .QkmSetAspectRatio(IQkmPlayer.AspectRatio.AR_ASPECT_FILL_PARENT)
                .QkmSetLoop(false).QkmSetExtraInfo("liveapp-stream");
        // Volume 0 when muted; QkmInitPlayer comes last, after every setting in both chains.
        qkmPlayerView.QkmSetLogLevel(Log.ERROR)
                .QkmSetVolume(muted ? 0f : 1f)
                .QkmInitPlayer();
        this.aspectRatio = IQkmPlayer.AspectRatio.AR_ASPECT_FILL_PARENT;
        this.playerMode = playerMode;

        // Errors and completion both reach OnEndListener, each with the player's own value.
        this.qkmPlayerView.setOnErrorListener(new IQkmPlayer.OnErrorListener() {
            @Override
            public void onError(int what) {
                if (onEndListener != null) {
                    onEndListener.onEndEvent(what);
                }
            }
        });

        this.qkmPlayerView.setOnInfoListener(new IQkmPlayer.OnInfoListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onInfo(int what) {
            }

            @Override
            public void onBufferingStart(int extra) {
                if (onPlayListener != null) {
                    onPlayListener.onBufferStart();
                }
                // Start of the buffering period that onBufferingEnd measures.
                lastLoadingTime = System.currentTimeMillis();
            }

            @Override
            public void onRenderStart() {
                // Later render starts are ignored until reset or resetStatus clears the flag.
                if (hasFirstFrame) {
                    return;
                }
                hasFirstFrame = true;

                long cur = System.currentTimeMillis();
                if (onFrameListener != null) {
                    // Example: start() at 1000 ms and first render at 1800 ms pass 800 for both
                    // arguments.
                    onFrameListener.onFirstFrame(cur - startTime, cur - startTime);
                }
                showCover(false);
            }

            @Override
            public void onReplay(boolean b) {
            }

            @Override
            public void onBufferingUpdate(int percent) {

            }

            @Override
            public void onBufferingEnd(int extra) {
                if (onPlayListener != null) {
                    onPlayListener.onBufferEnd();
                }
                if (onCartonListener != null) {
                    // 时差大于300ms，算为卡顿
                    long diff = System.currentTimeMillis() - lastLoadingTime;
                    // Example: buffering began at 5000 ms and ended at 5450 ms, so diff 450 is
                    // reported; ending at 5200 gives 200 and no report.
                    if (diff > 300) {
                        onCartonListener.onCarton(diff);
                    }
                }
            }

            @Override
            public void onSeekStart(int time) {

            }

            @Override
            public void onSeekLoadComplete(int time) {

            }

            @Override
            public void onCompletion(boolean b, int complete) {
                if (onEndListener != null) {
                    onEndListener.onEndEvent(complete);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int sar_num, int sar_den) {
                // Repeated callbacks with the same size are not forwarded.
                if (width != QKPlayer.this.width || height != QKPlayer.this.height) {
                    QKPlayer.this.width = width;
                    QKPlayer.this.height = height;
                    if (onPlayListener != null) {
                        onPlayListener.onVideoSizeChange(QKPlayer.this.width, QKPlayer.this.height);
                    }
                }
            }

            @Override
            public void onReportPlayData(QkmPlayData qkmPlayData) {

            }
        });
    }

    public QKPlayer(Context context, QkmPlayerView playerView, IQkmPlayer.PlayerMode playerMode) {
        // Unmuted by default.
        this(context, playerView, playerMode, false);
    }

    @Override
    public void destroy() {
        if (qkmPlayerView != null) {
            // The view is destroyed and dropped, so every later playback call is skipped; timing
            // state is cleared either way.
            qkmPlayerView.QkmDestroy();
            qkmPlayerView = null;
        }
        resetStatus();
    }

    @Override
    public void stopPlay() {
        if (qkmPlayerView != null) {
            // Keeps the view alive: reset clears it and restores the mode, so preload and start
            // can play again.
            reset();
        }
        resetStatus();
    }

    @Override
    public void start() {
        if (qkmPlayerView != null) {
            qkmPlayerView.QkmStart();
            // Stamped after QkmStart; it is the base for the first-frame time.
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void resume() {
        if (qkmPlayerView != null) {
            qkmPlayerView.QkmResume();
        }
    }

    @Override
    public void pause() {
        if (qkmPlayerView != null) {
            qkmPlayerView.QkmPause();
        }
    }

    @Override
    public void preload(String url) {
        if (qkmPlayerView != null) {
            // Path goes through PlayerHelper, which swaps the host for an IP only when HTTPDNS is
            // on.
            qkmPlayerView.QkmSetVideoPath(PlayerHelper.getInstance().getVideoPathWithIp(url));
        }
    }

    @Override
    public void mute(boolean muted) {
        if (qkmPlayerView != null) {
            if (muted)
                qkmPlayerView.QkmMute();
            else
                qkmPlayerView.QkmUnMute();
        }
    }

    @Override
    public void setAdjustMode(boolean adjustMode) {
        // true gives fill parent, false fit parent.
        setRenderMode(adjustMode ? IQkmPlayer.AspectRatio.AR_ASPECT_FILL_PARENT
                : IQkmPlayer.AspectRatio.AR_ASPECT_FIT_PARENT);
    }

    @Override
    public void setOnCartonListener(OnCartonListener onCartonListener) {
        this.onCartonListener = onCartonListener;
    }

    @Override
    public void setOnPlayerParamListener(OnPlayerParamListener onPlayerParamListener) {
        this.onPlayerParamListener = onPlayerParamListener;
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
    public void setImageCover(ImageView imageView) {
        ivCover = imageView;
        // The cover is shown at once and stays until the first rendered frame fades it out.
        showCover(true);
    }

    @Override
    public ViewGroup getVideoView() {
        // Null after destroy.
        return qkmPlayerView;
    }

    @Override
    public void showVideoView(boolean show) {
        if (qkmPlayerView != null) {
            qkmPlayerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void switchStream(String url) {
        if (qkmPlayerView != null) {
            // Reset clears hasFirstFrame and start restamps startTime, so the new stream gets its
            // own first-frame report.
            reset();
            qkmPlayerView.QkmSetVideoPath(PlayerHelper.getInstance().getVideoPathWithIp(url));
            start();
        }
    }

    @Override
    public String getServerIp() {
        // Always empty for this player.
        return "";
    }

    /**
     * Clears only hasFirstFrame; the timestamps are left for resetStatus.
     */
    private void reset() {
        if (qkmPlayerView != null) {
            hasFirstFrame = false;
            qkmPlayerView.QkmReset();
            qkmPlayerView.QkmSetPlayerMode(playerMode);
        }
    }

    /**
     * 重置播放状态
     */
    private void resetStatus() {
        startTime = -1;
        lastLoadingTime = -1;
        hasFirstFrame = false;
    }

    private void setRenderMode(IQkmPlayer.AspectRatio aspectRatio) {
        // Applies only on change; with no view the stored ratio stays as it was, so a later call
        // tries again.
        if (this.aspectRatio != aspectRatio) {
            if (qkmPlayerView != null) {
                qkmPlayerView.QkmSetAspectRatio(aspectRatio);
                this.aspectRatio = aspectRatio;
            }
        }
    }

    /**
     * 显示封面
     *
     * @param show true 显示 false 隐藏
     */
    private void showCover(boolean show) {
        // Without a cover nothing happens, and ivShow keeps its old value.
        if (ivCover != null) {
            ivShow = show;
            if (show) {
                ivCover.setVisibility(View.VISIBLE);
            } else {
                hideCoverImageWithAnimation();
            }
        }
    }

    /**
     * 渐渐隐藏封面
     */
    private void hideCoverImageWithAnimation() {
        if (ivCover != null) {
            // Fades from opaque to transparent over 300 ms, speeding up toward the end.
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The cover may have been cleared while the animation ran.
                    if (ivCover == null) {
                        return;
                    }
                    ivCover.clearAnimation();
                    // If showCover(true) arrived during the fade, the cover is restored at full
                    // alpha instead of hidden.
                    if (!ivShow) {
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
            animation.setDuration(300);
            ivCover.startAnimation(animation);
        }
    }

}
