/*
 * Supplies the audio tag image from resources, sized to a fixed 69 by 16 dp box converted to
 * pixels for the current display. Each call loads the drawable and sets its bounds from two pixel
 * sizes that are computed once per builder and then reused.
 */
package com.valrotor.live.im.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.valrotor.live.R;

public class AudioIconBuilder {
    private static final int AUDIO_W_DP = 69;
    private static final int AUDIO_H_DP = 16;

    /**
     * Pixel sizes are cached per instance, and zero means not yet computed, so the first getter
     * call fills them in.
     */
    private int audioW;
    private int audioH;
    private Context context;

    public AudioIconBuilder(Context context) {
        this.context = context;
    }

    private int getAudioW() {
        if (audioW > 0) {
            return audioW;
        }

        audioW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                AUDIO_W_DP,
                context.getResources().getDisplayMetrics());
        return audioW;
    }

    private int getAudioH() {
        if (audioH > 0) {
            return audioH;
        }

        audioH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                AUDIO_H_DP,
                context.getResources().getDisplayMetrics());
        return audioH;
    }

    public Drawable getAudioTagDrawable() {
        BitmapDrawable audioDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_live_msg_audio);
        audioDrawable.setBounds(0, 0, getAudioW(), getAudioH());
        return audioDrawable;
    }

}
