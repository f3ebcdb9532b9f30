/*
 * Supplies the audio-message tag icon: it loads one drawable resource and sizes it to 69 by 16 dp,
 * converted to pixels with the given context's display metrics.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.valrotor.live.R;

public class AudioIconBuilder {

    private final static int AUDIO_W_DP = 69;
    private final static int AUDIO_H_DP = 16;

    /**
     * Pixel sizes are cached after first use. Zero means not yet computed, so a size that converts
     * to 0 px is recomputed on every call.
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

        return audioW = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AUDIO_W_DP, context.getResources().getDisplayMetrics()));
    }

    private int getAudioH() {
        if (audioH > 0) {
            return audioH;
        }

        return audioH = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AUDIO_H_DP, context.getResources().getDisplayMetrics()));
    }


    /**
     * Each call returns the resource drawable with its bounds already set, e.g. 207 by 48 px at
     * density 3.
     */
    public Drawable getAudioTagDrawable() {
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_ic_live_msg_audio);
        drawable.setBounds(0, 0, getAudioW(), getAudioH());
        return drawable;
    }
}
