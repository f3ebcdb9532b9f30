/*
 * Answers device capability questions (hardware encoding, beauty, HD level, audio settings,
 * encoder presets) for the engine. Each getter rereads the server config JSON cached in
 * SharedPreferences through table(), so it follows updates to the cache; both prefs() and table()
 * return null or an empty object when no application context is set, and every getter then falls
 * back to its default. Hardware codec support is probed once per mime from MediaCodecList and kept
 * in the nullable Boolean fields. mStrictSoftCodec overrides both hardware answers.
 */
package com.dravarix.qttlivevideo.device_adapt;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.dravarix.qttlivevideo.utilities.SDKToolkit;

import org.json.JSONObject;

/**
 * Device adaptation config. Values come from the server config cached in the preferences
 * (Keys.SP_CACHE, JSON object Keys.JSON_ENC_PARAM_TABLE); missing values fall back to what the
 * device itself reports (hardware encoders from MediaCodecList).
 */
public class AdaptConfigMgr {
    private static final AdaptConfigMgr INSTANCE = new AdaptConfigMgr();

    private String mUrlHost;
    private boolean mStrictSoftCodec;
    private boolean mDspMode;
    /**
     * Null means the codec list has not been probed yet; set once on first need, never reset.
     */
    private Boolean mHwAvc;
    private Boolean mHwHevc;

    public static AdaptConfigMgr getInstance() {
        return INSTANCE;
    }

    /** Host the white list (device config) is requested from. */
    public void setUrlHost(String urlHost) {
        mUrlHost = urlHost;
    }

    /** Makes the cached config readable before the engine starts; an empty host keeps the current one. */
    public void initWhitListCache(String urlHost, Context context) {
        // A null or empty host leaves mUrlHost unchanged.
        if (urlHost != null && !urlHost.isEmpty()) {
            mUrlHost = urlHost;
        }
        // Only fills the toolkit context when none is set, so an earlier context is kept.
        if (SDKToolkit.getApplicationContext() == null) {
            SDKToolkit.setApplicationContext(context);
        }
    }

    public void setStrictSoftCodec(boolean strict) {
        mStrictSoftCodec = strict;
    }

    public void enableDspMode(boolean enable) {
        mDspMode = enable;
    }

    public int getDeviceUseJavaRecord() {
        return table().optInt(Keys.JSON_USE_JAVA_RECORD, 0);
    }

    public int getDeviceUseAecDelayMs() {
        // The default of -120 applies when the key is missing or there is no cache.
        return table().optInt(Keys.JSON_AEC_DELAY_MS, -120);
    }

    public int getDeviceUseAecType() {
        return table().optInt(Keys.JSON_AEC_TYPE, 1);
    }

    public boolean SupportHardcode() {
        if (mStrictSoftCodec) {
            return false;
        }
        SharedPreferences sp = prefs();
        // A cached hardcode entry wins over probing: the value 1 means supported, and any other
        // value means not supported.
        if (sp != null && sp.contains(Keys.SP_HARDCODE)) {
            return sp.getInt(Keys.SP_HARDCODE, 0) == 1;
        }
        if (mHwAvc == null) {
            mHwAvc = hasHardwareEncoder("video/avc");
        }
        return mHwAvc;
    }

    public boolean SupportBeauty() {
        // Beauty needs both the config flag, default 1, and API level 18 or newer.
        return table().optInt(Keys.JSON_BEAUTY, 1) == 1 && Build.VERSION.SDK_INT >= 18;
    }

    /** 0 standard, 1 and 2 the HD levels. */
    public int SupportHDLevel() {
        // Clamped to 0..2: a cached 5 gives 2, -1 gives 0.
        return Math.max(0, Math.min(2, table().optInt(Keys.JSON_HD_LEVEL, 0)));
    }

    /** 1 when HEVC can be encoded in hardware. */
    public int getHwHevcEnc() {
        if (mStrictSoftCodec) {
            return 0;
        }
        JSONObject t = table();
        // The cached key, when present, decides even if the device has an HEVC encoder; only
        // without it is the codec list probed.
        if (t.has(Keys.JSON_HW_HEVC_ENC)) {
            return t.optInt(Keys.JSON_HW_HEVC_ENC, 0);
        }
        if (mHwHevc == null) {
            mHwHevc = hasHardwareEncoder("video/hevc");
        }
        return mHwHevc ? 1 : 0;
    }

    public VideoEncParams getVideoEncParam(Keys.ENC_PARAM_TYPE_ type) {
        // Any type other than SHOW reads the short-video table; a missing table yields null from
        // fromJson.
        String key = type == Keys.ENC_PARAM_TYPE_.ENC_PARAM_TYPE_SHOW ? Keys.JSON_SHOW : Keys.JSON_SHORT_VIDEO;
        return VideoEncParams.fromJson(table().optJSONObject(key));
    }

    /** Tag appended to the quality report: "hw|hd|beauty|dsp|host". */
    public String getWhiteListString() {
        // With hardware on, level 2, beauty on, DSP off and no host this gives "1|2|1|0|".
        return (SupportHardcode() ? 1 : 0) + "|" + SupportHDLevel() + "|" + (SupportBeauty() ? 1 : 0)
                + "|" + (mDspMode ? 1 : 0) + "|" + (mUrlHost == null ? "" : mUrlHost);
    }

    private SharedPreferences prefs() {
        Context context = SDKToolkit.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(Keys.SP_CACHE, Context.MODE_PRIVATE);
    }

    private JSONObject table() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            try {
                // The per-device values live in the encParamTab object inside the JSON string
                // stored under the extra entry; the default "{}" and a malformed string both fall
                // through to an empty object.
                JSONObject t = new JSONObject(sp.getString(Keys.SP_EXTRA_JSON, "{}")).optJSONObject(Keys.JSON_ENC_PARAM_TABLE);
                if (t != null) {
                    return t;
                }
            } catch (Exception ignored) {
                // no usable cache
            }
        }
        return new JSONObject();
    }

    private static boolean hasHardwareEncoder(String mime) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                // Decoders and codecs named with the platform's software prefixes OMX.google. and
                // c2.android. are skipped, so only other encoders count as hardware.
                if (!info.isEncoder() || info.getName().startsWith("OMX.google.") || info.getName().startsWith("c2.android.")) {
                    continue;
                }
                for (String t : info.getSupportedTypes()) {
                    // Mime types are compared case-insensitively; the first match answers true.
                    if (t.equalsIgnoreCase(mime)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
            // codec list not readable
        }
        return false;
    }
}
