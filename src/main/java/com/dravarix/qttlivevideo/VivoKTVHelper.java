/*
 * Lazily creates one process-wide instance that holds the audio service and reports whether the
 * device exposes a karaoke microphone type.
 */
package com.dravarix.qttlivevideo;

import android.content.Context;
import android.media.AudioManager;

/**
 * Karaoke (in-ear monitor) support of vivo phones, read from the audio system parameters.
 */
public class VivoKTVHelper {
    private static VivoKTVHelper sInstance;
    private final AudioManager mAudioManager;

    private VivoKTVHelper(Context context) {
        // Uses the application context, so the singleton does not pin the caller's context.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VivoKTVHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VivoKTVHelper(context);
        }
        return sInstance;
    }

    public boolean isDeviceSupportKaraoke() {
        if (!"vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER) || mAudioManager == null) {
            return false;
        }
        String value = mAudioManager.getParameters("vivo_ktv_mic_type");
        // The reply has the form key=value. Support counts only when something follows the '=', so
        // "vivo_ktv_mic_type=" gives false.
        return value != null && value.contains("=") && !value.trim().endsWith("=");
    }
}
