// Stand-in for the Tencent live player SDK: accepts a stream URL and reports the begin and first-frame events (no decoding).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    static final int PLAY_EVT_PLAY_BEGIN = 2004;
    static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    static final int PLAY_TYPE_LIVE_RTMP = 0;
    static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private String url;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private boolean hardwareDecode;
    private int renderMode;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
        if (view != null) view.addVideoView();
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** Returns 0 when the URL matches the play type, -1 for an empty URL, -2 for a mismatch. */
    public int startPlay(final String playUrl, int playType) {
        if (playUrl == null || playUrl.isEmpty()) return -1;
        if (playType == PLAY_TYPE_LIVE_RTMP && !playUrl.startsWith("rtmp://")) return -2;
        if (playType == PLAY_TYPE_LIVE_FLV && !playUrl.startsWith("http")) return -2;
        url = playUrl;
        playing = true;
        paused = false;
        // Both events are posted at once, with no connection made, begin before first frame;
        // event() drops either one if stopPlay or another startPlay runs first.
        mainHandler.post(() -> event(playUrl, PLAY_EVT_PLAY_BEGIN));
        mainHandler.post(() -> event(playUrl, PLAY_EVT_RCV_FIRST_I_FRAME));
        return 0;
    }

    private void event(String playUrl, int event) {
        if (!playing || !playUrl.equals(url) || listener == null) return;
        Bundle param = new Bundle();
        param.putString("EVT_MSG", "event " + event);
        param.putLong("EVT_TIME", System.currentTimeMillis());
        listener.onPlayEvent(event, param);
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        if (clearLastFrame && playerView != null) playerView.removeVideoView();
        return 0;
    }

    /**
     * Only a flag is set here and nothing else changes, whereas the SDK player pauses the stream.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
