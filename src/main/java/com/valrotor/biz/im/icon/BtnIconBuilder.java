/*
 * Makes white rounded BtnDrawable buttons from dp and sp sizes, converting them with the context's
 * display metrics. Each button's bounds are set to its intrinsic size, so it can be drawn at once.
 * The first overload uses fixed follow-button sizes cached per builder, and the second converts
 * every argument on each call.
 */
package com.valrotor.biz.im.icon;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public class BtnIconBuilder {

    private final static int FOLLOW_W_DP = 75;
    private final static int FOLLOW_H_DP = 20;
    private final static int FOLLOW_TEXT_SIZE_SP = 12;
    private final static int FOLLOW_LEFT_RIGHT_PADDING_DP = 7;
    private final static int FOLLOW_ROUND = 12;


    /**
     * Pixel values are computed lazily by the getters below. Zero means not yet computed.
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
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private float getFollowW() {
        if (followW > 0) {
            return followW;
        }

        return followW = toPx(FOLLOW_W_DP);
    }

    private float getFollowH() {
        if (followH > 0) {
            return followH;
        }

        return followH = toPx(FOLLOW_H_DP);
    }

    private float getFollowLeftRight() {
        if (followLeftRight > 0) {
            return followLeftRight;
        }

        return followLeftRight = toPx(FOLLOW_LEFT_RIGHT_PADDING_DP);
    }

    private float getTextSize() {
        if (textSize > 0) {
            return textSize;
        }

        return textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, FOLLOW_TEXT_SIZE_SP, context.getResources().getDisplayMetrics());
    }

    private float getRound() {
        if (round > 0) {
            return round;
        }

        return round = toPx(FOLLOW_ROUND);
    }


    /**
     * Gives a 75 by 20 dp button with 12 sp text and 12 dp corners, e.g. 225 by 60 px at density
     * 3. Sizes are applied after construction, so layout uses them, while the arrow and icons stay
     * off.
     */
    public BtnDrawable getBtnDrawable(String text, int textColor) {
        BtnDrawable drawable = new BtnDrawable(text, getTextSize());
        drawable.setReqWidth((int) getFollowW());
        drawable.setReqHeight((int) getFollowH());
        drawable.setRound(getRound());
        drawable.setBgColor(Color.WHITE);
        drawable.setTextColor(textColor);
        // Bounds come from the intrinsic size, which is reqWidth by reqHeight plus the margins.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Note the argument order: height comes before width. The margins are added to the height of
     * the bounds, and showRightArrow draws the dark arrow bitmap that the constructor loads.
     */
    public BtnDrawable getBtnDrawable(String text, int textColor, int textSize, int height, int width, int topMargin,
                                      int bottomMargin, int cornerRadius, boolean showRightArrow) {
        float where = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
        BtnDrawable drawable = new BtnDrawable(text, where);
        drawable.setReqWidth((int) toPx(width));
        drawable.setReqHeight((int) toPx(height));
        drawable.setTopMargin((int) toPx(topMargin));
        drawable.setBottomMargin((int) toPx(bottomMargin));
        drawable.setRound(toPx(cornerRadius));
        drawable.setShowArrow(showRightArrow);
        drawable.setBgColor(Color.WHITE);
        drawable.setTextColor(textColor);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
