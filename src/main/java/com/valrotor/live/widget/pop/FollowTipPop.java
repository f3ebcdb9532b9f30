/*
 * Shows the pop_follow_tip layout in a transparent, focusable popup sized to its content. Unlike
 * the fans tip popups it sets neither outside touch nor clipping, so both keep the platform
 * defaults.
 */
package com.valrotor.live.widget.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valrotor.live.app.R;

public class FollowTipPop extends PopupWindow {
    public FollowTipPop(Context context) {
        super(context);
        init(context);
    }

    public FollowTipPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FollowTipPop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Each of the three constructors calls this after super, so the attribute-based constructors
     * end with the same content, background and size as the plain one.
     */
    public void init(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_follow_tip,null);
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(com.valrotor.live.R.color.transparent)));
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
