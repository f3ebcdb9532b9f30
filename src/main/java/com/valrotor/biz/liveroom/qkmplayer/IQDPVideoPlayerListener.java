/*
 * Declares one flat callback interface covering most of the events that IQDPVideoPlayer splits
 * across separate listener interfaces.
 */
package com.valrotor.biz.liveroom.qkmplayer;

import com.qukan.media.player.QkmPlayData;

public interface IQDPVideoPlayerListener {

    void onPrepared();

    void onComplete();

    void onDownloadFinish();

    void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);

    void onMediaInfoRenderingStart();

    /**
     * These two callbacks, carrying a QkmPlayData or an int, have no counterpart among
     * IQDPVideoPlayer's listener interfaces.
     */
    void onMediaInfoPlayDataFirstVidFrameRenderTM(QkmPlayData data);

    void onMediaInfoPlayDataPlayCatonStop(int dl);

    void onMediaInfoBufferingStart();

    void onMediaInfoBufferingEnd();
    void onMediaInfoBufferingUpdate();

    void onMediaInfoSeekComplete();

    void onMediaInfoDecodedStart();

    void onRenderViewClicked();

    void onRenderViewTouched();

    void onMediaError(int what, int extra);
}
