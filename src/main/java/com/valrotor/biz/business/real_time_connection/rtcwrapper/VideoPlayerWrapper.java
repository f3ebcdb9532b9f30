package com.valrotor.biz.business.real_time_connection.rtcwrapper;

import com.dravarix.qttlivevideo.VideoPlayer;

/**
 * Holds one VideoPlayer in a public field that callers can read or replace.
 */
public class  VideoPlayerWrapper {
    public VideoPlayer videoPlayer;

    public VideoPlayerWrapper(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
