/*
 * Declares a video player contract built around a QkmPlayerView: setting a path and name, loading
 * from a start position, controlling playback, and registering callbacks for player events.
 * RestorableInfo snapshots one player's path, name, loaded flag, current position, duration and
 * all twelve listeners through this interface's getters, and that snapshot is the argument
 * restorePlayer takes. Each snapshot field holds whatever its getter returned at construction
 * time, so a snapshot taken before listeners are set carries nulls for them.
 */
package com.valrotor.biz.liveroom.qkmplayer;

import com.qukan.media.player.QkmPlayerView;
import com.qukan.media.player.utils.IQkmPlayer;

public interface IQDPVideoPlayer {

    /**
     * Error code constants: the two detail codes sit together at -20000 and -20001, apart from the
     * internal code at -10000.
     */
    int ERROR_CODE_PLAYER_INTERNAL = -10000;
    int ERROR_CODE_DETAIL_OPEN_URL_FAIL = -20000;
    int ERROR_CODE_DETAIL_PLAY_ERROR = -20001;

    /**
     * Mutable holder with public fields and no validation; when built from a null player every
     * field keeps its Java default (null, false or 0).
     */
    class RestorableInfo {
        public String videoPath;
        public String videoName;
        public boolean loaded;
        public long lastTime;
        public long duration;

        public OnPreparedListener onPreparedListener;
        public OnCompleteListener onCompleteListener;
        public OnDownloadFinishListener onDownloadFinishListener;
        public OnRenderViewListener onRenderViewListener;
        public OnVideoSizeChangedListener onVideoSizeChangedListener;
        public OnRenderingStartListener onRenderingStartListener;
        public OnBufferingListener onBufferingListener;
        public OnSeekListener onSeekListener;
        public OnDecodedStartListener onDecodedStartListener;
        public OnMediaErrorListener onMediaErrorListener;
        public OnTimerListener onTimerListener;
        public OnPlayStatusChangeListener onPlayStatusChangeListener;

        public RestorableInfo(IQDPVideoPlayer player) {
            // Without this guard the first getter call would throw a NullPointerException, so a
            // null player yields an empty snapshot instead.
            if (player == null) {
                return;
            }
            videoPath = player.getVideoPath();
            videoName = player.getVideoName();
            loaded = player.isLoaded();
            // The resume position is read through getCurrentPos, and restorePlayer receives it as
            // lastTime, the same parameter name that preload, setVideoPathAndLoad and seekTo use.
            lastTime = player.getCurrentPos();
            duration = player.getDuration();

            // Only listener references are copied, so a restored player gets the same callback
            // instances that were attached to the source player.
            onPreparedListener = player.getOnPreparedListener();
            onCompleteListener = player.getOnCompleteListener();
            onDownloadFinishListener = player.getOnDownloadFinishListener();
            onRenderViewListener = player.getOnRenderViewListener();
            onVideoSizeChangedListener = player.getOnVideoSizeChangedListener();
            onRenderingStartListener = player.getOnRenderingStartListener();
            onBufferingListener = player.getOnBufferingListener();
            onSeekListener = player.getOnSeekListener();
            onDecodedStartListener = player.getOnDecodedStartListener();
            onMediaErrorListener = player.getOnMediaErrorListener();
            onTimerListener = player.getOnTimerListener();
            onPlayStatusChangeListener = player.getOnPlayStatusChangeListener();
        }
    }

    QkmPlayerView getPlayerView();

    void setVideoPath(String videoPath);

    void setVideoName(String videoName);

    String getVideoPath();

    String getVideoName();

    /**
     * Both loading methods take a path together with a start position, while setVideoPath only
     * records the path.
     */
    void preload(String videoPath, long lastTime);

    void setVideoPathAndLoad(String videoPath, long lastTime);

    void initPlayer(QkmPlayerView renderView, boolean enableMediaCodec, boolean enableSurfaceView);

