// Stand-in for the Agora RTC SDK: keeps channel, role and publish state and reports it through the event handler; engines in this process joined to one channel see each other.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * No audio or video is captured, sent or received here. The engine only stores settings and raises
 * callbacks on its own single-thread executor, and channels exist only as a map inside this
 * process rather than on the SDK's servers.
 */
public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;
    private static final int ERR_NOT_IN_CHANNEL = -113;
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Random UIDS = new Random();

    private final IRtcEngineEventHandler handler;
    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor();
    private final Set<String> publishUrls = new LinkedHashSet<>();
    private String channel;
    private int uid;
    private int channelProfile;
    private int clientRole = IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE;
    private boolean videoEnabled;
    private boolean audioEnabled = true;
    private boolean localVideoEnabled = true;
    private boolean localAudioEnabled = true;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private boolean dualStream;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private LiveTranscoding transcoding;
    private VideoEncoderConfiguration encoderConfiguration;
    private IVideoSource videoSource;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<String, String> parameters = new HashMap<>();
    private String logFile;
    private int logFileSize;
    private int logFilter;
    private long joinTime;
    private long frames;

    private final IVideoFrameConsumer consumer = new IVideoFrameConsumer() {
        @Override
        public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
            onFrame(width, height);
        }

        @Override
        public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp,
                                        float[] matrix) {
            onFrame(width, height);
        }
    };

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void callback(Runnable runnable) {
        if (handler != null) callbackThread.execute(runnable);
    }

    private synchronized void onFrame(final int width, final int height) {
        if (frames++ == 0 && channel != null) {
            final int elapsed = (int) (System.currentTimeMillis() - joinTime);
            callback(() -> handler.onFirstLocalVideoFrame(width, height, elapsed));
        }
    }

    /**
     * The token and optionalInfo are ignored, a zero uid is replaced by a random positive one, and
     * every elapsed value reported is 0.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return ERR_INVALID_ARGUMENT;
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel != null) return ERR_REFUSED;
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + UIDS.nextInt(Integer.MAX_VALUE - 1);
            joinTime = System.currentTimeMillis();
            frames = 0;
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
        }
        final String joined = channel;
        final int myUid = uid;
        callback(() -> handler.onJoinChannelSuccess(joined, myUid, 0));
        if (videoSource != null) videoSource.onStart();
        for (final RtcEngine other : others) {
            if (other.clientRole == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER) {
                callback(() -> handler.onUserJoined(other.uid, 0));
            }
            if (clientRole == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER) {
                other.callback(() -> other.handler.onUserJoined(myUid, 0));
            }
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        final int myUid = uid;
        synchronized (CHANNELS) {
            if (channel == null) return 0;
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            others = new ArrayList<>(members);
            channel = null;
        }
        if (videoSource != null) videoSource.onStop();
        publishUrls.clear();
        if (clientRole == IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER) {
            for (final RtcEngine other : others) {
                other.callback(() -> other.handler.onUserOffline(myUid, 0));
            }
        }
        callback(() -> handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    /**
     * Empty here, whereas the SDK's destroy releases the engine and its resources.
     */
    public static void destroy() {
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        if (role != IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER
                && role != IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE) return ERR_INVALID_ARGUMENT;
        clientRole = role;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        parameters.put("audio.profile", profile + "/" + scenario);
        return 0;
    }

    /**
     * Only the latest string is kept and none of it is applied, unlike the SDK, which parses and
     * applies these settings.
     */
    public int setParameters(String params) {
        parameters.put("params", params);
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int setLogFileSize(int fileSizeInKBytes) {
        logFileSize = fileSizeInKBytes;
        return 0;
    }

    public int setLogFilter(int filter) {
        logFilter = filter;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStream = enabled;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return ERR_INVALID_ARGUMENT;
        recordingVolume = volume;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return ERR_INVALID_ARGUMENT;
        playbackVolume = volume;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        if (remote == null) {
            remoteCanvases.clear();
        } else {
            remoteCanvases.put(remote.uid, remote);
        }
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        if (videoSource != null) videoSource.onDispose();
        videoSource = source;
        if (source != null) {
            source.onInitialize(consumer);
            if (channel != null) source.onStart();
        }
        return true;
    }

    public int setLiveTranscoding(LiveTranscoding transcoding) {
        if (transcoding == null) return ERR_INVALID_ARGUMENT;
        this.transcoding = transcoding;
        return 0;
    }

    /** Publishing needs a joined channel as broadcaster; the outcome is reported through onStreamPublished. */
    public int addPublishStreamUrl(final String url, boolean transcodingEnabled) {
        if (url == null || url.isEmpty()) return ERR_INVALID_ARGUMENT;
        if (channel == null) return ERR_NOT_IN_CHANNEL;
        if (clientRole != IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER) return ERR_REFUSED;
        publishUrls.add(url);
        callback(() -> handler.onStreamPublished(url, 0));
        callback(() -> handler.onRtmpStreamingStateChanged(url, 2, 0));
        return 0;
    }

    public int removePublishStreamUrl(final String url) {
        if (url == null || url.isEmpty()) return ERR_INVALID_ARGUMENT;
        if (publishUrls.remove(url)) {
            callback(() -> handler.onStreamUnpublished(url));
            callback(() -> handler.onRtmpStreamingStateChanged(url, 0, 0));
        }
        return 0;
    }

    public int removePublishStreamUrl(String url, boolean transcodingEnabled) {
        return removePublishStreamUrl(url);
    }
}
