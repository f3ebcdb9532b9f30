/*
 * Variant of CustomDialog that restyles the text once the base layout is built. The content
 * becomes grey, 14sp and bold with extra line spacing, and the confirm and cancel labels become
 * bold.
 */
package com.valrotor.live.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.norvarel.framework.core.utils.ScreenUtil;

public class CancelFollowDialog extends CustomDialog {
    public CancelFollowDialog(Context context) {
        super(context);
    }

    public CancelFollowDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CancelFollowDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void init(Context context) {
        // super.init must run first because it inflates the layout and binds the three text views.
        // Styling them before that would dereference null fields.
        super.init(context);
        mContentTv.setTextColor(Color.parseColor("#666666"));
        // Adds 4dp of extra spacing, converted to pixels, with a multiplier of 1 so normal line
        // height is not scaled.
        mContentTv.setLineSpacing(ScreenUtil.dip2px(4), 1f);
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mConfirmTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mCancelTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
