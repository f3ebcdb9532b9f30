// Stand-in for ijkplayer: no native decoder; keeps options and source, and prepareAsync reports prepared on the main thread.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private String dataSource;
    private Surface surface;
    private boolean playing;
    private boolean released;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    /** The loader is kept for the native libraries, which this stand-in does not have. */
    public IjkMediaPlayer(IjkLibLoader libLoader) {
    }

    /**
     * The body is empty in this stub, unlike ijkplayer, where this sets the log level of the
     * native player library.
     */
    public static void native_setLogLevel(int level) {
    }

    public static void setIjkLoger(Object logger) {
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * This stub only stores the listener and never calls it, unlike ijkplayer, which calls it when
     * the decoder reports the video size.
     */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setDisplayS(Surface surface) {
        this.surface = surface;
    }

    public void setDataSource(String path) {
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("empty data source");
        dataSource = path;
    }

    public void prepareAsync() {
        if (dataSource == null) throw new IllegalStateException("no data source");
        final String source = dataSource;
        mainHandler.post(() -> {
            if (released || !source.equals(dataSource)) return;
            Object startOnPrepared = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
            playing = startOnPrepared == null || !Long.valueOf(0).equals(startOnPrepared);
            if (onPreparedListener != null) onPreparedListener.onPrepared(IjkMediaPlayer.this);
        });
    }

    public void start() {
        playing = dataSource != null && !released;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        released = true;
        playing = false;
        dataSource = null;
        onPreparedListener = null;
        onVideoSizeChangedListener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * This stub only stores both values and plays no audio, unlike ijkplayer, which applies the
     * volume to its native audio output.
     */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    /** No frames are decoded, so the size is unknown. */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }
}
