/*
 * Supplies the small love icon as a bitmap drawable with fixed 13x11 dp bounds, converting those
 * sizes to pixels once and then reusing them.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.valrotor.live.R;

public class LoveIconBuilder {


    private Context context;


    private static final int LOVE_W_DP = 13;//表情宽度
    private static final int LOVE_H_DP = 11;//表情高度

    /**
     * Static, so the pixel sizes from the first instance's display metrics serve every later
     * instance; zero means not yet computed.
     */
    private static int loveW = 0;
    private static int loveH = 0;


    public LoveIconBuilder(Context context) {
        this.context = context;
    }

    public int getLoveW() {
        //只计算一次
        if (loveW > 0) {
            return loveW;
        }
        // The int cast truncates, so at a density of 1.5, 13 dp is 19.5 and becomes 19 px.
        loveW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOVE_W_DP, context.getResources().getDisplayMetrics());
        return loveW;
    }

    public int getLoveH() {
        //只计算一次
        if (loveH > 0) {
            return loveH;
        }
        loveH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LOVE_H_DP, context.getResources().getDisplayMetrics());
        return loveH;
    }

    public Drawable getLoveDrawable() {
        // The resource must be a bitmap image, or the cast throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_msg_love);
        drawable.setBounds(0, 0, getLoveW(), getLoveH());
        return drawable;
    }

}
