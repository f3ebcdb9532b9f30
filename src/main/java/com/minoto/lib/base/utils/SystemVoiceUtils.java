/*
 * Holds a static microphone-mute query for an activity, which looks up the audio system service
 * and answers false.
 */
package com.minoto.lib.base.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class SystemVoiceUtils {

    public static boolean isMicrophoneMuted(Activity activity) {

        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        return false;

    }

}
