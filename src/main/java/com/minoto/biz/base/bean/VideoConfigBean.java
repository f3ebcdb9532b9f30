/*
 * Holds video, streaming and network feature codes as ints and turns itself into JSON with Gson.
 * Four private fields have no setter in this class, so they stay 0 unless filled from outside.
 * muteSwitch starts at 1.
 */
package com.minoto.biz.base.bean;

import com.google.gson.Gson;

/**
 * @description : 视频配置
 *
 */
public class VideoConfigBean {
    // 播放器 暂定 0 有流的 播放TXPlayer 1 没有流的播IJKPlayer
    private int playerAb;
    // 推流
    private int pushStreamAb;
    // 一起直播
    private int isYingjie;
    //网络检测开关
    private int networkCheck;
    //HTTPDNS开关
    private int isHttpdnsOpen;
    //是否开启推流同侧音频码率
    private int isOpenSameAudioRate;
    //背景音乐功能开关 只在音乐模式的一起直播不打开
    public int muteSwitch = 1;

    public int getNetworkCheck() {
        return networkCheck;
    }

    public int getHttpdnsOpen() {
        return isHttpdnsOpen;
    }

    public void setHttpdnsOpen(int httpOpen) {
        this.isHttpdnsOpen = httpOpen;
    }

    public int getIsYingjie() {
        return isYingjie;
    }

    public void setIsYingjie(int isYingjie) {
        this.isYingjie = isYingjie;
    }

    /**
     * True when playerAb is 0, which is also its default, so an unset config takes this branch.
     */
    public boolean isTXPlayer() {
        return playerAb == 0;
    }

    public int getAndroidPushStreamAb() {
        return pushStreamAb;
    }

    public int getIsOpenSameAudioRate() {
        return isOpenSameAudioRate;
    }

    /**
     * Builds a fresh Gson on each call; the JSON keys are the Java field names such as
     * isHttpdnsOpen, not the getter names.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
