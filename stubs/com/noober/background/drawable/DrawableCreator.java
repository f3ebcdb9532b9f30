// Stand-in for noober DrawableCreator: builds a GradientDrawable from solid/gradient colour, corners and stroke.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Only a rectangle is built, with a solid or two-colour gradient, corners and a stroke. The noober
 * builder also offers other shapes, gradient types, state lists and ripples, which this stub
 * lacks.
 */
public class DrawableCreator {
    public static class Builder {
        private Integer solidColor;
        private int[] gradientColors;
        private int gradientAngle;
        private float[] radii;
        private float strokeWidth;
        private int strokeColor;

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        /** Multiples of 45: 0 left to right, 90 bottom to top, 180 right to left, 270 top to bottom. */
        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            return setCornersRadius(radius, radius, radius, radius);
        }

        public Builder setCornersRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
            radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.RECTANGLE);
            if (gradientColors != null) {
                d.setOrientation(orientation(gradientAngle));
                d.setColors(gradientColors);
            } else if (solidColor != null) {
                d.setColor(solidColor);
            }
            if (radii != null) d.setCornerRadii(radii);
            if (strokeWidth > 0) d.setStroke(Math.round(strokeWidth), strokeColor);
            return d;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360 / 45) {
                case 1: return GradientDrawable.Orientation.BL_TR;
                case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 3: return GradientDrawable.Orientation.BR_TL;
                case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 5: return GradientDrawable.Orientation.TR_BL;
                case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 7: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
