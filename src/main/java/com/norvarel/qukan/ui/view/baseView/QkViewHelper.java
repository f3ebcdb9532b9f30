package com.norvarel.qukan.ui.view.baseView;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds the background of a Qk view (fill or gradient, border, corner radius) and applies it on each change.
 */
public class QkViewHelper {

    private final View view;
    private int[] colors = {0};
    private int borderColor;
    private boolean hasBorder;
    private float radiusDp;
    private int orientation;

    public QkViewHelper(View view) {
        this.view = view;
    }

    /** One colour fills; two or more make a gradient. */
    public QkViewHelper setBackgroundColor(int... colors) {
        this.colors = colors;
        return apply();
    }

    /** 1dp border. */
    public QkViewHelper setBorderColor(int color) {
        borderColor = color;
        hasBorder = true;
        return apply();
    }

    /** Corner radius in dp. */
    public QkViewHelper setRadius(float radiusDp) {
        this.radiusDp = radiusDp;
        return apply();
    }

    /** 0: left to right, otherwise top to bottom. */
    public QkViewHelper setBackgroundOrientation(int orientation) {
        this.orientation = orientation;
        return apply();
    }

    public QkViewHelper invalidate() {
        apply();
        view.invalidate();
        return this;
    }

    private QkViewHelper apply() {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        if (colors.length > 1) {
            drawable.setOrientation(orientation == 0 ? GradientDrawable.Orientation.LEFT_RIGHT
                    : GradientDrawable.Orientation.TOP_BOTTOM);
            drawable.setColors(colors);
        } else {
            drawable.setColor(colors.length == 1 ? colors[0] : 0);
        }
        if (hasBorder) {
            drawable.setStroke(Math.max(1, Math.round(density)), borderColor);
        }
        drawable.setCornerRadius(radiusDp * density);
        view.setBackground(drawable);
        return this;
    }
}
