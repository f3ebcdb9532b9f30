// Stand-in for the PLDroid player SDK: video view without a decoder; start() on a set path reports rendering start (info 3), a missing path an error.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.HashMap;

public class PLVideoTextureView extends FrameLayout {
    public static final int ASPECT_RATIO_PAVED_PARENT = 4;
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int ERROR_CODE_OPEN_FAILED = -2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> metadata = new HashMap<>();
    private AVOptions options;
    private PLOnInfoListener onInfoListener;
    private PLOnErrorListener onErrorListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private int aspectRatio;
    private String videoPath;
    private boolean playing;
    private boolean started;
    private float volume = 1f;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The options are kept but never read, unlike the SDK, whose player applies them when it opens
     * a stream.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /**
     * This stub never calls the size listener, unlike the SDK, which reports each decoded video
     * size.
     */
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        videoPath = path;
    }

    public void start() {
        if (playing) return;
        if (videoPath == null || videoPath.isEmpty()) {
            handler.post(() -> {
                if (onErrorListener != null) onErrorListener.onError(ERROR_CODE_OPEN_FAILED);
            });
            return;
        }
        playing = true;
        if (!started) {
            started = true;
            handler.post(() -> {
                if (playing && onInfoListener != null) onInfoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only the left level is stored and no sound changes, unlike the SDK, which sets the player's
     * left and right volume.
     */
    public void setVolume(float left, float right) {
        volume = left;
    }

    public HashMap<String, String> getMetadata() {
        return metadata;
    }

    /** Nothing is decoded, so there is no bitrate or frame rate to report. */
    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }
}
