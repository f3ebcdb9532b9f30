/*
 * The Java side of a native library loaded when the class is initialised. Its methods, all
 * implemented natively, process frame buffers given format, rotation and size values, return
 * processed bytes, or switch preprocessing on or off.
 */
package com.valrotor.live.codec;

import java.nio.ByteBuffer;

/**
 * 视频预处理
 */
public class VideoPreProcessing {

    static {
        System .loadLibrary("apm-plugin-video-preprocessing");
    }
    public native byte[] getYuvData(
                        ByteBuffer buffer,
                        int format,
                        int rotate,
                        int width,
                        boolean flag,
                        int[] params
    );

    public native void enablePreProcessing(boolean enable);

    public native byte[] getPcmData();

    public native byte[] scale(
            byte[] pDataIn,
            int src_rotation,
            int dst_rotation,
            int nX,
            int nY
    );

    public native void disconnect(
            int http_status
    );


}
