/*
 * Hands out the whisper-tag bitmap drawable with bounds fixed at 44 by 14 dp. The dp sizes are
 * converted to pixels through the context's display metrics on first use and cached in the
 * instance.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.valrotor.live.R;

public class WhisperIconBuilder {

    private static final int AUDIO_W_DP = 44;
    private static final int AUDIO_H_DP = 14;

    private Context context;

    private int whisperW;
    private int whisperH;

    public WhisperIconBuilder(Context context) {
        this.context = context;
    }

    /**
     * A cached value of zero or less counts as unset, so the conversion runs again until it yields
     * a positive pixel count.
     */
    private int getWhisperW() {
        if (whisperW > 0) {
            return whisperW;
        }
        whisperW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AUDIO_W_DP, context.getResources().getDisplayMetrics());
        return whisperW;
    }

    private int getWhisperH() {
        if (whisperH > 0) {
            return whisperH;
        }
        whisperH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AUDIO_H_DP, context.getResources().getDisplayMetrics());
        return whisperH;
    }

    public Drawable getWhisperTagDrawable() {
        BitmapDrawable audioDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_ic_whisperings_danmu);
        // Bounds start at the origin, so the icon takes exactly the cached pixel width and height
        // when drawn inline with text.
        audioDrawable.setBounds(0,0,getWhisperW(),getWhisperH());
        return audioDrawable;
    }


}
