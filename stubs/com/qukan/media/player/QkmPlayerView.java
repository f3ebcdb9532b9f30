// Stand-in for the Qukan media player SDK: player view without a decoder; it tracks state and position, reports prepared/first-frame, a live stream's video size as the stream server gives it and each later change of it while it plays, and for on-demand files completes after the duration read from the file.
package com.qukan.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.qukan.media.player.utils.IQkmPlayer;

import java.io.File;
import java.util.HashMap;

public class QkmPlayerView extends FrameLayout {
    private static final int ERROR_NO_SOURCE = -1;
    private static final int ERROR_UNREADABLE_SOURCE = -2;
    private static String cachePath;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IQkmPlayer.OnErrorListener onErrorListener;
    private IQkmPlayer.OnInfoListener onInfoListener;
    private IQkmPlayer.OnRenderClickListener onRenderClickListener;
    private IQkmPlayer.PlayerMode playerMode = IQkmPlayer.PlayerMode.PLAYER_MODE_DEFAULT;
    private IQkmPlayer.AspectRatio aspectRatio = IQkmPlayer.AspectRatio.AR_ASPECT_FIT_PARENT;
    private IQkmPlayer.PlayState state = IQkmPlayer.PlayState.STATE_IDLE;
    private String videoPath;
    private String videoName;
    private boolean loop;
    /**
     * Volume and mute are only stored, since this stub plays no sound, unlike the SDK's player,
     * which outputs the stream's audio.
     */
    private float volume = 1f;
    private boolean muted;
    private long duration = -1;
    private long position;
    private long playingSince;
    private volatile int session;
    private int videoWidth;
    private int videoHeight;

