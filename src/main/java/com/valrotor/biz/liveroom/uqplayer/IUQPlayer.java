/*
 * Player contract for the live room: callers feed a stream with preload and start, or replace it
 * with switchStream, control it with pause, resume, mute and stopPlay, and receive buffering,
 * stall, first-frame, size and end events through nested listener interfaces, each registered by
 * its own setter.
 */
package com.valrotor.biz.liveroom.uqplayer;

import android.view.ViewGroup;
import android.widget.ImageView;

public interface IUQPlayer {

    interface OnInfoListener {
        /** 播放器返回的内容 */
        void onInfo(int event, int extra);
    }

    interface OnCartonListener {
        /** 卡顿
         *  @param elapsedTime 卡顿时间
         */
        void onCarton(long elapsedTime);
    }

    interface OnPlayerParamListener {
        /** 视频信息 */
        void onVideoFps(int fps);
        void onVideoBitrate(int kbps);
    }

    interface OnFrameListener {
        /**
         * In QKPlayer both arguments receive the same value, the milliseconds from start() to the
         * first rendered frame.
         */
        void onFirstFrame(long costTime, long totalTime);
    }

    interface OnPlayListener {
        /** 播放相关 */
        void onBufferStart();
        void onBufferEnd();
        void onVideoSizeChange(int width, int height);
    }

    /** 视频相关 */
    interface OnEndListener {
        /**
         * QKPlayer passes the error code on player errors and the completion value when playback
         * finishes.
         */
        void onEndEvent(int event);
    }


    void destroy();

    void stopPlay();

    void start();

    void resume();

    void pause();

    void preload(String url);

    void mute(boolean mute);

    /**
     * 设置视频填充是适配|填充
     *
     * @param adjustMode true填充  false适配
     * */
    void setAdjustMode(boolean adjustMode);

    void setOnCartonListener(OnCartonListener onCartonListener);

    void setOnPlayerParamListener(OnPlayerParamListener onPlayerParamListener);

    void setOnPlayListener(OnPlayListener onPlayListener);

    void setOnEndListener(OnEndListener onEndListener);

    void setOnFrameListener(OnFrameListener onFrameListener);

    void setImageCover(ImageView imageView);

    ViewGroup getVideoView();

    void showVideoView(boolean show);

    /**
     * 切换播放流
     */
    void switchStream(String url);

    String getServerIp();


}
