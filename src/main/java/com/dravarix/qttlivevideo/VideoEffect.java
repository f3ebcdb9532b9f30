package com.dravarix.qttlivevideo;

import android.media.MediaExtractor;
import android.media.MediaFormat;

/**
 * Media file helpers: music file check (Java) and GIF making (native engine).
 */
public class VideoEffect {
    static {
        VideoEngine.loadLibraries();
    }

    /** 1 when filePath holds a playable audio track, else 0. */
    public static int isSupportMuiscFile(String filePath) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    return 1;
                }
            }
        } catch (Exception ignored) {
            // unreadable file
        } finally {
            extractor.release();
        }
        return 0;
    }

    /** Makes a GIF of width pixels at fps from the MP4; returns 0 on success. */
    public static native int createGifFromMp4(String srcPath, String dstPath, String tmpPath, double fps, int width, int frame);
}
