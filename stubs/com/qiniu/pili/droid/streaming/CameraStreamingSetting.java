// Stand-in for the PLDroid streaming SDK: camera preview size choices.
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {
    public enum PREVIEW_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    public enum PREVIEW_SIZE_LEVEL { SMALL, MEDIUM, LARGE }
}
