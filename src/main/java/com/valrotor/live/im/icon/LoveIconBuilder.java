/*
 * Supplies the love icon from resources with bounds of 13 by 11 dp converted to pixels. The pixel
 * sizes are static, so they are computed once from the first builder's display metrics and then
 * shared by every later instance. The getters are public so callers can read the same size.
 */
package com.valrotor.live.im.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.valrotor.live.R;

public class LoveIconBuilder {

    private static final int LOVE_W_DP = 13;
    private static final int LOVE_H_DP = 11;

    /**
     * Zero marks a size as not yet computed, and once set the value is never recomputed.
     */
    private static int loveW;
    private static int loveH;

    private Context context;

    public LoveIconBuilder(Context context) {
        this.context = context;
    }


    public int getLoveW() {
        if (loveW > 0) {
            return loveW;
        }
        loveW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                LOVE_W_DP,
                context.getResources().getDisplayMetrics());
        return loveW;
    }

    public int getLoveH() {
        if (loveH > 0) {
            return loveH;
        }
        loveH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                LOVE_H_DP,
                context.getResources().getDisplayMetrics());
        return loveH;
    }


    public Drawable getLoveDrawable() {
        BitmapDrawable loveDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_msg_love);
        loveDrawable.setBounds(0, 0, getLoveW(), getLoveH());
        return loveDrawable;
    }

}
