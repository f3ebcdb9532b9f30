package com.dravarix.qttlivevideo.quality;

import com.dravarix.qttlivevideo.VideoEngine;

/**
 * Java side of the native push quality monitor: the engine tells it about the stream and device,
 * and reads back the live send statistics.
 */
public class QualityAssurance {
    static {
        VideoEngine.loadLibraries();
    }

    public static native void changeLogType(int type);

    public static native void setAdaptString(String adapt);

    public static native void setStreamURL(boolean isPush, String url, String realUrl, String serverInfo, boolean isRetry);

    public static native void setPushResolutionLevel(int level);

    /** 1 with a wired headset, else 0. */
    public static native void setHeadset(int type);

    public static native int getCaptureFrameRate();

    /** Bits per second. */
    public static native int getSendVideoBitrate();

    /** Bits per second. */
    public static native int getSendAudioBitrate();
}
