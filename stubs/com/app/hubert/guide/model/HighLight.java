// Stand-in for NewbieGuide: one highlighted (cut-out) area of a guide page.
package com.app.hubert.guide.model;

import android.graphics.RectF;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    final RectF rect;
    final Shape shape;
    final int round;
    final HighlightOptions options;

    HighLight(RectF rect, Shape shape, int round, HighlightOptions options) {
        this.rect = rect;
        this.shape = shape;
        this.round = round;
        this.options = options;
    }
}
