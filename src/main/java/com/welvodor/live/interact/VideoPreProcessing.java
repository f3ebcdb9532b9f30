/*
 * Declares native (JNI) methods that pass byte arrays, a ByteBuffer and result arrays to a library
 * that is loaded during class initialization.
 */
package com.welvodor.live.interact;

import java.nio.ByteBuffer;

public class VideoPreProcessing {
    static {
        // Loading here ensures the library is present before any native method runs.
        System.loadLibrary("apm-plugin-audio-video-preprocessing");
    }

    public native void enablePreProcessing(boolean enable);

    public native byte[] scale(byte[] buffer, int srcWidth, int srcHeight, byte[] dstBuf, int dstWidth, int dstHeight, int cameraType);

    public native byte[] getYuvData(ByteBuffer buffer, int len, int dataFormat, int cameraType, boolean isBuffer, int[] valid);

    public native int Savefile(byte[] yuv, int len, String path);

    public native byte[] getPcmData();

    public native void disconnect(int num);

}
