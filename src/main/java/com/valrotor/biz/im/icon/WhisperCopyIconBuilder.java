/*
 * Supplies the whisper copy badge as one of two images, chosen by a type string, 36 or 38 dp wide
 * and 16 dp high, converted to pixels. Each call rewrites the width dp field and resets the cached
 * width so it is computed again, while the height stays cached for the instance.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.valrotor.live.R;

public class WhisperCopyIconBuilder {


    private Context context;


    /**
     * Mutable per instance: getWhisperCopyDrawable sets this value before each width computation.
     */
    private int AUDIO_W_DP = 36;//表情宽度
    private int AUDIO_H_DP = 16;//表情高度

    private int whisperW = 0;
    private int whisperH = 0;


    public WhisperCopyIconBuilder(Context context) {
        this.context = context;
    }

    private int getWhisperW() {
        //只计算一次
        if (whisperW > 0) {
            return whisperW;
        }
        whisperW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AUDIO_W_DP, context.getResources().getDisplayMetrics());
        return whisperW;
    }

    private int getWhisperH() {
        //只计算一次
        if (whisperH > 0) {
            return whisperH;
        }
        whisperH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AUDIO_H_DP, context.getResources().getDisplayMetrics());
        return whisperH;
    }

    public Drawable getWhisperCopyDrawable(String whisperCopyType) {
        BitmapDrawable drawable = null;
        // Calling equals on the constant means a null type causes no error; unknown or null types
        // get the same image and width as "danmu_whisper_copy".
        if("danmu_whisper_copy".equals(whisperCopyType)){
            AUDIO_W_DP = 36;
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_ic_whisperings_copy);
        }else if("mine_whisper_copy".equals(whisperCopyType)){
            AUDIO_W_DP = 38;
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_ic_whisper_list_copy);
        }else{
            AUDIO_W_DP = 36;
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_ic_whisperings_copy);
        }
        //宽度随类型变化，需重新计算
        whisperW = 0;
        drawable.setBounds(0, 0, getWhisperW(), getWhisperH());
        return drawable;
    }

}
