package com.valrotor.common_define.enums;

public enum RtcConnectType {
    /**
     * kRCTNil means no connection type and takes ordinal 0, ahead of audio and video.
     */
    kRCTNil,        // 无
    kRCTAudio,      // 音频
    kRCTVideo      // 视频
}
