/*
 * Same setup as FansTopTipPop but with the pop_fans_top_tip_new layout and without focus, so the
 * tip can stay on screen while the window behind it keeps receiving input.
 */
package com.valrotor.live.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrotor.live.app.R;

public class NewFansTopTipPop extends PopupWindow {
    public NewFansTopTipPop(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_fans_top_tip_new,null);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(com.valrotor.live.R.color.transparent)));
        // Not focusable, so the window behind keeps key input, including the back key, while this
        // tip shows.
        setFocusable(false);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setClippingEnabled(false);
    }
}
