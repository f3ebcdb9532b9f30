/*
 * Wraps a QkmPlayerView so live-room code can drive playback and receive player events through one
 * IQDPVideoPlayerListener. initPlayer stores the view, configures it and attaches three listener
 * fields whose callbacks forward events to the registered listener. Every later control or query
 * method delegates to that stored view, so initPlayer must run first or those calls throw
 * NullPointerException. The listener can be set or replaced at any time, because each callback
 * reads the field when the event arrives.
 */
package com.valrotor.biz.liveroom.qkmplayer;

import android.content.Context;
import android.view.ViewGroup;

import com.qukan.media.player.QkmPlayData;
import com.qukan.media.player.QkmPlayerView;
import com.qukan.media.player.utils.IQkmPlayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class QDPVideoPlayerWrapper {

    /**
     * Null until initPlayer assigns it; only stop, getPlayerView and setIqdpVideoPlayerListener
     * avoid dereferencing it.
     */
    private QkmPlayerView qkmPlayerView;
    /**
     * May stay null; every forwarding callback checks it, so player events that arrive before a
     * listener is set are dropped.
     */
    private IQDPVideoPlayerListener iqdpVideoPlayerListener;

    public void stop() {
    }

    /**
     * Package-private set-up that attaches the wrapper's error, click and info listeners, then
     * sets alpha mode, media-codec and Android-player flags before QkmInitPlayer, with the cache
     * path set after it. The listener fields are already non-null here because instance field
     * initializers run before any constructor body.
     */
    void initPlayer(QkmPlayerView qkmPlayerView, String cachePath, IQkmPlayer.AspectRatio aspectRatio, boolean isLoop, boolean isAlphaVideo) {
        this.qkmPlayerView = qkmPlayerView;
        qkmPlayerView.QkmSetAspectRatio(aspectRatio).QkmSetLoop(isLoop).QkmSetExtraInfo("uqulive");
        qkmPlayerView.setOnInfoListener(onInfoListener);
        qkmPlayerView.setOnRenderClickListener(onRenderClickListener);
        qkmPlayerView.setOnErrorListener(onErrorListener);
        qkmPlayerView.QkmSetIsAlphaVideo(isAlphaVideo);
        qkmPlayerView.QkmEnableMediaCodec(true);
        qkmPlayerView.QkmSetForceUsingAndroidMediaPlayer(false);
        qkmPlayerView.QkmInitPlayer();
        qkmPlayerView.setFocusable(false);
        qkmPlayerView.QkmSetCachePath(cachePath);
    }

    public void start() {
        qkmPlayerView.QkmStart();
    }

    public void reconnect() {
        qkmPlayerView.QkmReconnect();
    }

    public String getVideoName() {
        return qkmPlayerView.QkmGetVideoName();
    }

    public String getVideoPath() {
        return qkmPlayerView.QkmGetVideoPath();
    }

    public void pause() {
        qkmPlayerView.QkmPause();
    }

    public void reset() {
        qkmPlayerView.QkmReset();
    }

    public void release() {
        qkmPlayerView.QkmRelease();
    }

    /**
     * Destroys the player, then detaches the view from its parent only when that parent is a
     * ViewGroup, and finally runs the static IjkMediaPlayer logger reset.
     */
    public void destroy() {
        qkmPlayerView.QkmDestroy();
        if (qkmPlayerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) qkmPlayerView.getParent()).removeView(qkmPlayerView);
        }
        fixIjkMediaPlayerOOM();
    }

    /**
     * Static, so it can be called without a wrapper instance; it passes null to
     * IjkMediaPlayer.setIjkLoger.
     */
    public static void fixIjkMediaPlayerOOM() {
        IjkMediaPlayer.setIjkLoger(null);
    }

    public void mute() {
        qkmPlayerView.QkmMute();
    }

    public void unmute() {
        qkmPlayerView.QkmUnMute();
    }

    public long getCurrentPos() {
        return qkmPlayerView.QkmGetCurrentPos();
    }

    public long getDuration() {
        return qkmPlayerView.QkmGetDuration();
    }

    public void setVolume(float volume) {
        qkmPlayerView.QkmSetVolume(volume);
    }

    public float getCacheProgress() {
        return qkmPlayerView.QkmGetCacheProgress();
    }

    public void preload(String path, long duration) {
        qkmPlayerView.QkmPreload(path, duration);
    }

    public void preload(String path, long duration, long startPosMs) {
        qkmPlayerView.QkmPreload(path, duration, startPosMs);
    }

    public void setCachePath(String cachePath) {
        qkmPlayerView.QkmSetCachePath(cachePath);
    }

    public void setEnableMediaCodec(boolean enable) {
        qkmPlayerView.QkmEnableMediaCodec(enable);
    }

    public void setVideoName(String name) {
        qkmPlayerView.QkmSetVideoName(name);
    }

    public void setAspectRatio(IQkmPlayer.AspectRatio aspectRatio) {
        qkmPlayerView.QkmSetAspectRatio(aspectRatio);
    }

    /**
     * Static and independent of any player instance; it returns whatever
     * QkmPlayerView.QkmClearCache reports.
     */
    public static boolean clearCacheCache(Context context) {
        return QkmPlayerView.QkmClearCache(context);
    }

    public IQkmPlayer.PlayState getCurState() {
        return qkmPlayerView.QkmGetCurState();
    }

    public void seekTo(long pos) {
        qkmPlayerView.QkmSeekTo(pos);
    }

    public boolean isPlaying() {
        return qkmPlayerView.QkmIsPlaying();
    }

    public void setVideoPath(String path) {
        qkmPlayerView.QkmSetVideoPath(path);
    }


    /**
     * The player's error code goes through unchanged as the first argument, and the second
     * argument is always 0.
     */
    private IQkmPlayer.OnErrorListener onErrorListener = new IQkmPlayer.OnErrorListener() {
        @Override
        public void onError(int errorCode) {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onMediaError(errorCode, 0);
            }
        }
    };

    private IQkmPlayer.OnRenderClickListener onRenderClickListener = new IQkmPlayer.OnRenderClickListener() {
        @Override
        public void onRenderClick() {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onRenderViewClicked();
            }
        }
    };

    /**
     * Several events are ignored here: onInfo, onSeekStart and onReplay do nothing. Other events
     * pass on without their payload, such as the buffering progress, the seek result and the
     * completion's loop flag and video size.
     */
    private IQkmPlayer.OnInfoListener onInfoListener = new IQkmPlayer.OnInfoListener() {
        @Override
        public void onInfo(int what) {

        }

        @Override
        public void onReportPlayData(QkmPlayData qdpPlayData) {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onMediaInfoPlayDataFirstVidFrameRenderTM(qdpPlayData);
            }
        }

        @Override
        public void onPrepared() {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onPrepared();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onVideoSizeChanged(width, height, sarNum, sarDen);
            }
        }

        @Override
        public void onCompletion(boolean isLoop, int videoSize) {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onComplete();
            }
        }

        @Override
        public void onBufferingUpdate(int progress) {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onMediaInfoBufferingUpdate();
            }
        }

        @Override
        public void onSeekLoadComplete(int result) {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onMediaInfoSeekComplete();
            }
        }

        @Override
        public void onSeekStart(int position) {
        }

        @Override
        public void onReplay(boolean success) {

        }

        @Override
        public void onRenderStart() {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onMediaInfoRenderingStart();
            }
        }

        @Override
        public void onBufferingStart(int extra) {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onMediaInfoBufferingStart();
            }
        }

        // Two listener calls happen in order: buffering end first, then the buffering-stall stop
        // carrying the player's extra value.
        @Override
        public void onBufferingEnd(int extra) {
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onMediaInfoBufferingEnd();
            }
            if (null != iqdpVideoPlayerListener) {
                iqdpVideoPlayerListener.onMediaInfoPlayDataPlayCatonStop(extra);
            }
        }
    };

    public QkmPlayerView getPlayerView() {
        return qkmPlayerView;
    }

    public void setIqdpVideoPlayerListener(IQDPVideoPlayerListener iqdpVideoPlayerListener) {
        this.iqdpVideoPlayerListener = iqdpVideoPlayerListener;
    }
}
