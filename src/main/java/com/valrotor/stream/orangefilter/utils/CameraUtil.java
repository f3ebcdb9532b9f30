package com.valrotor.stream.orangefilter.utils;

/**
 * Camera frame data handed to the effect worker.
 */
public class CameraUtil {

    /**
     * One camera image: the pixel bytes, their size, direction and orientation.
     */
    public static class ReadedImage {
        public byte[] data;
        public int width;
        public int height;
        public int dir;
        public int orientation;
        public boolean frontCamera;
    }
}
