package com.dravarix.qttlivevideo;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Hardware H.264 encoder settings shared with the native video sender (which owns the encoder
 * instance): the YUV colour format fed to the codec and whether an MP4 copy is recorded.
 */
public class H264Encoder {
    private static final String MIME = "video/avc";
    private static int sColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    private volatile boolean mRecordMP4;

    /** True when a hardware AVC encoder accepts colorFormat. */
    public static boolean supportColorFormat(int colorFormat) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(MIME)) {
                        continue;
                    }
                    for (int f : info.getCapabilitiesForType(type).colorFormats) {
                        if (f == colorFormat) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            // codec list not readable
        }
        return false;
    }

    public static void setColorFormat(int colorFormat) {
        sColorFormat = colorFormat;
    }

    public static int getColorFormat() {
        return sColorFormat;
    }

    public void setRecordMP4(boolean record) {
        mRecordMP4 = record;
    }

    public boolean isRecordMP4() {
        return mRecordMP4;
    }
}
