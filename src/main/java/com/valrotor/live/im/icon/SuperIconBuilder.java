/*
 * Supplies the super tag image from resources with bounds of 26 by 14 dp converted to pixels for
 * the current display. Each getter computes its pixel size on first use and caches it in an
 * instance field, where zero means not yet computed.
 */
package com.valrotor.live.im.icon;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;

import com.valrotor.live.R;

public class SuperIconBuilder {

    private int superW;
    private int superH;

    private static final float super_w_dp = 26f;
    private static final int super_h_dp = 14;

    private Context context;

    public SuperIconBuilder(Context context) {
        this.context = context;
    }


    private int getSuperW() {
        if (superW > 0) {
            return superW;
        }

        // The cast truncates; at density 1.5 the 26 dp width is 39 px and the 14 dp height is 21
        // px.
        superW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                super_w_dp,
                context.getResources().getDisplayMetrics());
        return superW;
    }

    private int getSuperH() {
        if (superH > 0) {
            return superH;
        }

        superH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                super_h_dp,
                context.getResources().getDisplayMetrics());
        return superH;
    }

    public BitmapDrawable getSuperTagDrawable() {
        BitmapDrawable superDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_live_msg_super);
        superDrawable.setBounds(0, 0, getSuperW(), getSuperH());
        return superDrawable;
    }


}
