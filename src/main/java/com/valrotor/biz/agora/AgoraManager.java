/*
 * Wraps one RTC engine, owned by a worker thread, behind IAgoraManager. getInstance builds the
 * object lazily, starts the thread, waits until it is ready and sets the client role before any
 * other call reaches the engine. The battle, host and guest setup methods configure channel
 * profile, video source, encoder and audio on that engine. updateLiveTranscoding then picks a
 * mixing layout from the uid list. Frames arrive through consumeByteArrayFrame; NV21 frames are
 * row-copied into a reused buffer, flipped when rotation is 270, and passed to the consumer of the
 * current AgoraInputTextureSource.
 */
package com.valrotor.biz.agora;

import android.content.Context;
import android.view.SurfaceView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.upload.QuLogUploadUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AgoraManager implements IAgoraManager {
    private static final String TAG = "AgoraManager";

    /**
     * Created lazily in getInstance under the class lock; no code in this class clears it.
     */
    private static AgoraManager sInstance=null;

    /**
     * Floor passed as config.minBitrate in updateVideoEncodeConfig. Being static, a value raised
     * through setMinBitrate applies to every later encoder update.
     */
    private static int minBitrate = 600;

    private WorkerThread mWorkerThread;

    /**
     * Current custom video input, replaced on each addAgoraVideoInputSource call. Its ready flag
     * and consumer decide whether frames are delivered.
     */
    private AgoraInputTextureSource mVideoSource;

    /**
     * Scratch buffer for NV21 frames. It is reused across frames and reallocated only when an
     * incoming array is longer, so its length may exceed the current frame.
     */
    private byte[] mMirrorData;

    /**
     * Target bitrate for both the encoder config and the single-user mix; the two-user layouts use
     * 1600 instead.
     */
    private static final int LIVE_TRANSCODING_BITRATE = 1200;
    private static final int LIVE_TRANSCODING_FPS = 15;

    private AgoraManager() {
    }

    /**
     * Synchronized so concurrent first callers create exactly one instance. init runs inside the
     * lock, so callers get the instance only after the worker thread is started and ready.
     */
    public static synchronized IAgoraManager getInstance(){
        if (sInstance == null){
            sInstance = new AgoraManager();
            sInstance.init();
        }
        return sInstance;
    }

    @Override
    public int joinChannel(String accessToken, String channel, int uid) {
        return mWorkerThread.joinChannel(accessToken, channel, uid);
    }

    @Override
    public void leaveChannel() {
        QuLogUtils.d("leaveChannel");
        mWorkerThread.leaveChannel("");
    }

    @Override
    public void addAgoraEventListener(AgoraEventHandler eventListener) {
        if (eventListener != null) {
            mWorkerThread.eventHandler().addEventHandler(eventListener);
        }
    }

    @Override
    public void removeAgoraEventListener(AgoraEventHandler eventListener) {
        if (eventListener != null) {
            mWorkerThread.eventHandler().removeEventHandler(eventListener);
        }
    }

    @Override
    public void addPushStreamUrl(String url) {
        // The second argument enables transcoding for this URL, so the layout set by
        // updateLiveTranscoding applies to what is pushed there.
        mWorkerThread.getRtcEngine().addPublishStreamUrl(url, true);
    }

    @Override
    public void removePushStreamUrl(String url) {
        QuLogUtils.d("removePushStreamUrl url:" + url);
        mWorkerThread.getRtcEngine().removePublishStreamUrl(url);
    }

    @Override
    public void updateVideoEncodeConfig(int videoWidth, int videoHeight) {
        // Frame rate and orientation are fixed and the target is LIVE_TRANSCODING_BITRATE; only
        // the dimensions vary per call, for example 640x480 from updateBattleSettings.
        final VideoEncoderConfiguration config = new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(videoWidth, videoHeight),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                LIVE_TRANSCODING_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        // Set after construction because the constructor takes no minimum. With the default floor
        // this gives 600 against a 1200 target.
        config.minBitrate = minBitrate;
        mWorkerThread.getRtcEngine().setVideoEncoderConfiguration(config);
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation){
        // Frames are dropped until the source's capturer has started and a consumer is attached,
        // so frames sent before setup or after stop are lost.
        if (!agoraVideoCaptureReady()) {
            return;
        }

        // Checked again because the capturer callbacks can clear the consumer at any time between
        // calls.
        if (mVideoSource == null || mVideoSource.mIVideoFrameConsumer == null) {
            return;
        }

        // NV21 frames are copied into a reused buffer, grown when a larger frame arrives.
        if (format == MediaIO.PixelFormat.NV21.intValue()) {
            // Example: for a 460800-byte array (480x640 NV21), the buffer is allocated once at
            // that size and reused until a longer array arrives.
            if (mMirrorData == null || mMirrorData.length < data.length) {
                mMirrorData = new byte[data.length];
            }

            // The caller's array is not modified; the copy in mMirrorData is what gets sent.
            NV21_MirrorInputVideoSource(data, mMirrorData, width, height, rotation);
            // The timestamp is the wall-clock time at hand-off, not the capture time.
            consumeByteArrayFrame(mMirrorData, MediaIO.PixelFormat.NV21.intValue(), width, height, rotation, System.currentTimeMillis());
        } else {
            consumeByteArrayFrame(data, format, width, height, rotation, System.currentTimeMillis());
        }
    }

    /**
     * Holding the consumer lock keeps delivery from overlapping onCapturerOpened or
     * onCapturerClosed while they swap the consumer. The inner null check covers a close that
     * happened after the caller's checks.
     */
    synchronized private void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp){
        synchronized (mVideoSource.mConsumerLock) {
            if (mVideoSource != null && mVideoSource.mIVideoFrameConsumer != null) {
                mVideoSource.mIVideoFrameConsumer.consumeByteArrayFrame(data, format, width, height, rotation, timestamp);
            }
        }
    }

    private boolean agoraVideoCaptureReady(){
        return mVideoSource != null && mVideoSource.mVideoFrameConsumerReady && mVideoSource.mIVideoFrameConsumer != null;
    }

    @Override
    public void addAgoraVideoInputSource(int videoWidth, int videoHeight) {
        // Each call builds a new source with no shared GL context and hands it to the worker. The
        // previous source is dropped, and frames reach whichever consumer the new source gets when
        // its capturer opens.
        mVideoSource = new AgoraInputTextureSource(null,videoWidth,videoHeight);
        // NV21 is the format that consumeByteArrayFrame mirrors before delivery.
        mVideoSource.setPixelFormat(MediaIO.PixelFormat.NV21);
        mWorkerThread.setVideoSource(mVideoSource);
    }

    @Override
    public void setupRemoteVideo(SurfaceView surfaceView, int uid) {
        mWorkerThread.getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    @Override
    public void updateLiveTranscoding(List<Integer> users, int width, int height, boolean pkStatus) {
        // Null or empty lists are logged and ignored, so no new layout is set.
        if(users == null || users.isEmpty()){
            QuLogUtils.d("invalid users input");
            return;
        }
        QuLogUtils.d("qs updateLiveTranscoding size:" + users.size() + " width:" + width + " height:" + height);
        // A single uid gives a full-canvas layout at the given size. With two or more uids, only
        // the first two are used and any others are ignored.
        if(users.size()  == 1){
            //主播
            mWorkerThread.getRtcEngine().setLiveTranscoding(getMicLinkTranscoding(users.get(0), width, height));
        }else{
            if(pkStatus){
                // Battle mode ignores width and height and mixes at 640x480, with each user in a
                // 320x480 half.
                mWorkerThread.getRtcEngine().setLiveTranscoding(getBattleTranscoding(users.get(0), users.get(1), 640, 480));
            }else{
                // Otherwise the first uid keeps the full canvas at the requested size.
                mWorkerThread.getRtcEngine().setLiveTranscoding(getHostMicLinkTranscoding(users.get(0), users.get(1), width, height));
            }
        }
    }

    @Override
    public void muteAllRemote(boolean isMute) {
        mWorkerThread.getRtcEngine().muteAllRemoteAudioStreams(isMute);
    }

    @Override
    public SurfaceView getRemoteView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    @Override
    public void releaseAgoraService(String pushUrl) {
        // The push URL is removed before leaving, while the engine is still in the channel.
        removePushStreamUrl(pushUrl);
        leaveChannel();
    }

    @Override
    public void disableLocalVideo() {
        mWorkerThread.updateGuestRtcSettings();
    }

    @Override
    public void enableLocalVideo(boolean enabled) {
        mWorkerThread.getRtcEngine().enableLocalVideo(enabled);
    }

    @Override
    public void enableLogForDebug() {
    }

    @Override
    public void enableAudioEffect(boolean enabled) {
        if(enabled){
            // All three engine audio switches are set together to the same value, with one
            // setParameters call each.
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.aec\":true}");
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.ns\":true}");
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.agc\":true}");
        }else{
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.aec\":false}");
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.ns\":false}");
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.agc\":false}");
        }
    }

    public static void setMinBitrate(int bitrate){
        // Values of 600 or below are ignored: 500 keeps the current floor while 800 replaces it.
        // Once raised, the floor cannot return to 600 or below.
        if(bitrate > 600){
            minBitrate = bitrate;
        }
    }

    @Override
    public SurfaceView updateBattleSettings(Context context) {

        // Log filter 15 is applied first, before any log file is chosen.
        mWorkerThread.getRtcEngine().setLogFilter(15);

        // When the start manager's push config enables PK logging, engine logs go to a new file in
        // the PK log directory, named to the minute as agorasdk_<yyyy-MM-dd-HH-mm>.log. A missing
        // directory is created first.
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (startManager != null && startManager.getPushConfig() != null) {
            if (startManager.getPushConfig().isPkLogEnable()) {
                String timeTxt = new SimpleDateFormat("yyyy-MM-dd-HH-mm").format(new Date());
                String pkPath = QuLogUploadUtils.getPkLogPath();
                File file = new File(pkPath);
                if(!file.exists()){
                    file.mkdirs();
                }
                String path = pkPath + "/agorasdk_" + timeTxt + ".log";
                QuLogUtils.d("agora sdk Qnlog file path:" + path);
                mWorkerThread.getRtcEngine().setLogFile(path);
            }
        }

        mWorkerThread.getRtcEngine().setChannelProfile(1);
        // The remote render view is created through the singleton before the engine settings and
        // is returned to the caller.
        SurfaceView mediaView = AgoraManager.getInstance().getRemoteView(context);
        // The input source is fixed at 480x640 and the encoder at 640x480 below, whatever the
        // caller's layout.
        addAgoraVideoInputSource(480, 640);
        mWorkerThread.getRtcEngine().enableVideo();
        enableLocalVideo(true);
        updateVideoEncodeConfig(640, 480);
        mWorkerThread.getRtcEngine().setClientRole(1);

        mWorkerThread.getRtcEngine().enableAudio();
        // Same audio profile and volume level 150 as the host and guest setups.
        mWorkerThread.getRtcEngine().setAudioProfile(4, 3);
        mWorkerThread.getRtcEngine().adjustRecordingSignalVolume(150);
        mWorkerThread.getRtcEngine().adjustPlaybackSignalVolume(150);

        mWorkerThread.getRtcEngine().enableDualStreamMode(true);

        return mediaView;
    }

    @Override
    public void updateHostLinkMicSettings(int videoWidth, int videoHeight) {
        // Same sequence as updateBattleSettings, without log setup or a remote view. The encoder
        // is sized by the caller while the input source stays 480x640.
        mWorkerThread.getRtcEngine().setChannelProfile(1);
        addAgoraVideoInputSource(480, 640);
        mWorkerThread.getRtcEngine().enableVideo();
        enableLocalVideo(true);
        updateVideoEncodeConfig(videoWidth, videoHeight);
        mWorkerThread.getRtcEngine().setClientRole(1);

        mWorkerThread.getRtcEngine().enableAudio();
        mWorkerThread.getRtcEngine().setAudioProfile(4, 3);
        mWorkerThread.getRtcEngine().adjustRecordingSignalVolume(150);
        mWorkerThread.getRtcEngine().adjustPlaybackSignalVolume(150);
        mWorkerThread.getRtcEngine().enableDualStreamMode(true);
    }

    @Override
    public void updateGuestLinkMicSettings() {
        // The guest setup installs no input source and turns local video off, but still enables
        // video on the engine.
        mWorkerThread.getRtcEngine().setChannelProfile(1);
        mWorkerThread.getRtcEngine().enableVideo();
        enableLocalVideo(false);
        mWorkerThread.getRtcEngine().setClientRole(1);
        mWorkerThread.getRtcEngine().enableAudio();
        mWorkerThread.getRtcEngine().setAudioProfile(4, 3);
        mWorkerThread.getRtcEngine().adjustRecordingSignalVolume(150);
        mWorkerThread.getRtcEngine().adjustPlaybackSignalVolume(150);
        mWorkerThread.getRtcEngine().enableDualStreamMode(true);
    }

    @Override
    public void releaseRemoteView(){
        mWorkerThread.getRtcEngine().setupRemoteVideo(null);
    }

    /**
     * Order matters: the worker thread must be ready before initAsBroadcast reaches its engine.
     */
    private void init() {
        initWorkerThread();
        initAsBroadcast();
    }

    /**
     * A repeat call keeps the existing thread. waitForReady blocks the caller until the worker
     * reports ready.
     */
    synchronized private void initWorkerThread() {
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
     * Copies a width x height NV21 frame into output. When rotation is 270 it reverses the row
     * order of the Y plane and, separately, of the interleaved VU plane; otherwise it copies rows
     * unchanged. Both arrays must hold at least width*height*3/2 bytes.
     */
    void NV21_MirrorInputVideoSource(byte[] input, byte[] output, int width, int height, int rotation) {
        int i, j;
        int Y = 0;
        // UV is the byte offset where the interleaved plane starts; that plane has height/2 rows
        // of width bytes each.
        int UV = width * height;

        int yHeight = height;
        int uvHeight = height >> 1;
        int rotateRotation = 270;

        // Example with width 4 and height 4: Y rows 0..3 land on rows 3..0. The two VU rows
        // starting at byte 16 swap, with row 0 written at offset 20 and row 1 at offset 16.
        if (rotation == rotateRotation) {
            for (j = 0; j < yHeight; j++) {
                java.lang.System.arraycopy(
                        input,
                        j * width,
                        output,
                        (yHeight - j - 1) * width,
                        width);
            }

            for (j = 0; j < uvHeight; j++) {
                java.lang.System.arraycopy(
                        input,
                        UV + j * width,
                        output,
                        UV + (uvHeight - j - 1) * width,
                        width);
            }
        } else {
            // Other rotations copy each plane row by row in place, which is the same as one
            // straight copy of the Y and UV bytes.
            for (j = 0; j < yHeight; j++) {
                java.lang.System.arraycopy(input, Y + j * width, output, Y + j * width, width);
            }

            for (j = 0; j < uvHeight; j++) {
                java.lang.System.arraycopy(input, UV + j * width, output, UV + j * width, width);
            }
        }
    }

    /**
     * Single-user mix: the uid fills the whole width x height canvas at LIVE_TRANSCODING_BITRATE
     * and LIVE_TRANSCODING_FPS, with low latency on.
     */
    private LiveTranscoding getMicLinkTranscoding(int uid, int width, int height) {
        LiveTranscoding transcoding = null;
        LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
        transcoding = new LiveTranscoding();

        user.uid = uid;
        user.x = 0;
        user.y = 0;
        user.width = width;
        user.height = height;
        user.zOrder = 1;
        user.audioChannel = 0;
        transcoding.addUser(user);
        transcoding.width = width;
        transcoding.height = height;

        transcoding.videoBitrate = LIVE_TRANSCODING_BITRATE;
        transcoding.videoFramerate = LIVE_TRANSCODING_FPS;
        transcoding.lowLatency = true;

        // When the start manager enables the same audio rate, the mix switches to one audio
        // channel at 48 kHz; otherwise the engine defaults stay.
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if(startManager != null && startManager.isOpenSameAudioRate()){
            transcoding.audioChannels = 1;
            transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_48000;
        }
        return transcoding;
    }

    /**
     * Passes false for the flag, so the remote user keeps audioChannel 0.
     */
    private LiveTranscoding getBattleTranscoding(int localUid, int remoteUid, int width, int height){
        return getBattleTranscoding(localUid, remoteUid, width, height, false);
    }

    private LiveTranscoding getBattleTranscoding(int localUid, int remoteUid, int width, int height, boolean mLocalAudioStreamActive){
        ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<LiveTranscoding.TranscodingUser>();
        LiveTranscoding.TranscodingUser user;
        LiveTranscoding transcoding = null;
        QuLogUtils.d("getBattleTranscoding width:" + width + ", height:" + height);

        user = new LiveTranscoding.TranscodingUser();
        transcoding = new LiveTranscoding();

        user.uid = localUid;
        user.x = 0;
        user.y = 0;
        // The local user takes the left half: for 640x480 that is x 0, width 320, height 480.
        // Integer division drops a pixel when the width is odd.
        user.width = width / 2;
        user.height = height;
        user.zOrder = 1;
        user.audioChannel = 0;
        transcodingUsers.add(user);

        // If both uids are equal, only the local tile is added and the right half stays empty.
        if(remoteUid != localUid) {
            user = new LiveTranscoding.TranscodingUser();
            user.uid = remoteUid;
            // The remote user starts at width/2, for example x 320 on a 640-wide canvas.
            user.x = width / 2;
            user.y = 0;
            user.width = width / 2;
            user.height = height;
            user.zOrder = 1;

            // The flag changes only the remote user's audioChannel: 255 when set, 0 otherwise.
            if (mLocalAudioStreamActive) {
                user.audioChannel = 255;
            } else {
                user.audioChannel = 0;
            }

            transcodingUsers.add(user);
        }

        transcoding.setUsers(transcodingUsers);
        transcoding.width = width;
        transcoding.height = height;

        // Two-user layouts use a fixed 1600 instead of LIVE_TRANSCODING_BITRATE.
        transcoding.videoBitrate = 1600;
        transcoding.videoFramerate = LIVE_TRANSCODING_FPS;
        transcoding.lowLatency = true;

        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if(startManager != null && startManager.isOpenSameAudioRate()){
            transcoding.audioChannels = 1;
            transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_48000;
        }

        QuLogUtils.d("liveTranscoding width:" + transcoding.width+ ", height:" + transcoding.height);

        return transcoding;
    }

    /**
     * Host link-mic mix: the local uid fills the canvas and the remote uid is added second. Unlike
     * the other two layouts, the same-audio-rate setting is not applied here.
     */
    private LiveTranscoding getHostMicLinkTranscoding(int localUid, int remoteUid, int width, int height){
        ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<LiveTranscoding.TranscodingUser>();
        LiveTranscoding.TranscodingUser user;
        LiveTranscoding transcoding = null;

        transcoding = new LiveTranscoding();


        QuLogUtils.d(" hostrtc getHostMicLinkTranscoding width:" + width + ", height:" + height+", local uid:"+localUid+", remoteUid:"+remoteUid);

        user = new LiveTranscoding.TranscodingUser();
        user.uid = localUid;
        user.x = 0;
        user.y = 0;
        user.width = width;
        user.height = height;
        user.zOrder = 1;

        user.audioChannel = 0;
        transcodingUsers.add(user);

        // remote user is mixed as an invisible 1x1 region, audio only
        user = new LiveTranscoding.TranscodingUser();
        user.uid = remoteUid;
        user.x = 0;
        user.y = 0;
        user.width = 1;
        user.height = 1;
        user.zOrder = 1;
        user.alpha = 0.0f;
        user.audioChannel = 0;
        transcodingUsers.add(user);

        transcoding.setUsers(transcodingUsers);
        transcoding.width = width;
        transcoding.height = height;

        transcoding.videoBitrate = 1600;
        transcoding.videoFramerate = LIVE_TRANSCODING_FPS;
        transcoding.lowLatency = true;
        return transcoding;
    }

}
