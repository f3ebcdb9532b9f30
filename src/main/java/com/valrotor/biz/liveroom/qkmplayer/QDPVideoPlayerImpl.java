/*
 * Wraps a QDPVideoPlayerWrapper behind the IQDPVideoPlayer interface and registers itself as the
 * wrapper's listener, so each wrapper event is passed on to whichever listener the caller has set
 * for it. Playback runs on four flags: loaded marks that dealLoad handed the path to
 * wrapper.preload, isPrepared is set by onPrepared, isStarted records the requested play state,
 * and hasDestroyed blocks start after destroy. initPlayer must run first. Before it and after
 * destroy, most calls do nothing or return 0, null or STATE_ERROR. Each load posts a delayed
 * reload message that re-issues the path if onPrepared has not arrived, and most media errors
 * reset and reload the player.
 */
package com.valrotor.biz.liveroom.qkmplayer;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qukan.media.player.QkmPlayData;
import com.qukan.media.player.QkmPlayerView;
import com.qukan.media.player.utils.IQkmPlayer;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.lib.base.logger.QuLogUtils;

import org.wlf.filedownloader.util.NetworkUtil;

public class QDPVideoPlayerImpl implements IQDPVideoPlayer, IQDPVideoPlayerListener {
    private final static String TAG = QDPVideoPlayerImpl.class.getSimpleName();

    /**
     * Created by either initPlayer and set to null by destroy, which is why every forwarding
     * method checks it for null first.
     */
    private QDPVideoPlayerWrapper qdpVideoPlayerWrapper;

    private OnPreparedListener onPreparedListener;
    private OnCompleteListener onCompleteListener;
    private OnDownloadFinishListener onDownloadFinishListener;
    private OnRenderViewListener onRenderViewListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnBufferingListener onBufferingListener;
    private OnSeekListener onSeekListener;
    private OnMediaErrorListener onMediaErrorListener;
    private OnDecodedStartListener onDecodedStartListener;
    private OnPlayStatusChangeListener onPlayStatusChangeListener;
    private OnTimerListener onTimerListener;

    //当前播放的视频的  url
    private String videoPath;
    //当前播放的视频的名称
    private String videoName;

    //判断播放 是否已经 加载过
    private boolean loaded = false;

    /**
     * Requested play state, changed only through innerSetPlayStatus so the status listener fires
     * on transitions alone. While true, dealLoad starts the wrapper right after preload and
     * onPrepared calls start again.
     */
    private boolean isStarted = false;
    /**
     * Last value passed to start or pause, reported to the play status listener together with the
     * new state.
     */
    private boolean manual;
    /**
     * Set by onPrepared and cleared by reset and release. start only calls wrapper.start while it
     * is true, and the reload handler only acts while it is false.
     */
    private boolean isPrepared = false;
    /**
     * Set once by destroy and never cleared here, so start returns early and the reload handler
     * does nothing from then on.
     */
    private boolean hasDestroyed = false;

    @Override
    public void restorePlayer(RestorableInfo restorableInfo) {
        setVideoName(restorableInfo.videoName);
        setOnPreparedListener(restorableInfo.onPreparedListener);
        setOnCompleteListener(restorableInfo.onCompleteListener);
        setOnDownloadFinishListener(restorableInfo.onDownloadFinishListener);
        setOnRenderViewListener(restorableInfo.onRenderViewListener);
        setOnVideoSizeChangedListener(restorableInfo.onVideoSizeChangedListener);
        setOnRenderingStartListener(restorableInfo.onRenderingStartListener);
        setOnBufferingListener(restorableInfo.onBufferingListener);
        setOnSeekListener(restorableInfo.onSeekListener);
        setOnDecodedStartListener(restorableInfo.onDecodedStartListener);
        setOnMediaErrorListener(restorableInfo.onMediaErrorListener);
        setOnTimerListener(restorableInfo.onTimerListener);
        setOnPlayStatusChange(restorableInfo.onPlayStatusChangeListener);

        if(restorableInfo.loaded){
            setVideoPathAndLoad(restorableInfo.videoPath, restorableInfo.lastTime >= 0 ? restorableInfo.lastTime : 0);
        }else {
            setVideoPath(restorableInfo.videoPath);
        }
    }

    /**
     * @param playerView 渲染view
     */
    @Override
    public void initPlayer(QkmPlayerView playerView, boolean ffmpeg, boolean isP2p) {
        qdpVideoPlayerWrapper = new QDPVideoPlayerWrapper();
        qdpVideoPlayerWrapper.setIqdpVideoPlayerListener(this);
        qdpVideoPlayerWrapper.initPlayer(playerView, getCachePath(), IQkmPlayer.AspectRatio.AR_ASPECT_FILL_PARENT, ffmpeg, isP2p);
    }

