/*
 * Wraps the pop_fans_top_tip layout in a transparent popup sized to its content that takes focus
 * and can be closed by an outside touch; with clipping off it may be placed partly beyond the
 * screen edges.
 */
package com.valrotor.live.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrotor.live.app.R;

public class FansTopTipPop extends PopupWindow {
    public FansTopTipPop(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs once from the constructor, so the popup is fully configured before any show call.
     */
    public void init(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_fans_top_tip,null);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(com.valrotor.live.R.color.transparent)));
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setClippingEnabled(false);
    }
}
