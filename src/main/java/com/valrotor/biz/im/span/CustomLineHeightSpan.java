/*
 * Sets every line it covers to a fixed pixel height while the line is laid out. It does this by
 * stretching the font metrics' ascent and descent in place, putting the spare space below the
 * text, above it, or split around it.
 */
package com.valrotor.biz.im.span;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Gives the lines it covers a fixed height in pixels. gravity says where the text sits in that
 * height: GRAVITY_TOP, GRAVITY_BOTTOM or GRAVITY_CENTER.
 */
public class CustomLineHeightSpan implements LineHeightSpan {
    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_BOTTOM = 1;
    public static final int GRAVITY_CENTER = 2;

    private final int height;
    private final int gravity;

    public CustomLineHeightSpan(int height, int gravity) {
        this.height = height;
        this.gravity = gravity;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        // extra is the wanted height minus the font's ascent-to-descent span; a negative value
        // shrinks the line instead of growing it.
        int extra = height - (fm.descent - fm.ascent);
        if (extra == 0) {
            return;
        }
        switch (gravity) {
            case GRAVITY_TOP:
                fm.descent += extra;
                break;
            case GRAVITY_BOTTOM:
                fm.ascent -= extra;
                break;
            default:
                // Any gravity other than top or bottom centres the text, and an odd extra puts the
                // spare pixel below: extra 5 moves the ascent up 2 and the descent down 3.
                fm.ascent -= extra / 2;
                fm.descent += extra - extra / 2;
                break;
        }
        // top and bottom are only ever widened, so they never end up inside the new ascent and
        // descent.
        fm.top = Math.min(fm.top, fm.ascent);
        fm.bottom = Math.max(fm.bottom, fm.descent);
    }
}