    void initPlayer(QkmPlayerView renderView, IQkmPlayer.AspectRatio aspectRatio, boolean enableMediaCodec, boolean enableSurfaceView);

    /**
     * Expects a snapshot built by the RestorableInfo constructor, whose fields may be null, false
     * or zero when it was built from a null player.
     */
    void restorePlayer(RestorableInfo restorableInfo);

    void setEnableMediaCodec(boolean enableMCodec);

    void setAspectRatio(IQkmPlayer.AspectRatio aspectRatio);

    boolean isLoaded();

    IQkmPlayer.PlayState getCurState();

    void start(boolean isBufferingStart);

    void stop();

    void reset();

    void pause(boolean isBufferingPause);

    boolean isPlaying();

    void seekTo(long lastTime);

    void mute();

    void unmute();

    void setVolume(float volume);

    float getCacheProgress();

    void setCachePath(String path);

    void reconnect();

    long getCurrentPos();

    long getDuration();

    void release();

    void destroy();

    void clearListener();

    interface OnStartPlayListener {
        void onStartPlay();
    }

    interface OnDecodedStartListener {
        void onMediaInfoDecodedStart();
    }

    interface OnDownloadFinishListener {
        void onDownloadFinish();
    }

    interface OnSeekListener {
        void onMediaInfoSeekComplete();
    }

    /**
     * Buffering start, end and update are grouped in one listener, so an implementer must supply
     * all three.
     */
    interface OnBufferingListener {
        void onMediaInfoBufferingStart();
        void onMediaInfoBufferingEnd();
        void onMediaInfoBufferingUpdate();
    }

    interface OnRenderingStartListener {
        void onMediaInfoRenderingStart();
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
    }

    interface  OnRenderViewListener {
        void onRenderViewClicked();
        void onRenderViewTouched();
    }

    interface OnMediaErrorListener {
        void onMediaError(int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompleteListener {
        void onComplete();
    }

    interface OnPlayStatusChangeListener {
        void onChangePlayStatus(boolean play, boolean pause);
    }

    interface OnTimerListener {
        void onTimer();
    }

    /**
     * Each getter here supplies one field of RestorableInfo, and each has a matching setter below.
     */
    OnPreparedListener getOnPreparedListener();

    OnCompleteListener getOnCompleteListener();

    OnDownloadFinishListener getOnDownloadFinishListener();

    OnRenderViewListener getOnRenderViewListener();

    OnVideoSizeChangedListener getOnVideoSizeChangedListener();

    OnRenderingStartListener getOnRenderingStartListener();

    OnBufferingListener getOnBufferingListener();

    OnSeekListener getOnSeekListener();

    OnDecodedStartListener getOnDecodedStartListener();

    OnMediaErrorListener getOnMediaErrorListener();

    OnTimerListener getOnTimerListener();

    OnPlayStatusChangeListener getOnPlayStatusChangeListener();

    void setOnPreparedListener(OnPreparedListener onPreparedListener);

    void setOnCompleteListener(OnCompleteListener onCompleteListener);

    void setOnDownloadFinishListener(OnDownloadFinishListener onDownloadFinishListener);

    void setOnRenderViewListener(OnRenderViewListener onRenderViewListener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener);

    void setOnRenderingStartListener(OnRenderingStartListener onRenderingStartListener);

    void setOnBufferingListener(OnBufferingListener onBufferingListener);

    void setOnSeekListener(OnSeekListener onSeekListener);

    void setOnDecodedStartListener(OnDecodedStartListener onDecodedStartListener);

    void setOnMediaErrorListener(OnMediaErrorListener onMediaErrorListener);

    void setOnTimerListener(OnTimerListener onTimerListener);

    /**
     * Pairs with getOnPlayStatusChangeListener even though its name drops the Listener suffix used
     * by the other setters.
     */
    void setOnPlayStatusChange(OnPlayStatusChangeListener onPlayStatusChangeListener);

}