    @Override
    public void initPlayer(QkmPlayerView playerView, IQkmPlayer.AspectRatio aspectRatio, boolean ffmpeg, boolean isP2p) {
        qdpVideoPlayerWrapper = new QDPVideoPlayerWrapper();
        qdpVideoPlayerWrapper.setIqdpVideoPlayerListener(this);
        qdpVideoPlayerWrapper.initPlayer(playerView, getCachePath(), aspectRatio, ffmpeg, isP2p);
    }

    private String getCachePath() {
        // Environment.getExternalStorageDirectory returns a File, and the concatenation uses its
        // string path.
        return Environment.getExternalStorageDirectory() + "/cytemp/videocache";
    }

    private void outputLog(String msg) {
        // Prefixes each log line with this object's default toString, which tells apart several
        // player instances in the log.
        QuLogUtils.d(TAG, toString() + " " + msg);
    }

    @Override
    public void start(boolean manual) {
        this.manual = manual;
        if(hasDestroyed || qdpVideoPlayerWrapper == null) {
            return;
        }

        if (!loaded) {
            dealLoad(featchCacheTime(), 0);
        }
        if (isPrepared) {
            qdpVideoPlayerWrapper.start();
            outputLog("startVideo path: " + videoName);
        }
        innerSetPlayStatus(true);
    }

    @Override
    public void reconnect(){
        if(qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.reconnect();
        }

    }

    /**
     * Does nothing without a network or a wrapper, and loaded then stays false so a later start
     * tries again.
     */
    private void dealLoad(long timeInMs, long lastTime) {
        if (NetworkUtil.isNetworkAvailable(ApplicationUtils.getApplication())) {
            if (qdpVideoPlayerWrapper != null) {
                qdpVideoPlayerWrapper.preload(videoPath, timeInMs, lastTime);
                // The wrapper is started right after preload only when a start was recorded, so
                // preload and setVideoPathAndLoad alone do not begin playback.
                if (isStarted) {
                    qdpVideoPlayerWrapper.start();
                }
                outputLog("LoadVideo Preload path: " + videoName);
                if (handler != null) {
                    // Watchdog: if onPrepared has not removed this message within 2000 ms, the
                    // handler re-sends the path to the wrapper.
                    handler.sendEmptyMessageDelayed(MESSAGE_RE_LOAD, 2000);
                }
                loaded = true;
            }
        }
    }

