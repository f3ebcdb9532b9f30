/*
 * Holds one VideoPlayer and forwards surface and stream-url calls to it; once destory clears the
 * reference, those calls do nothing or return null.
 */
package com.valrotor.biz.business.real_time_connection.rtcwrapper;

import android.view.Surface;

import com.dravarix.qttlivevideo.VideoPlayer;

public class  VideoPlayerWrapper {
    public VideoPlayer videoPlayer;

    public VideoPlayerWrapper(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * If no player is held, the surface is dropped without any effect.
     */
    public void setSurface(Surface surface) {
        if (videoPlayer != null) {
            videoPlayer.setDisplay(surface);
        }
    }

    public String getPlayUrl() {
        return videoPlayer == null ? null : videoPlayer.getStreamUrl();
    }

    /** Drops the player; stop it (TurboPushStreamManager.stopPlay) first. */
    public void destory() {
        videoPlayer = null;
    }
}
