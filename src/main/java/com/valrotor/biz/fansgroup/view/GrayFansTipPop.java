/*
 * Non-focusable popup that shows the gray-fans tip layout at its content size on a transparent
 * background.
 */
package com.valrotor.biz.fansgroup.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrotor.live.R;

public class GrayFansTipPop extends PopupWindow {

    public GrayFansTipPop(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.biz_live_pop_gray_fans_bottom_tip, null));
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.biz_live_transparent)));
        setFocusable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Turning clipping off lets the popup extend past the screen edges instead of being pushed
        // inside them.
        setClippingEnabled(false);
    }

}
