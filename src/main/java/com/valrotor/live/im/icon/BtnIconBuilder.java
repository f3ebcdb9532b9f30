/*
 * Builds label buttons as BtnDrawable instances with a white rounded background, a fixed 52 by 16
 * dp size, a 10 dp corner radius and 11 sp text in the caller's colour. Each dimension is
 * converted to pixels lazily by its own getter and cached in a field, so the display metrics are
 * read once per value per builder.
 */
package com.valrotor.live.im.icon;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.TypedValue;

public class BtnIconBuilder {
    private static final int FOLLOW_W_DP = 52;
    private static final int FOLLOW_H_DP = 16;
    private static final int FOLLOW_ROUND = 10;

    private static final int FOLLOW_LEFT_RIGHT_PADDING_DP = 3;
    private static final int FOLLOW_TEXT_SIZE_SP = 11;

    /**
     * Cached pixel values, where 0 means not yet converted, which is why each getter tests for a
     * positive value.
     */
    private float followW;
    private float followH;
    private float followLeftRight;
    private float textSize;
    private float round;

    private Context context;

    public BtnIconBuilder(Context context) {
        this.context = context;
    }


    private float toPx(int dp) {
        //dp 转换成 px
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }


    private float getFollowW() {
        if (followW > 0f) {
            return followW;
        }

        followW = toPx(FOLLOW_W_DP);
        return followW;
    }

    private float getFollowH() {
        if (followH > 0f) {
            return followH;
        }

        followH = toPx(FOLLOW_H_DP);
        return followH;
    }


    private float getFollowLeftRight() {
        if (followLeftRight > 0f) {
            return followLeftRight;
        }

        followLeftRight = toPx(FOLLOW_LEFT_RIGHT_PADDING_DP);
        return followLeftRight;
    }

    /**
     * Uses the SP unit so the text follows the user's font scale, unlike the dp sizes above.
     */
    private float getTextSize() {
        if (textSize > 0f) {
            return textSize;
        }
        //sp 转换成 px
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                FOLLOW_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        return textSize;
    }

    private float getRound() {
        if (round > 0f) {
            return round;
        }

        round = toPx(FOLLOW_ROUND);
        return round;
    }

    public BtnDrawable getBtnDrawable(@NonNull String text, @ColorInt int textColor) {
        BtnDrawable drawable = new BtnDrawable(text, getTextSize());
        drawable.setReqWidth((int) getFollowW());
        drawable.setReqHeight((int) getFollowH());
        drawable.setRound(getRound());
        drawable.setBgColor(0xFFFFFFFF);
        drawable.setTextColor(textColor);
        // Bounds come from the intrinsic size, which here is the requested width and height; at
        // density 2 that is 104 by 32 px, and the label is centred inside it.
        drawable.setBounds(0, 0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }
}
