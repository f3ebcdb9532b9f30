package com.dravarix.qttlivevideo.quality;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push statistics summary handed to the app's push-result listener.
 */
public class QualityAssurancePoly {
    /** JSON with capture fps and the video/audio send bitrates (bps). */
    public String getMediaSdkPushInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("fps", QualityAssurance.getCaptureFrameRate());
            info.put("videoBitrate", QualityAssurance.getSendVideoBitrate());
            info.put("audioBitrate", QualityAssurance.getSendAudioBitrate());
        } catch (JSONException ignored) {
            // values are plain ints
        }
        return info.toString();
    }
}