    @Override
    public void stop() {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.stop();
        }
        innerSetPlayStatus(false);
    }

    @Override
    public void pause(boolean manual) {
        this.manual = manual;
        if (isStarted) {
            if (qdpVideoPlayerWrapper != null) {
                qdpVideoPlayerWrapper.pause();
            }
            outputLog("pause path: " + videoName);
        }
        innerSetPlayStatus(false);
    }

    @Override
    public void reset() {
        if (loaded && qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.reset();
        }
        loaded = false;
        isPrepared = false;
        innerSetPlayStatus(false);
    }

    @Override
    public void release() {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.release();
        }
        loaded = false;
        isPrepared = false;
    }

    @Override
    public void destroy() {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.pause();
            qdpVideoPlayerWrapper.destroy();
            qdpVideoPlayerWrapper = null;
        }
        if (handler != null) {
            handler.removeMessages(MESSAGE_RE_LOAD);
            handler = null;
        }
        hasDestroyed = true;
        clearListener();
    }

    @Override
    public void mute() {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.mute();
        }
    }

    @Override
    public void unmute() {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.unmute();
        }
    }

    @Override
    public long getCurrentPos() {
        if (qdpVideoPlayerWrapper != null) {
            return qdpVideoPlayerWrapper.getCurrentPos();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (qdpVideoPlayerWrapper != null) {
            return qdpVideoPlayerWrapper.getDuration();
        }
        return 0;
    }

    @Override
    public void setVolume(float volume) {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.setVolume(volume);
        }
    }

    @Override
    public float getCacheProgress() {
        if (qdpVideoPlayerWrapper != null) {
            return qdpVideoPlayerWrapper.getCacheProgress();
        }
        return 0;
    }

    @Override
    public void setCachePath(String cachePath) {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.setCachePath(cachePath);
        }
    }

    @Override
    public IQkmPlayer.PlayState getCurState() {
        if (qdpVideoPlayerWrapper != null) {
            return qdpVideoPlayerWrapper.getCurState();
        }
        return IQkmPlayer.PlayState.STATE_ERROR;
    }

    @Override
    public void seekTo(long pos) {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return qdpVideoPlayerWrapper != null && (qdpVideoPlayerWrapper.isPlaying() || isStarted);
    }

    @Override
    public void setVideoPathAndLoad(String url, long lastTime) {
        videoPath = url;
        dealLoad(featchCacheTime(), lastTime);
    }

    @Override
    public void setVideoPath(String url) {
        videoPath = url;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public String getVideoName() {
        return videoName;
    }

    @Override
    public void preload(String url, long timeInMs) {
        if (!loaded) {
            videoPath = url;
            dealLoad(timeInMs, 0);
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void setVideoName(String videoName) {
        this.videoName = videoName;
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.setVideoName(videoName);
        }
    }

    @Override
    public void setAspectRatio(IQkmPlayer.AspectRatio aspectRatio) {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public void setEnableMediaCodec(boolean enable) {
        if (qdpVideoPlayerWrapper != null) {
            qdpVideoPlayerWrapper.setEnableMediaCodec(enable);
        }
    }

    @Override
    public QkmPlayerView getPlayerView() {
        if (qdpVideoPlayerWrapper != null) {
            return qdpVideoPlayerWrapper.getPlayerView();
        }
        return null;
    }

    @Override
    public void clearListener() {
        onPreparedListener = null;
        onCompleteListener = null;
        onDownloadFinishListener = null;
        onRenderViewListener = null;
        onVideoSizeChangedListener = null;
        onRenderingStartListener = null;
        onBufferingListener = null;
        onSeekListener = null;
        onMediaErrorListener = null;
        onDecodedStartListener = null;
        onPlayStatusChangeListener = null;
        onTimerListener = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    @Override
    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public void setOnDownloadFinishListener(OnDownloadFinishListener onDownloadFinishListener) {
        this.onDownloadFinishListener = onDownloadFinishListener;
    }

    @Override
    public void setOnRenderViewListener(OnRenderViewListener onRenderViewListener) {
        this.onRenderViewListener = onRenderViewListener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        this.onVideoSizeChangedListener = onVideoSizeChangedListener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener onRenderingStartListener) {
        this.onRenderingStartListener = onRenderingStartListener;
    }

    @Override
    public void setOnBufferingListener(OnBufferingListener onBufferingListener) {
        this.onBufferingListener = onBufferingListener;
    }

    @Override
    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.onSeekListener = onSeekListener;
    }

    @Override
    public void setOnMediaErrorListener(OnMediaErrorListener onMediaErrorListener) {
        this.onMediaErrorListener = onMediaErrorListener;
    }

    @Override
    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    @Override
    public void setOnPlayStatusChange(OnPlayStatusChangeListener onPlayStatusChangeListener) {
        this.onPlayStatusChangeListener = onPlayStatusChangeListener;
    }

    @Override
    public void setOnDecodedStartListener(OnDecodedStartListener onDecodedStartListener) {
        this.onDecodedStartListener = onDecodedStartListener;
    }

    @Override
    public OnTimerListener getOnTimerListener() {
        return onTimerListener;
    }

    @Override
    public OnPreparedListener getOnPreparedListener() {
        return onPreparedListener;
    }

    @Override
    public OnCompleteListener getOnCompleteListener() {
        return onCompleteListener;
    }

    @Override
    public OnDownloadFinishListener getOnDownloadFinishListener() {
        return onDownloadFinishListener;
    }

    @Override
    public OnRenderViewListener getOnRenderViewListener() {
        return onRenderViewListener;
    }

    @Override
    public OnVideoSizeChangedListener getOnVideoSizeChangedListener() {
        return onVideoSizeChangedListener;
    }

    @Override
    public OnRenderingStartListener getOnRenderingStartListener() {
        return onRenderingStartListener;
    }

    @Override
    public OnBufferingListener getOnBufferingListener() {
        return onBufferingListener;
    }

    @Override
    public OnSeekListener getOnSeekListener() {
        return onSeekListener;
    }

    @Override
    public OnDecodedStartListener getOnDecodedStartListener() {
        return onDecodedStartListener;
    }

    @Override
    public OnMediaErrorListener getOnMediaErrorListener() {
        return onMediaErrorListener;
    }

    @Override
    public OnPlayStatusChangeListener getOnPlayStatusChangeListener() {
        return onPlayStatusChangeListener;
    }

    private static class GoldHandler extends Handler {

    }

    @Override
    public void onPrepared() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        isPrepared = true;
        outputLog("video onPrepared path: " + videoName);
        if (isStarted) {
            start(false);
        }
        if (handler != null) {
            handler.removeMessages(MESSAGE_RE_LOAD);
        }
    }

    @Override
    public void onComplete() {
        pause(false);
        innerSetPlayStatus(false);
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    /**
     * Notifies only on a real change. With isStarted false, a call with true sends (manual, true),
     * and a second call with true sends nothing.
     */
    private void innerSetPlayStatus(boolean isStart) {
        boolean isChanged =  isStart != isStarted;
        isStarted = isStart;
        if(isChanged && onPlayStatusChangeListener != null) {
            onPlayStatusChangeListener.onChangePlayStatus(manual, isStart);
        }
    }

    @Override
    public void onDownloadFinish() {
        if (onDownloadFinishListener != null) {
            onDownloadFinishListener.onDownloadFinish();
        }
    }

    @Override
    public void onRenderViewClicked() {
        if (onRenderViewListener != null) {
            onRenderViewListener.onRenderViewClicked();
        }
    }

    @Override
    public void onRenderViewTouched() {
        if (onRenderViewListener != null) {
            onRenderViewListener.onRenderViewTouched();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(width, height, sarNum, sarDen);
        }
    }

    @Override
    public void onMediaInfoRenderingStart() {
        if (onRenderingStartListener != null) {
            onRenderingStartListener.onMediaInfoRenderingStart();
        }
        outputLog("onMediaInfoRenderingStart path: " + videoName);
    }

    @Override
    public void onMediaInfoBufferingStart() {
        if (onBufferingListener != null) {
            onBufferingListener.onMediaInfoBufferingStart();
        }
    }

    @Override
    public void onMediaInfoBufferingUpdate() {
        if (onBufferingListener != null) {
            onBufferingListener.onMediaInfoBufferingUpdate();
        }
    }

    @Override
    public void onMediaInfoBufferingEnd() {
        if (onBufferingListener != null) {
            onBufferingListener.onMediaInfoBufferingEnd();
        }
    }

    @Override
    public void onMediaInfoSeekComplete() {
        if (onSeekListener != null) {
            onSeekListener.onMediaInfoSeekComplete();
        }
    }

    @Override
    public void onMediaInfoDecodedStart() {
        if (onDecodedStartListener != null) {
            onDecodedStartListener.onMediaInfoDecodedStart();
        }
    }

    @Override
    public void onMediaInfoPlayDataPlayCatonStop(int catonTimes) {

    }

    @Override
    public void onMediaInfoPlayDataFirstVidFrameRenderTM(QkmPlayData data) {

    }

    @Override
    public void onMediaError(int errorCode, int extra) {
        outputLog("onMediaError errorCode:" + errorCode);
        //这些错误码不重新加载
        if (errorCode == -5 ||
                errorCode == -103 ||
                errorCode == -213 ||
                errorCode == -214) {
            return;
        }
        reset();

        dealLoad(featchCacheTime(), 0);
        start(false);
        outputLog("onMediaError path: " + videoName);

        if (onMediaErrorListener != null) {
            onMediaErrorListener.onMediaError(errorCode, extra);
        }
    }

    /**
     * Separator searched for by getDomain. It is a package-visible instance field, not a constant.
     */
    String URL_BGIN_TAG = "://";
    //检测播放器的url是否合法
    private boolean checkDomainLegal(String url) {
        return !TextUtils.isEmpty(getDomain(url));
    }

    private String getDomain(String str) {
        String tempUrl;
        if (str == null || str.isEmpty() || "".equals(str))
            return null;
        int index = str.indexOf(URL_BGIN_TAG);

        if(index <= 0)
            return null;

        tempUrl = str.substring(index + URL_BGIN_TAG.length());
        index = tempUrl.indexOf("/");
        if(index <= 0)
            return null;

        String ret = tempUrl.substring(0, index);
        return ret;
    }

    private static final int MESSAGE_RE_LOAD = 1;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * object, so instances must be built on a thread that has a Looper.
     */
    protected Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_RE_LOAD) {
                // Acts only while a load is pending and unprepared and the player is not
                // destroyed. The handler does not post itself again, so each dealLoad gives at
                // most one retry.
                if (loaded && !isPrepared && !hasDestroyed) {
                    if(qdpVideoPlayerWrapper != null && checkDomainLegal(videoPath)){
                        qdpVideoPlayerWrapper.reset();
                        qdpVideoPlayerWrapper.setVideoPath(videoPath);
                    }
                    outputLog("LoadVideo again, path: " + videoName);
                }
            }
        }
    };

    /**
     * Always returns 0, so every load except preload passes timeInMs 0 to wrapper.preload.
     */
    private long featchCacheTime() {
        return 0;
    }

}
