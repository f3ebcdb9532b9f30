/*
 * Cubic Bézier evaluator for animating a PointF. The animator supplies the start and end points,
 * and the two control points are fixed at construction. Each call returns a new point: t=0 gives
 * p0, t=1 gives p3, and t=0.5 weights the four points 1/8, 3/8, 3/8, 1/8.
 */
package com.valrotor.biz.love;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF p1;
    private PointF p2;

    BezierEvaluator(PointF p1, PointF p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public PointF evaluate(float t, PointF p0, PointF p3) {

        PointF pointF = new PointF();

        pointF.x = p0.x * (1 - t) * (1 - t) * (1 - t)
                + 3 * p1.x * t * (1 - t) * (1 - t)
                + 3 * p2.x * t * t * (1 - t)
                + p3.x * t * t * t;

        pointF.y = p0.y * (1 - t) * (1 - t) * (1 - t)
                + 3 * p1.y * t * (1 - t) * (1 - t)
                + 3 * p2.y * t * t * (1 - t)
                + p3.y * t * t * t;

        return pointF;
    }
}
