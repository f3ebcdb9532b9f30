/*
 * Supplies the super tag icon as a bitmap drawable with fixed 26x14 dp bounds, converting those
 * sizes to pixels once per instance.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;

import com.valrotor.live.R;

public class SuperIconBuilder {


    private Context context;


    private static final float super_w_dp = 26;//表情宽度
    private static final int super_h_dp = 14;//表情高度

    /**
     * Per-instance cache, unlike the static one in the love builders, so each new builder converts
     * again; zero means not yet computed.
     */
    private int superW = 0;
    private int superH = 0;


    public SuperIconBuilder(Context context) {
        this.context = context;
    }

    private int getSuperW() {
        //只计算一次
        if (superW > 0) {
            return superW;
        }
        // At a density of 3.0, 26 dp becomes 78 px; fractions are truncated.
        superW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, super_w_dp, context.getResources().getDisplayMetrics());
        return superW;
    }

    private int getSuperH() {
        //只计算一次
        if (superH > 0) {
            return superH;
        }
        superH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, super_h_dp, context.getResources().getDisplayMetrics());
        return superH;
    }

    public BitmapDrawable getSuperTagDrawable() {
        // Throws ClassCastException if the resource is not a bitmap image.
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.biz_live_ic_live_msg_super);
        drawable.setBounds(0, 0, getSuperW(), getSuperH());
        return drawable;
    }
}
