/*
 * AgoraManager is a lazily created singleton that drives one RtcEngine, reached through a
 * WorkerThread, for live streaming and link-mic sessions. getInstance builds the instance, starts
 * the worker thread, waits until it is ready and sets the broadcaster role, so every later call
 * can reach the engine. The settings methods (battle, host, guest, room) put the engine into a
 * mode and, except for the guest mode, install a fresh AgoraInputTextureSource. The app's camera
 * frames reach the engine only through that source, via consumeByteArrayFrame or
 * consumeTextureFrame. The transcoding methods build a LiveTranscoding layout with private
 * builders and hand it to setLiveTranscoding, which shapes the stream pushed to the URLs added
 * with addPushStreamUrl.
 */
package com.dravarix.qttlivevideo.agora;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.dravarix.qttlivevideo.TurboEnumerates;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.dravarix.qttlivevideo.VideoEvent;
import com.dravarix.qttlivevideo.utilities.SDKToolkit;
import com.valrotor.biz.agora.AgoraInputTextureSource;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.AgoraImage;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class AgoraManager implements IAgoraManager {
    private static final String TAG = "AgoraManager";
    public static volatile boolean IS_AGORA_DEBUG;
    /**
     * Floor bitrate for the anchor encoder config, 600 by default; setMinBitrate can only raise
     * it.
     */
    private static int minBitrate = 600;
    /**
     * Floor bitrate for the room encoder config; no method here changes it from 300.
     */
    private static int minRoomBitrate = 300;
    /**
     * Created once, under the class lock, by getInstance.
     */
    private static AgoraManager sInstance;
    private static final int LIVE_TRANSCODING_FPS = 15;
    private static final int LIVE_TRANSCODING_BITRATE = 1200;
    private static final int LIVE_TRANSCODING_ROOM_BITRATE = 600;
    /**
     * Battle layouts pass these two as (height, width), so the battle canvas is 640 wide and 480
     * tall.
     */
    public static final int DEFAULT_VIDEO_WIDTH = 480;
    public static final int DEFAULT_VIDEO_HEIGHT = 640;

    /**
     * Scratch buffer for mirrored NV21 frames, kept across frames so a new array is allocated only
     * when a larger frame arrives.
     */
    private byte[] mMirrorData;
    /**
     * Only stored and returned; the role set on the engine comes from the separate setClientRole
     * calls on RtcEngine.
     */
    private TurboEnumerates.TurboClientRole mRole = TurboEnumerates.TurboClientRole.TurboClientRoleAnchor;
    /**
     * Volatile so that a listener set on one thread is seen by log calls on the frame or worker
     * threads.
     */
    private volatile VideoEvent.OnLogListener mLogListener;
    /**
     * Set once by initWorkerThread; every engine call in this class goes through it.
     */
    private WorkerThread mWorkerThread;
    /**
     * Null until one of the settings methods calls addAgoraVideoInputSource; each such call
     * replaces it with a new source.
     */
    private AgoraInputTextureSource mVideoSource;

    /**
     * Private so that instances are only made by getInstance, which also runs init.
     */
    private AgoraManager() {
        Log.e("TurboEngine", "new AgoraManager()");
    }

    @Override
    public void enableLogForDebug() {
        // do nothing
    }

    @Override
    public void setDebug(boolean debug) {

        mWorkerThread.setDebug(debug);
    }

    @Override
    public void setClientRole(TurboEnumerates.TurboClientRole role) {
        mRole = role;
    }

    @Override
    public void setLogListener(VideoEvent.OnLogListener logListener) {
        this.mLogListener = logListener;
    }

    @Override
    public TurboEnumerates.TurboClientRole getClientRole() {
        return this.mRole;
    }


    /**
     * The class lock makes concurrent first calls create and initialise a single instance; the
     * first caller blocks until the worker thread reports ready.
     */
    public synchronized static IAgoraManager getInstance() {
        if (sInstance == null) {
            sInstance = new AgoraManager();
            sInstance.init();
        }
        return sInstance;
    }

    @Override
    public int joinChannel(String key, String channelId, int uid) {
        log("joinChannel token : " + key + " channelId : " + channelId + " uid : " + uid);
        // Returns the WorkerThread's result unchanged.
        return mWorkerThread.joinChannel(key, channelId, uid);
    }

    @Override
    public void leaveChannel() {
        Log.e("TurboEngine", "leaveChannel");
        log("leaveChannel");
        mWorkerThread.leaveChannel("");
    }

    @Override
    public void addAgoraEventListener(AgoraEventHandler handler) {

        // A null handler is ignored without logging.
        if (handler != null) {
            mWorkerThread.eventHandler().addEventHandler(handler);
            log("addAgoraEventListener");
        }
    }

    @Override
    public void removeAgoraEventListener(AgoraEventHandler handler) {
        if (handler != null) {
            mWorkerThread.eventHandler().removeEventHandler(handler);
            log("removeAgoraEventListener");
        }
    }
    String replaceProtocolHeader(String source){

        int colon = source.indexOf(':');
        if (colon >= 0) {
            String rtmp = "rtmp:" + source.substring(colon + 1);
            return rtmp;
        }
        return "";

    }


    @Override
    public void addPushStreamUrl(String pushUrl) {

        // Only URLs containing "qttrtc" anywhere are rewritten; any other URL is published as
        // given. The true argument publishes with transcoding enabled, so the layout set through
        // setLiveTranscoding applies.
        if (pushUrl.contains("qttrtc")) {
            pushUrl = replaceProtocolHeader(pushUrl);
        }
        mWorkerThread.getRtcEngine().addPublishStreamUrl(pushUrl, true);
        Log.e("TurboEngine", "addPushStreamUrl : " + pushUrl);

    }

    @Override
    public void removePushStreamUrl(String pushUrl) {
        Log.e("TurboEngine", "removePushStreamUrl url:" + pushUrl);
        log("removePushStreamUrl : " + pushUrl);
        // The URL is passed to the engine as given, with no protocol rewrite.
        mWorkerThread.getRtcEngine().removePublishStreamUrl(pushUrl);
    }

    @Override
    public void updateVideoEncodeConfig(int width, int height) {
        // Anchor encoding uses the caller's size at 15 fps, a 1200 kbps target, fixed portrait
        // orientation, and minBitrate as the floor.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(width, height),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                LIVE_TRANSCODING_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        configuration.minBitrate = minBitrate;
        mWorkerThread.getRtcEngine().setVideoEncoderConfiguration(configuration);
    }

    @Override
    public void updateRoomVideoEncodeConfig(int width, int height) {

        // Room encoding uses a 600 kbps target with a 300 kbps floor, half the anchor values.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                new VideoEncoderConfiguration.VideoDimensions(width, height),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                LIVE_TRANSCODING_ROOM_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        configuration.minBitrate = minRoomBitrate;
        mWorkerThread.getRtcEngine().setVideoEncoderConfiguration(configuration);

    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation) {
        // Frames are dropped silently until the source exists and its consumer is ready.
        if (agoraVideoCaptureReady() && mVideoSource != null && mVideoSource.mIVideoFrameConsumer != null) {
            // NV21 frames are handed on from mMirrorData after NV21_MirrorInputVideoSource; any
            // other format is passed through untouched.
            if (format == MediaIO.PixelFormat.NV21.intValue()) {
                // The buffer is reused across NV21 frames and grown when a larger frame arrives.
                if (mMirrorData == null || mMirrorData.length < data.length) {
                    mMirrorData = new byte[data.length];
                }
                NV21_MirrorInputVideoSource(data, mMirrorData, width, height, rotation);
                // The timestamp is the wall-clock time at hand-off, not the capture time.
                consumeByteArrayFrame(mMirrorData, format, width, height, rotation, System.currentTimeMillis());
            } else {
                consumeByteArrayFrame(data, format, width, height, rotation, System.currentTimeMillis());
            }
        }
    }

    /**
     * Runs under this instance's lock and the source's mConsumerLock, and checks the consumer
     * again inside them before delivering the frame.
     */
    private synchronized void consumeByteArrayFrame(byte[] data,
                                                    int format,
                                                    int width,
                                                    int height,
                                                    int rotation,
                                                    long timeStamp) {
        synchronized (mVideoSource.mConsumerLock) {
            if (mVideoSource != null && mVideoSource.mIVideoFrameConsumer != null) {
                mVideoSource.mIVideoFrameConsumer.consumeByteArrayFrame(data, format, width, height, rotation, timeStamp);
            }
        }
    }

    @Override
    public void consumeTextureFrame(
            int textureId, // The incoming on-screen texture ID
            int format, // The incoming on-screen texture ID format
            int width, // The incoming on-screen texture ID width
            int height, // The incoming on-screen texture ID height
            int rotation, // The incoming on-screen texture ID rotation
            long timeStamp, // In-bound frame's time stamp
            float[] matrix // In-bound frame's transform matrix
    ) {
        if (agoraVideoCaptureReady() && mVideoSource != null && mVideoSource.mIVideoFrameConsumer != null) {
            // The format and timeStamp parameters are not forwarded: the frame always goes on as
            // TEXTURE_2D, stamped with the current time.
            mVideoSource.mIVideoFrameConsumer.consumeTextureFrame(textureId, MediaIO.PixelFormat.TEXTURE_2D.intValue(), width, height, rotation, System.currentTimeMillis(), matrix);
        }
    }

    private boolean agoraVideoCaptureReady() {
        // All three conditions must hold; mVideoFrameConsumerReady alone is not enough if the
        // consumer reference is null.
        return mVideoSource != null && mVideoSource.mVideoFrameConsumerReady && mVideoSource.mIVideoFrameConsumer != null;
    }

    @Override
    public void addAgoraVideoInputSource(int width, int height) {

        // Each call replaces the previous source and registers the new one with the worker thread.
        // The source is declared as TEXTURE_2D, while consumeByteArrayFrame still passes each
        // frame's own format.
        mVideoSource = new AgoraInputTextureSource(null, width, height);
        mVideoSource.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
        mWorkerThread.setVideoSource(mVideoSource);
    }


    @Override
    public void setupRemoteVideo(SurfaceView surfaceView, int uid) {
        /*Setup remote video to render*/
        log("setupRemoteVideo");
        // RENDER_MODE_HIDDEN fills the view and crops whatever does not fit its aspect ratio.
        mWorkerThread.getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }


    @Override
    public void updateLiveTranscoding(List<Integer> userList, int width, int height, boolean isBattle) {

        // A null or empty list leaves the current layout in place.
        if (userList == null || userList.isEmpty()) {
            Log.e("TurboEngine", "invalid users input");
            return;
        }
        Log.e("TurboEngine", "qs updateLiveTranscoding size:" + userList.size() + " width:" + width + " height:" + height);
        LiveTranscoding transcoding;
        // One user gets a full-canvas layout. With two or more users, only the first two are used,
        // and which layout they get depends on isBattle.
        if (userList.size() == 1) {
            transcoding = getMicLinkTranscoding(userList.get(0), width, height);
            mWorkerThread.getRtcEngine().setLiveTranscoding(transcoding);
        } else {
            if (isBattle) {
                // The battle layout ignores the width and height arguments and always uses the
                // 640x480 canvas.
                transcoding = getBattleTranscoding(userList.get(0), userList.get(1), DEFAULT_VIDEO_HEIGHT, DEFAULT_VIDEO_WIDTH, false);
            } else {
                transcoding = getHostMicLinkTranscoding(userList.get(0), userList.get(1), width, height);
            }
            mWorkerThread.getRtcEngine().setLiveTranscoding(transcoding);
        }

    }

    @Override
    public void updateRoomLiveTranscoding(ArrayList<AgoraUser> agoraUsers, int width, int height, AgoraImage backgroundImage) {
        if (agoraUsers == null || agoraUsers.isEmpty() || agoraUsers.size() == 0) {
            Log.e("TurboEngine", "invalid agoraUsers input !! ");
            return;
        }
        Log.e("TurboEngine", "qs updateRoomLiveTranscoding size:" + agoraUsers.size() + " width:" + width + " height:" + height);
        log("updateRoomLiveTranscoding size:" + agoraUsers.size() + " width:" + width + " height:" + height);
        LiveTranscoding transcoding;
        // Each AgoraUser keeps its own position and size in the composite.
        transcoding = getRoomTranscoding(agoraUsers, width, height, backgroundImage);
        mWorkerThread.getRtcEngine().setLiveTranscoding(transcoding);

    }


    @Override
    public SurfaceView getRemoteView(Context context) {
        log("getRemoteView");
        // A static engine factory; the caller must later bind the view with setupRemoteVideo.
        return RtcEngine.CreateRendererView(context);
    }

    @Override
    public void releaseAgoraService(String pushUrl) {
        log("releaseAgoraService");
        // The push URL is removed before the channel is left.
        removePushStreamUrl(pushUrl);
        leaveChannel();
    }

    @Override
    public void disableLocalVideo() {
        // Delegates entirely to the worker thread's guest settings.
        mWorkerThread.updateGuestRtcSettings();
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        log("enableLocalVideo : " + enable);
        mWorkerThread.getRtcEngine().enableLocalVideo(enable);
    }

    @Override
    public void enableLocalAudio(boolean enable) {
        log("enableLocalAudio : " + enable);
        mWorkerThread.getRtcEngine().enableLocalAudio(enable);
    }

    @Override
    public void muteLocalAudioStream(boolean enable) {
        log("muteLocalAudioStream : " + enable);
        mWorkerThread.getRtcEngine().muteLocalAudioStream(enable);
    }

    @Override
    public void muteRemoteAudioStream(int localId, int remoteUid, boolean mute) {
        log("muteRemoteAudioStream localId: " + localId + " remoteId: " + remoteUid + " isMute: " + mute);
        // Muting sets playback volume to 0 and unmuting sets it to 150. The battle layout is then
        // rebuilt so that the remote user's audioChannel follows the mute flag.
        if (mute) {
            mWorkerThread.getRtcEngine().adjustPlaybackSignalVolume(0);
        } else {
            mWorkerThread.getRtcEngine().adjustPlaybackSignalVolume(150);
        }
        // localId goes on the left half and remoteUid on the right, on the 640x480 battle canvas.
        LiveTranscoding transcoding = getBattleTranscoding(localId, remoteUid, DEFAULT_VIDEO_HEIGHT, DEFAULT_VIDEO_WIDTH, mute);
        mWorkerThread.getRtcEngine().setLiveTranscoding(transcoding);
    }

    @Override
    public void enableAudioEffect(boolean enable) {
        log("enableAudioEffect : " + enable);
        // Sends the three engine parameters as separate JSON calls, all true when enabling and all
        // false otherwise.
        if (enable) {
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.aec\":true}");
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.ns\":true}");
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.agc\":true}");
        } else {
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.aec\":false}");
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.ns\":false}");
            mWorkerThread.getRtcEngine().setParameters("{\"che.audio.enable.agc\":false}");
        }
    }

    public static void setMinBitrate(int mMinbitrate) {
        // Only values above 600 are stored. For example, 800 is kept, while 500 or 600 leave the
        // current floor as it is, so a raised floor can't be brought back down to 600.
        if (mMinbitrate > 600) {
            minBitrate = mMinbitrate;
        }
    }


    @Override
    public SurfaceView updateBattleSettings(Context context, boolean mute) {
        // The log file is set only when the path is non-null and longer than one character. The
        // size argument 10 * 1024 is in KB for the engine.
        if (TurboRtcEngine.mRtcLogFile != null && TurboRtcEngine.mRtcLogFile != "" && TurboRtcEngine.mRtcLogFile.length() > 1) {
            int res = mWorkerThread.getRtcEngine().setLogFile(TurboRtcEngine.mRtcLogFile);
            mWorkerThread.getRtcEngine().setLogFileSize(10 * 1024);
            Log.e("TurboEngine", "mRtcEngine.setLogFile" + " res : " + res + " mRtcLogFile : " + TurboRtcEngine.mRtcLogFile);
        }
        mWorkerThread.getRtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // getInstance returns this same singleton here, since the instance already exists.
        SurfaceView surfaceView = getInstance().getRemoteView(context);
        // 给sdk 创建一个流和视屏的 输入
        addAgoraVideoInputSource(480, 640);
        // 激活视频
        mWorkerThread.getRtcEngine().enableVideo();
        // 激活本地视频
        enableLocalVideo(true);
        // 视频编码配置
        updateVideoEncodeConfig(DEFAULT_VIDEO_HEIGHT, DEFAULT_VIDEO_WIDTH);
        // 讲用户设置未主播
        mWorkerThread.getRtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        // 拉取声音
        mWorkerThread.getRtcEngine().enableAudio();
        // 声音质量和场景
        mWorkerThread.getRtcEngine().setAudioProfile(4, 3);
        // 设置录音音量
        mWorkerThread.getRtcEngine().adjustRecordingSignalVolume(150);
        // 设置播放音量
        mWorkerThread.getRtcEngine().adjustPlaybackSignalVolume(150);

        return surfaceView;
    }

    @Override
    public void updateHostLinkMicSettings(int width, int height) {
        // Same sequence as updateBattleSettings but without log-file setup or a remote view, and
        // the encoder uses the caller's size.
        mWorkerThread.getRtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        addAgoraVideoInputSource(480, 640);
        mWorkerThread.getRtcEngine().enableVideo();
        enableLocalVideo(true);
        updateVideoEncodeConfig(width, height);
        mWorkerThread.getRtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        mWorkerThread.getRtcEngine().enableAudio();
        mWorkerThread.getRtcEngine().setAudioProfile(4, 3);
        mWorkerThread.getRtcEngine().adjustRecordingSignalVolume(150);
        mWorkerThread.getRtcEngine().adjustPlaybackSignalVolume(150);
    }

    @Override
    public void updateGuestLinkMicSettings() {
        // The guest mode installs no input source and turns local video off while keeping the
        // broadcaster role and audio.
        mWorkerThread.getRtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mWorkerThread.getRtcEngine().enableVideo();
        enableLocalVideo(false);
        mWorkerThread.getRtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        mWorkerThread.getRtcEngine().enableAudio();
        mWorkerThread.getRtcEngine().setAudioProfile(4, 3);
        mWorkerThread.getRtcEngine().adjustRecordingSignalVolume(150);
        mWorkerThread.getRtcEngine().adjustPlaybackSignalVolume(150);
    }


    @Override
    public void updateRoomLinkMicSettings(int width, int height) {
        // The room mode uses the room encoder settings and the default audio profile and scenario,
        // and leaves both volumes unchanged.
        if (TurboRtcEngine.mRtcLogFile != null && TurboRtcEngine.mRtcLogFile != "" && TurboRtcEngine.mRtcLogFile.length() > 1) {
            int res = mWorkerThread.getRtcEngine().setLogFile(TurboRtcEngine.mRtcLogFile);
            mWorkerThread.getRtcEngine().setLogFileSize(10 * 1024);
            Log.e("TurboEngine", "mRtcEngine.setLogFile" + " res : " + res + " mRtcLogFile : " + TurboRtcEngine.mRtcLogFile);
        }
        log("updateRoomLinkMicSettings width : " + width + " height : " + height);
        mWorkerThread.getRtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        addAgoraVideoInputSource(480, 640);
        mWorkerThread.getRtcEngine().enableVideo();
        enableLocalVideo(true);
        // 视频画质配置
        updateRoomVideoEncodeConfig(width, height);
        mWorkerThread.getRtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);

        mWorkerThread.getRtcEngine().enableAudio();
        mWorkerThread.getRtcEngine().setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT);
    }




    @Override
    public void releaseRemoteView() {
        log("releaseRemoteView");
        // A null canvas unbinds the remote view set by setupRemoteVideo.
        mWorkerThread.getRtcEngine().setupRemoteVideo(null);
    }

    /**
     * The order matters: initAsBroadcast calls getRtcEngine, which needs the worker thread to be
     * started and ready.
     */
    private void init() {
        initWorkerThread();
        initAsBroadcast();
    }

    /**
     * waitForReady blocks the caller, the first getInstance caller, until the thread has its
     * engine.
     */
    private synchronized void initWorkerThread() {
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(SDKToolkit.getApplicationContext());
            mWorkerThread.start();
            mWorkerThread.waitForReady();
        }
    }

    private void initAsBroadcast() {
        /**
         * Enter as the broadcaster by default.
         */
        mWorkerThread.getRtcEngine().setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);

    }


    /**
     * Treats the buffer as NV21: a Y plane of width*height bytes, followed by height/2 rows of
     * interleaved VU, each row width bytes. At orientation 270 both planes are flipped top to
     * bottom; otherwise each row is copied to the same place. For a 4x4 frame, ySize is 16 and
     * uvRows is 2, so at 270 Y row 0 lands at offset 12 and VU row 0 at offset 16 lands at offset
     * 20. Both arrays must hold at least ySize + uvRows*width bytes.
     */
    void NV21_MirrorInputVideoSource(byte[] src, byte[] dst, int viewWidth, int viewHeight, int mOrientation) {
        int ySize = viewWidth * viewHeight;
        int uvRows = viewHeight >> 1;
        if (mOrientation == 270) {
            // Flip the Y plane and the interleaved VU plane row by row
            for (int y = 0; y < viewHeight; y++) {
                System.arraycopy(src, y * viewWidth, dst, (viewHeight - y - 1) * viewWidth, viewWidth);
            }
            for (int y = 0; y < uvRows; y++) {
                System.arraycopy(src, y * viewWidth + ySize, dst, (uvRows - y - 1) * viewWidth + ySize, viewWidth);
            }
        } else {
            for (int y = 0; y < viewHeight; y++) {
                int offset = y * viewWidth;
                System.arraycopy(src, offset, dst, offset, viewWidth);
            }
            for (int y = 0; y < uvRows; y++) {
                int offset = y * viewWidth + ySize;
                System.arraycopy(src, offset, dst, offset, viewWidth);
            }
        }
    }

    /**
     * Builds a single user covering the whole canvas, at 1200 kbps and 15 fps, with 48 kHz mono
     * audio.
     */
    private LiveTranscoding getMicLinkTranscoding(int uid, int width, int height) {
        LiveTranscoding.TranscodingUser user1 = new LiveTranscoding.TranscodingUser();
        LiveTranscoding transcoding = new LiveTranscoding();

        user1.uid = uid;
        user1.x = 0;
        user1.y = 0;
        user1.width = width;
        user1.height = height;
        user1.zOrder = 1;
        user1.audioChannel = 0;
        transcoding.addUser(user1);

        transcoding.width = width;
        transcoding.height = height;
        transcoding.videoBitrate = LIVE_TRANSCODING_BITRATE;
        transcoding.videoFramerate = LIVE_TRANSCODING_FPS;
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_48000;
        transcoding.audioChannels = 1;

        transcoding.lowLatency = true;

        return transcoding;
    }

    /**
     * Splits the canvas into two side-by-side halves of width/2. With width 640, each half is 320
     * wide and the second starts at x=320; an odd width leaves the last column empty.
     */
    private LiveTranscoding getBattleTranscoding(int uid, int uid2, int width, int height, boolean isMute) {
        ArrayList<LiveTranscoding.TranscodingUser> userArrayList = new ArrayList<>();

        Log.e("TurboEngine", "getBattleTranscoding width:" + width + ", height:" + height);
        LiveTranscoding.TranscodingUser user1 = new LiveTranscoding.TranscodingUser();

        LiveTranscoding transcoding = new LiveTranscoding();
        user1.uid = uid;
        user1.x = 0;
        user1.y = 0;
        user1.width = width / 2;
        user1.height = height;
        user1.zOrder = 1;
        user1.audioChannel = 0;
        userArrayList.add(user1);
        // add u2
        LiveTranscoding.TranscodingUser user2 = new LiveTranscoding.TranscodingUser();
        user2.uid = uid2;
        user2.x = width / 2;
        user2.y = 0;
        user2.width = width / 2;
        user2.height = height;
        user2.zOrder = 1;
        // Only the second user's audioChannel changes with isMute: 255 when muted, 0 otherwise.
        if (isMute) {
            user2.audioChannel = 255;
        } else {
            user2.audioChannel = 0;
        }
        userArrayList.add(user2);
        transcoding.setUsers(userArrayList);
        transcoding.width = width;
        transcoding.height = height;
        // The battle layout uses a fixed 1600 kbps, above the 1200 used for the single and room
        // layouts.
        transcoding.videoBitrate = 1600;
        transcoding.videoFramerate = LIVE_TRANSCODING_FPS;
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_48000;
        transcoding.audioChannels = 1;
        transcoding.lowLatency = true;
        Log.e("TurboEngine", "liveTranscoding width:" + transcoding.width + ", height:" + transcoding.height);
        return transcoding;
    }

    /**
     * The local user fills the canvas. The remote user is kept in the layout as a 1x1, fully
     * transparent region at the origin, so only the local video shows.
     */
    private LiveTranscoding getHostMicLinkTranscoding(int uid, int uid2, int width, int height) {
        ArrayList<LiveTranscoding.TranscodingUser> users = new ArrayList<>();
        LiveTranscoding transcoding = new LiveTranscoding();
        Log.e("TurboEngine", " hostrtc getHostMicLinkTranscoding width:" + width + ", height:" + height + ", local uid:" + uid + ", remoteUid:" + uid2);
        LiveTranscoding.TranscodingUser localUser = new LiveTranscoding.TranscodingUser();
        localUser.uid = uid;
        localUser.x = 0;
        localUser.y = 0;
        localUser.width = width;
        localUser.height = height;
        localUser.zOrder = 1;
        localUser.audioChannel = 0;
        users.add(localUser);

        LiveTranscoding.TranscodingUser remoteUser = new LiveTranscoding.TranscodingUser();
        remoteUser.uid = uid2;
        remoteUser.x = 0;
        remoteUser.y = 0;
        remoteUser.width = 1;
        remoteUser.height = 1;
        remoteUser.zOrder = 1;
        remoteUser.alpha = 0;
        remoteUser.audioChannel = 0;
        users.add(remoteUser);
        transcoding.setUsers(users);
        transcoding.width = width;
        transcoding.height = height;
        transcoding.videoBitrate = 1600;
        transcoding.videoFramerate = LIVE_TRANSCODING_FPS;
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_48000;
        transcoding.audioChannels = 1;
        transcoding.lowLatency = true;
        return transcoding;
    }

    /**
     * Copies each AgoraUser's uid and rectangle unchanged and gives every user zOrder 1 and
     * audioChannel 0. The background image is set only when one is given.
     */
    private LiveTranscoding getRoomTranscoding(ArrayList<AgoraUser> agoraUsers, int width, int height, AgoraImage backgroundImage) {
        ArrayList<LiveTranscoding.TranscodingUser> users = new ArrayList<>();
        LiveTranscoding transcoding = new LiveTranscoding();
        Log.e("TurboEngine", "room getRoomTranscoding width:" + width + ", height:" + height + ", list" + agoraUsers);
        log("getRoomTranscoding width:" + width + ", height:" + height + ", list" + agoraUsers);
        for (AgoraUser agoraUser : agoraUsers) {
            LiveTranscoding.TranscodingUser localUser = new LiveTranscoding.TranscodingUser();
            localUser.uid = agoraUser.uid;
            localUser.x = agoraUser.x;
            localUser.y = agoraUser.y;
            localUser.width = agoraUser.width;
            localUser.height = agoraUser.height;
            localUser.zOrder = 1;
            localUser.audioChannel = 0;
            users.add(localUser);
        }

        transcoding.setUsers(users);
        transcoding.width = width;
        transcoding.height = height;
        transcoding.videoBitrate = LIVE_TRANSCODING_BITRATE;
        transcoding.videoFramerate = LIVE_TRANSCODING_FPS;
        transcoding.audioSampleRate = LiveTranscoding.AudioSampleRateType.TYPE_48000;
        transcoding.audioChannels = 1;
        if (backgroundImage != null) {
            transcoding.backgroundImage = backgroundImage;
        }
        transcoding.lowLatency = true;
        return transcoding;
    }

    /**
     * Messages are dropped when no listener is set; otherwise they are sent at error level under
     * TAG.
     */
    private void log(String content) {
        if (mLogListener != null) {
            mLogListener.e(TAG, content);
        }
    }

}
