/*
 * Carries a device capture and encoding configuration as string fields plus an isDynamic int, and
 * serializes the whole object to JSON with Gson.
 */
package com.minoto.biz.base.bean;

import com.google.gson.Gson;

public class DeviceConfigBean {

    public DeviceConfig deviceConfig;
    public int isDynamic;

    /**
     * Creates a new Gson on each call and serializes this object with its nested DeviceConfig;
     * under default Gson settings, null fields are left out of the output.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static class DeviceConfig {
        public String configType;
        public String onPreviewSizeW;
        public String onPreviewSizeH;
        public String onPreviewFpsSelected;
        public String maxKeyFrameInterval;
        public String bitrateAdjustMode;
        public String focusMode;
        public String videoAdaptiveminBitrate;
        public String videoAdaptivemaxBitrate;
        public String videoBitrate;
        public String videoFPS;
        public String videoEncoderSizeW;
        public String videoEncoderSizeH;
        public String videoEnderMode;
        public String videoEndocerProfile;
        public String arg1;
        public String arg2;
        public String arg3;
        public String yuvFilterMode;

        /**
         * Delegates to Object.toString, so it yields the class name and hash code, not field
         * values.
         */
        @Override
        public String toString() {
            return super.toString();
        }
    }
}
