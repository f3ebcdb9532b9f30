package com.dravarix.qttlivevideo.device_adapt;

/**
 * Keys of the device adaptation config.
 */
public class Keys {
    /** Which encoder table of the config to read. */
    public enum ENC_PARAM_TYPE_ {
        ENC_PARAM_TYPE_SHOW,
        ENC_PARAM_TYPE_SHORT_VIDEO
    }

    /** Preferences file and entries where the server config is cached. */
    static final String SP_CACHE = "inkeKeyForCache";
    static final String SP_EXTRA_JSON = "extra";
    static final String SP_HARDCODE = "inkeKeyForHardcode";

    /** Object inside the cached JSON holding the per-device values. */
    static final String JSON_ENC_PARAM_TABLE = "encParamTab";
    static final String JSON_USE_JAVA_RECORD = "useJavaRecord";
    static final String JSON_AEC_DELAY_MS = "aecDelayMs";
    static final String JSON_AEC_TYPE = "aecType";
    static final String JSON_BEAUTY = "beauty";
    static final String JSON_HD_LEVEL = "hdLevel";
    static final String JSON_HW_HEVC_ENC = "useHW265ENC";
    static final String JSON_SHOW = "show";
    static final String JSON_SHORT_VIDEO = "shortVideo";
}
