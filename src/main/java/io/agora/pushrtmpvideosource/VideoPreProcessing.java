/*
 * Declares native methods that exchange arrays and a ByteBuffer with a library that is loaded
 * during class initialization.
 */
package io.agora.pushrtmpvideosource;

import java.nio.ByteBuffer;

public class VideoPreProcessing {
    static {
        // The static initializer runs once per class load, before any native method on an instance
        // can run.
        System.loadLibrary("apm-plugin-video-preprocessing");
    }

    public native void enablePreProcessing(boolean enable);

    public native byte[] scale(byte[] buffer, int srcWidth, int srcHeight, int dstWidth, int dstHeight);

    public native byte[] getYuvData(ByteBuffer videoBuffer, int len, int dataFormat, int cameraType, boolean isCameraFront, int[] data);

    public native byte[] getPcmData();

    public native void disconnect(int num);
}
