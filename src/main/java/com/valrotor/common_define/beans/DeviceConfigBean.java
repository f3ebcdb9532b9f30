/*
 * Wraps a single DeviceConfig of video encoder and preview settings. Every setting is stored as a
 * string, including sizes, bitrates, frame rates and the key-frame interval, so callers convert
 * them to numbers themselves.
 */
package com.valrotor.common_define.beans;

public class DeviceConfigBean {

    /**
     * This stays null until it is filled from outside, because nothing in this class creates it.
     */
    public DeviceConfig deviceConfig;



    public static class DeviceConfig {

        public String arg1;
        public String arg2;
        public String arg3;
        public String bitrateAdjustMode;
        public String configType;
        public String focusMode;
        public String maxKeyFrameInterval;
        public String onPreviewFpsSelected;
        public String onPreviewSizeH;
        public String onPreviewSizeW;
        public String videoAdaptivemaxBitrate;
        public String videoAdaptiveminBitrate;
        public String videoBitrate;
        public String videoEncoderSizeH;
        public String videoEncoderSizeW;
        public String videoEnderMode;
        public String videoEndocerProfile;
        public String videoFPS;
        public String yuvFilterMode;

        @Override
        public String toString() {
            return super.toString();
        }
    }



}
