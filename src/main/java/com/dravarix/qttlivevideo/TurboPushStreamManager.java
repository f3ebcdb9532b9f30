package com.dravarix.qttlivevideo;

import android.text.TextUtils;

import com.valrotor.biz.business.real_time_connection.rtcwrapper.VideoPlayerWrapper;

/**
 * Plays one remote mic-link stream at a time through the given player.
 */
public class TurboPushStreamManager {
    private static final TurboPushStreamManager INSTANCE = new TurboPushStreamManager();
    private VideoPlayerWrapper mPlaying;

    public static TurboPushStreamManager getInstance() {
        return INSTANCE;
    }

    /** Stops the stream playing before, then starts url (or the player's own url when empty). */
    public synchronized void startPlay(String url, VideoPlayerWrapper player) {
        if (player == null || player.videoPlayer == null) {
            return;
        }
        if (mPlaying != null && mPlaying != player) {
            stopPlay();
        }
        if (!TextUtils.isEmpty(url)) {
            player.videoPlayer.setStreamUrl(url);
        }
        player.videoPlayer.start();
        mPlaying = player;
    }

    public synchronized void stopPlay() {
        if (mPlaying != null && mPlaying.videoPlayer != null) {
            mPlaying.videoPlayer.stop();
        }
        mPlaying = null;
    }
}