    public QkmPlayerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (onRenderClickListener != null) onRenderClickListener.onRenderClick();
        });
    }

    public QkmPlayerView(Context context, AttributeSet attrs) {
        this(context);
    }

    public static void QkmRequestPlayerSDKService() {
    }

    public static void QkmSetScheduleDNSCache(String url) {
    }

    public static boolean QkmClearCache(Context context) {
        File dir = cachePath != null ? new File(cachePath) : null;
        if (dir == null || !dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        boolean ok = true;
        for (File f : files != null ? files : new File[0]) ok &= f.delete();
        return ok;
    }

    public QkmPlayerView QkmSetVerion(int version) {
        return this;
    }

    public QkmPlayerView QkmSetLogLevel(int level) {
        return this;
    }

    public QkmPlayerView QkmSetExtraInfo(String info) {
        return this;
    }

    public QkmPlayerView QkmSetPlayerMode(IQkmPlayer.PlayerMode mode) {
        playerMode = mode;
        return this;
    }

    public QkmPlayerView QkmEnableMediaCodec(boolean enable) {
        return this;
    }

    public void QkmSetForceUsingAndroidMediaPlayer(boolean force) {
    }

    public void QkmSetIsAlphaVideo(boolean alpha) {
    }

    public QkmPlayerView QkmSetAspectRatio(IQkmPlayer.AspectRatio ratio) {
        aspectRatio = ratio;
        return this;
    }

    public QkmPlayerView QkmSetLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public QkmPlayerView QkmSetVolume(float volume) {
        this.volume = volume;
        return this;
    }

    public void QkmInitPlayer() {
        state = IQkmPlayer.PlayState.STATE_IDLE;
    }

    public void QkmSetCachePath(String path) {
        cachePath = path;
    }

    public void QkmSetVideoName(String name) {
        videoName = name;
    }

    public String QkmGetVideoName() {
        return videoName;
    }

    public void QkmSetVideoPath(String path) {
        stop();
        videoPath = path;
        state = IQkmPlayer.PlayState.STATE_IDLE;
    }

    public String QkmGetVideoPath() {
        return videoPath;
    }

    public void setOnErrorListener(IQkmPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IQkmPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnRenderClickListener(IQkmPlayer.OnRenderClickListener listener) {
        onRenderClickListener = listener;
    }

    public void QkmPreload(String path, long durationMs) {
        QkmPreload(path, durationMs, 0);
    }

    public void QkmPreload(String path, long durationMs, long startPosMs) {
        QkmSetVideoPath(path);
        position = startPosMs;
        prepare(false);
    }

    public void QkmStart() {
        if (state == IQkmPlayer.PlayState.STATE_PREPARED || state == IQkmPlayer.PlayState.STATE_PAUSED) {
            play();
        } else if (state != IQkmPlayer.PlayState.STATE_PLAYING && state != IQkmPlayer.PlayState.STATE_PREPARING) {
            position = 0;
            prepare(true);
        }
    }

    public void QkmPause() {
        if (state != IQkmPlayer.PlayState.STATE_PLAYING) return;
        position = QkmGetCurrentPos();
        handler.removeCallbacksAndMessages(null);
        state = IQkmPlayer.PlayState.STATE_PAUSED;
    }

    public void QkmResume() {
        if (state == IQkmPlayer.PlayState.STATE_PAUSED) play();
    }

    public void QkmReconnect() {
        stop();
        position = 0;
        prepare(true);
    }

    public void QkmSeekTo(long pos) {
        if (onInfoListener != null) onInfoListener.onSeekStart((int) pos);
        boolean wasPlaying = state == IQkmPlayer.PlayState.STATE_PLAYING;
        if (wasPlaying) QkmPause();
        position = duration > 0 ? Math.min(pos, duration) : pos;
        if (wasPlaying) play();
        if (onInfoListener != null) onInfoListener.onSeekLoadComplete(0);
    }

    public void QkmReset() {
        stop();
        videoPath = null;
        duration = -1;
        state = IQkmPlayer.PlayState.STATE_IDLE;
    }

    public void QkmRelease() {
        QkmReset();
    }

    public void QkmDestroy() {
        QkmReset();
        onErrorListener = null;
        onInfoListener = null;
        onRenderClickListener = null;
    }

    public void QkmMute() {
        muted = true;
    }

    public void QkmUnMute() {
        muted = false;
    }

    public boolean QkmIsPlaying() {
        return state == IQkmPlayer.PlayState.STATE_PLAYING;
    }

    public IQkmPlayer.PlayState QkmGetCurState() {
        return state;
    }

    public long QkmGetCurrentPos() {
        long pos = position;
        if (state == IQkmPlayer.PlayState.STATE_PLAYING) pos += System.currentTimeMillis() - playingSince;
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    public long QkmGetDuration() {
        return Math.max(duration, 0);
    }

    /**
     * Progress is a fixed 0 or 1 chosen by state, where the SDK's player reports how much of the
     * stream it has buffered.
     */
    public float QkmGetCacheProgress() {
        return state == IQkmPlayer.PlayState.STATE_IDLE || state == IQkmPlayer.PlayState.STATE_ERROR ? 0f : 1f;
    }

    private boolean isLive() {
        return playerMode == IQkmPlayer.PlayerMode.PLAYER_MODE_LIVE_FLV;
    }

    private void stop() {
        session++;
        handler.removeCallbacksAndMessages(null);
        position = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    /** Live streams are prepared at once; on-demand sources first have their duration and size read. */
    private void prepare(final boolean startWhenPrepared) {
        final String path = videoPath;
        if (path == null || path.isEmpty()) {
            fail(ERROR_NO_SOURCE);
            return;
        }
        state = IQkmPlayer.PlayState.STATE_PREPARING;
        final int mySession = ++session;
        if (isLive()) {
            // the size the stream server gives for the stream ({"data":{"width","height"}}), if any, watched
            // for as long as this stream plays (e.g. a host's stream turning into a PK mix changes it)
            Thread watch = new Thread(() -> {
                for (boolean first = true; mySession == session; first = false) {
                    int[] size = new int[2];
                    // The URL's body is read as JSON to get a size, where the SDK's player opens
                    // the URL as an FLV stream and takes the size from its video.
                    try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(path).openStream(), "UTF-8")) {
                        org.json.JSONObject data = new org.json.JSONObject(in.useDelimiter("\\A").next()).optJSONObject("data");
                        size[0] = data != null ? data.optInt("width") : 0;
                        size[1] = data != null ? data.optInt("height") : 0;
                    } catch (Exception e) {
                        // no stream server to ask: plays on without a size
                    }
                    if (first) handler.post(() -> prepared(mySession, -1, size[0], size[1], startWhenPrepared));
                    else handler.post(() -> sizeChanged(mySession, size[0], size[1]));
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            watch.setDaemon(true);
            watch.start();
            return;
        }
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            long d = -1;
            int w = 0;
            int h = 0;
            try {
                if (path.startsWith("http")) retriever.setDataSource(path, new HashMap<String, String>());
                else retriever.setDataSource(path);
                d = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                w = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                h = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                d = -1;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to release
                }
            }
            final long fd = d;
            final int fw = w;
            final int fh = h;
            handler.post(() -> {
                if (fd <= 0) {
                    if (mySession == session) fail(ERROR_UNREADABLE_SOURCE);
                } else {
                    prepared(mySession, fd, fw, fh, startWhenPrepared);
                }
            });
        }).start();
    }

    private static long parse(String value) {
        try {
            return value != null ? Long.parseLong(value) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void prepared(int mySession, long d, int w, int h, boolean start) {
        if (mySession != session) return;
        duration = d;
        state = IQkmPlayer.PlayState.STATE_PREPARED;
        if (onInfoListener != null) onInfoListener.onPrepared();
        sizeChanged(mySession, w, h);
        if (start) play();
    }

    /** Reports a known size that differs from the last one reported. */
    private void sizeChanged(int mySession, int w, int h) {
        if (mySession != session || w <= 0 || h <= 0 || (w == videoWidth && h == videoHeight)) return;
        videoWidth = w;
        videoHeight = h;
        if (onInfoListener != null) onInfoListener.onVideoSizeChanged(w, h, 1, 1);
    }

    private void play() {
        boolean first = position == 0;
        state = IQkmPlayer.PlayState.STATE_PLAYING;
        playingSince = System.currentTimeMillis();
        if (first && onInfoListener != null) onInfoListener.onRenderStart();
        // Completion is a timer set from the file's duration, where the SDK's player completes
        // when decoding reaches the end of the stream.
        if (duration > 0) {
            final int mySession = session;
            handler.postDelayed(() -> complete(mySession), Math.max(0, duration - position));
        }
    }

    private void complete(int mySession) {
        if (mySession != session) return;
        position = duration;
        state = IQkmPlayer.PlayState.STATE_COMPLETED;
        if (onInfoListener != null) onInfoListener.onCompletion(loop, (int) duration);
        if (loop && state == IQkmPlayer.PlayState.STATE_COMPLETED) {
            position = 0;
            play();
        }
    }

    private void fail(int code) {
        state = IQkmPlayer.PlayState.STATE_ERROR;
        if (onErrorListener != null) onErrorListener.onError(code);
    }
}
