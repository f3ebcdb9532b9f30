/*
 * Wraps one RTC engine reached through a worker thread, exposing channel join and leave, push
 * URLs, encoder settings, remote rendering and transcoding layouts. Camera frames enter through
 * consumeByteArrayFrame, are flipped vertically into a reused buffer and handed to the consumer of
 * the current AgoraInputTextureSource, but only while that source reports started. The battle and
 * host-link methods install a new input source, which later frames go to; the guest-link method
 * does not. The worker thread is created in init before the singleton is published.
 */
package com.valrotor.biz_basemodule.agora;

import android.content.Context;
import android.view.SurfaceView;

import com.valrotor.biz_basemodule.logger.LogUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.enums.ManagerType;
import com.valrotor.common_define.interfaces.IAppStartManager;
import com.valrotor.common_define.utils.ApplicationUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AgoraManager implements IAgoraManager {

    /**
     * Used as the encoder bitrate and the single-user transcoding bitrate; both two-user layouts
     * add 400, giving 1600.
     */
    private static final int LIVE_TRANSCODING_BITRATE = 1200;
    /**
     * Only the transcoding layouts read this; the encoder rate comes from the FRAME_RATE_FPS_15
     * constant, so changing this value leaves it unchanged.
     */
    private static final int LIVE_TRANSCODING_FPS = 15;
    /**
     * Volatile so the unsynchronized first check in getInstance sees either null or a fully
     * initialized instance.
     */
    private static volatile AgoraManager sInstance;
    private WorkerThread mWorkerThread;
    private AgoraInputTextureSource mVideoSource;
    private byte[] mMirrorData;
    private AgoraManager() {

    }

    /**
     * The instance is built and init run on a local variable before sInstance is assigned, so no
     * caller receives one without a worker thread; if init throws, sInstance stays null and the
     * next call tries again.
     */
    public static IAgoraManager getInstance() {
        if (sInstance == null) {
            synchronized (AgoraManager.class) {
                if (sInstance == null) {
                    AgoraManager instance = new AgoraManager();
                    instance.init();
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    @Override
    public int joinChannel(String channel, String uuid, int uid) {
        return mWorkerThread.joinChannel(channel, uuid, uid);
    }

    @Override
    public void leaveChannel() {
        LogUtil.D("leaveChannel");
        mWorkerThread.leaveChannel("");
    }

    @Override
    public void addAgoraEventListener(AgoraEventHandler eventHandler) {
        if (eventHandler != null) {
            mWorkerThread.eventHandler().addEventHandler(eventHandler);
        }
    }

    @Override
    public void removeAgoraEventListener(AgoraEventHandler eventHandler) {
        if (eventHandler != null) {
            mWorkerThread.eventHandler().removeEventHandler(eventHandler);
        }
    }

    @Override
    public void addPushStreamUrl(String url) {
        mWorkerThread.getRtcEngine().addPublishStreamUrl(url, true);
    }

    @Override
    public void removePushStreamUrl(String url) {
        LogUtil.D("removePushStreamUrl url:" + url);
        mWorkerThread.getRtcEngine().removePublishStreamUrl(url, true);
    }

    @Override
    public void updateVideoEncodeConfig(int width, int height) {
        mWorkerThread.getRtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(width, height), VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                LIVE_TRANSCODING_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int width, int height, int rotation) {
        if (agoraVideoCaptureReady()) {
            // Reused across frames and grown when a larger frame arrives.
            if (mMirrorData == null || mMirrorData.length < data.length) {
                mMirrorData = new byte[data.length];
            }
            NV21_MirrorInputVideoSource(data, mMirrorData, width, height);
            if (mVideoSource != null && mVideoSource.mIVideoFrameConsumer != null) {
                mVideoSource.mIVideoFrameConsumer.consumeByteArrayFrame(mMirrorData,
                        MediaIO.PixelFormat.NV21.intValue(),
                        width,
                        height,
                        rotation,
                        System.currentTimeMillis());
            }
        }
    }

    /**
     * True only after onCapturerOpened stored a consumer and onCapturerStarted set the flag; false
     * again once the source is stopped or closed.
     */
    private boolean agoraVideoCaptureReady() {
        return mVideoSource != null && mVideoSource.mVideoFrameConsumerReady && mVideoSource.mIVideoFrameConsumer != null;
    }

    @Override
    public void addAgoraVideoInputSource(int width, int height) {
        // 创建实例
        mVideoSource = new AgoraInputTextureSource(null, width, height);
        // 设置像素格式
        mVideoSource.setPixelFormat(MediaIO.PixelFormat.NV21);
        // 将自定义采集设置为视频源
        mWorkerThread.setVideoSource(mVideoSource);
    }

    @Override
    public void setupRemoteVideo(SurfaceView surfaceView, int uid) {
        mWorkerThread.getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }


    @Override
    public void updateLiveTranscoding(List<Integer> uids, int width, int height, boolean isBattle) {
        LiveTranscoding liveTranscoding;
        if (uids == null || uids.isEmpty()) {
            LogUtil.D("invalid users input");
            return;
        }
        if (uids.size() == 1) {
            // host输入
            liveTranscoding = getMicLinkTranscoding(uids.get(0), width, height);
            mWorkerThread.getRtcEngine().setLiveTranscoding(liveTranscoding);
        } else if (isBattle) {
            // Battle ignores the width and height arguments and always uses a 640 by 480 canvas,
            // matching the encoder size set in updateBattleSettings.
            liveTranscoding = getBattleTranscoding(uids.get(0), uids.get(1), 640, 480);
            mWorkerThread.getRtcEngine().setLiveTranscoding(liveTranscoding);
        } else {
            liveTranscoding = getHostMicLinkTranscoding(uids.get(0), uids.get(1), width, height);
            mWorkerThread.getRtcEngine().setLiveTranscoding(liveTranscoding);
        }
    }

    @Override
    public SurfaceView getRemoteView(Context context) {
        // Each call creates a new view, which shows nothing until passed to setupRemoteVideo with
        // a uid.
        return RtcEngine.CreateRendererView(context);
    }

    @Override
    public void enableLogForDebug() {
    }

    @Override
    public void releaseAgoraService(String pushUrl) {
        removePushStreamUrl(pushUrl);
        leaveChannel();
    }

    @Override
    public void disableLocalVideo() {
        mWorkerThread.updateGuestRtcSettings();
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        mWorkerThread.getRtcEngine().enableLocalVideo(enable);
    }

    @Override
    public SurfaceView updateBattleSettings(Context context) {
        mWorkerThread.getRtcEngine().setLogFilter(15);
        IAppStartManager iAppStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // The log file is redirected only when the start manager, its push config and the PK-log
        // switch are all present and set; the name has minute resolution, so two calls in the same
        // minute reuse one name.
        if (iAppStartManager != null && iAppStartManager.getPushConfig() != null && iAppStartManager.getPushConfig().isPkLogEnable()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
            String fileName = LogUtils.getLogSavePath() + "/" + "agorasdk_" + format.format(new Date()) + ".log";
            LogUtil.D("agora sdk Qnlog file path:" + fileName);
            mWorkerThread.getRtcEngine().setLogFile(fileName);
        }

        // 直播频道
        mWorkerThread.getRtcEngine().setChannelProfile(1);
        SurfaceView remoteView = getInstance().getRemoteView(context);
        // The input source is 480 wide by 640 high, while the encoder below gets 640 by 480.
        addAgoraVideoInputSource(480, 640);
        mWorkerThread.getRtcEngine().enableVideo();
        enableLocalVideo(true);
        updateVideoEncodeConfig(640, 480);
        // 主播角色
        mWorkerThread.getRtcEngine().setClientRole(1);
        // 音频设置
        mWorkerThread.getRtcEngine().enableAudio();
        mWorkerThread.getRtcEngine().setAudioProfile(2, 1);
        // 开启双流模式
        mWorkerThread.getRtcEngine().enableDualStreamMode(true);
        return remoteView;
    }

    @Override
    public void updateHostLinkMicSettings(int width, int height) {
        mWorkerThread.getRtcEngine().setChannelProfile(1);
        addAgoraVideoInputSource(480, 640);
        mWorkerThread.getRtcEngine().enableVideo();
        enableLocalVideo(true);
        updateVideoEncodeConfig(width, height);
        mWorkerThread.getRtcEngine().setClientRole(1);
        // 音频设置
        mWorkerThread.getRtcEngine().enableAudio();
        mWorkerThread.getRtcEngine().setAudioProfile(2, 1);
        // 开启双流模式
        mWorkerThread.getRtcEngine().enableDualStreamMode(true);
    }

    @Override
    public void updateGuestLinkMicSettings() {
        mWorkerThread.getRtcEngine().setChannelProfile(1);
        mWorkerThread.getRtcEngine().enableVideo();
        enableLocalVideo(false);
        mWorkerThread.getRtcEngine().setClientRole(1);
        // 音频设置
        mWorkerThread.getRtcEngine().enableAudio();
        mWorkerThread.getRtcEngine().setAudioProfile(2, 1);
        // 开启双流模式
        mWorkerThread.getRtcEngine().enableDualStreamMode(true);
    }

    @Override
    public void releaseRemoteView() {
        mWorkerThread.getRtcEngine().setupRemoteVideo(null);
    }

    private void init() {
        initWorkerThread();
        initAsBroadcast();
    }

    /**
     * Synchronized and null-guarded so the thread is started once; waitForReady is called before
     * returning, so initAsBroadcast reaches getRtcEngine only afterwards.
     */
    private synchronized void initWorkerThread() {
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(ApplicationUtils.getApplication());
            mWorkerThread.start();
            mWorkerThread.waitForReady();
        }
    }

    private void initAsBroadcast() {
        mWorkerThread.getRtcEngine().setClientRole(1);
    }

    /**
     * Flips an NV21 frame upside down: each luma row moves to the mirrored row, then each
     * Width-byte interleaved chroma row is reversed the same way within the plane starting at
     * YSize. With Width 4 and Height 2, YSize is 8, luma rows 0 and 1 swap, and the single chroma
     * row at offset 8 stays in place. Columns keep their order.
     */
    void NV21_MirrorInputVideoSource(byte[] src, byte[] dst, int Width, int Height) {
        int YSize = Width * Height;
        int UVHeight = Height >> 1; // UVHeight = height / 2

        // Y
        for (int y = 0; y < Height; ++y) {
            System.arraycopy(src, Width * y, dst, Width * (Height - y - 1), Width);
        }

        // Height >> 1 floors, so an odd height such as 5 gives 2 chroma rows.
        for (int v = 0; v < UVHeight; ++v) {
            System.arraycopy(src, Width * v + YSize, dst, Width * (UVHeight - v - 1) + YSize, Width);
        }
    }

    private LiveTranscoding getMicLinkTranscoding(int uid, int width, int height) {
        LiveTranscoding.TranscodingUser singleUser = new LiveTranscoding.TranscodingUser();
        LiveTranscoding liveTranscoding = new LiveTranscoding();
        singleUser.uid = uid;
        singleUser.x = 0;
        singleUser.y = 0;
        singleUser.width = width;
        singleUser.height = height;
        singleUser.zOrder = 1;
        singleUser.audioChannel = 0;
        liveTranscoding.addUser(singleUser);
        liveTranscoding.width = width;
        liveTranscoding.height = height;
        liveTranscoding.videoBitrate = LIVE_TRANSCODING_BITRATE;
        liveTranscoding.videoFramerate = LIVE_TRANSCODING_FPS;
        liveTranscoding.lowLatency = true; // 减低延时
        return liveTranscoding;
    }

    /**
     * Splits the canvas into two equal-width, full-height halves: with width 640, each user is 320
     * wide, the first at x 0 and the second at x 320, both 480 high. An odd width leaves the last
     * column uncovered.
     */
    private LiveTranscoding getBattleTranscoding(int uid1, int uid2, int width, int height) {
        List<LiveTranscoding.TranscodingUser> users = new ArrayList<>();
        LogUtil.D("getBattleTranscoding width:" + width + ", height:" + height);
        LiveTranscoding.TranscodingUser singleUser1 = new LiveTranscoding.TranscodingUser();
        LiveTranscoding liveTranscoding = new LiveTranscoding();
        singleUser1.uid = uid1;
        singleUser1.x = 0;
        singleUser1.y = 0;
        singleUser1.width = width / 2;
        singleUser1.height = height;
        singleUser1.zOrder = 1;
        singleUser1.audioChannel = 0;
        users.add(singleUser1);

        LiveTranscoding.TranscodingUser singleUser2 = new LiveTranscoding.TranscodingUser();
        singleUser2.uid = uid2;
        singleUser2.x = width / 2;
        singleUser2.y = 0;
        singleUser2.width = width / 2;
        singleUser2.height = height;
        singleUser2.zOrder = 1;
        singleUser2.audioChannel = 0;
        users.add(singleUser2);

        liveTranscoding.setUsers(users);

        liveTranscoding.width = width;
        liveTranscoding.height = height;
        liveTranscoding.videoBitrate = LIVE_TRANSCODING_BITRATE + 400;
        liveTranscoding.videoFramerate = LIVE_TRANSCODING_FPS;
        liveTranscoding.lowLatency = true; // 减低延时
        LogUtil.D("liveTranscoding width:" + liveTranscoding.width + ", height:" + liveTranscoding.height);
        return liveTranscoding;
    }

    /**
     * The local uid fills the canvas, while the remote uid stays in the layout only as a fully
     * transparent 1 by 1 pixel at the origin, so only the local video is visible.
     */
    private LiveTranscoding getHostMicLinkTranscoding(int localUid, int remoteUid, int width, int height) {
        List<LiveTranscoding.TranscodingUser> users = new ArrayList<>();
        LiveTranscoding liveTranscoding = new LiveTranscoding();
        LogUtil.D(" hostrtc getHostMicLinkTranscoding width:" + width + ", height:" + height + ", local uid:" + localUid + ", remoteUid:" + remoteUid);
        LiveTranscoding.TranscodingUser singleUser1 = new LiveTranscoding.TranscodingUser();
        singleUser1.uid = localUid;
        singleUser1.x = 0;
        singleUser1.y = 0;
        singleUser1.width = width;
        singleUser1.height = height;
        singleUser1.zOrder = 1;
        singleUser1.audioChannel = 0;
        users.add(singleUser1);

        LiveTranscoding.TranscodingUser singleUser2 = new LiveTranscoding.TranscodingUser();
        singleUser2.uid = remoteUid;
        singleUser2.x = 0;
        singleUser2.y = 0;  // 透明看不到
        singleUser2.width = 1;
        singleUser2.height = 1;
        singleUser2.zOrder = 1;
        singleUser2.alpha = 0;
        singleUser2.audioChannel = 0;
        users.add(singleUser2);
        liveTranscoding.setUsers(users);

        liveTranscoding.width = width;
        liveTranscoding.height = height;
        liveTranscoding.videoBitrate = LIVE_TRANSCODING_BITRATE + 400;
        liveTranscoding.videoFramerate = LIVE_TRANSCODING_FPS;
        liveTranscoding.lowLatency = true; // 减低延时
        return liveTranscoding;
    }
}
