/*
 * A FrameLayout bar that reaches up under the status bar. When created with an Activity context,
 * it pushes its top padding down by the status bar or notch height and forces its own height to
 * the base action bar height plus that amount.
 */
package com.minoto.biz.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.minoto.biz.base.R;
import com.minoto.biz.base.utils.QLoveUtils;

public class QuActionBar extends FrameLayout {

    private int actionBarHeight;

    public QuActionBar(@NonNull Context context) {
        this(context, null);
    }

    public QuActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity) {
            // 修正top padding值
            final int statusBarOrNotchHeight = QLoveUtils.getStatusBarOrNotchHeight((Activity) context);
            // Replaces any top padding from XML, keeping the start, end and bottom values.
            setPaddingRelative(getPaddingStart(), statusBarOrNotchHeight, getPaddingEnd(), getPaddingBottom());

            final Resources res = context.getResources();
            // For example, a 48px bar height with a 72px status bar gives an exact height of
            // 120px, of which the top 72px is padding.
            actionBarHeight = res.getDimensionPixelOffset(R.dimen.qlove_base_action_bar_height) + statusBarOrNotchHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // actionBarHeight stays 0 when the context is not itself an Activity, even a wrapper
        // around one, and then the parent's height spec is used unchanged.
        if (actionBarHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(actionBarHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
