/*
 * Evaluates a cubic Bezier point for an animator, with the start and end values as p0 and p3 and
 * the constructor's points as controls. At t = 0 it returns p0, at t = 1 it returns p3, and at t =
 * 0.5 it returns (p0 + 3p1 + 3p2 + p3) / 8.
 */
package com.valrotor.live.live.love;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 贝塞尔动画控制
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF p1;
    private PointF p2;

    BezierEvaluator(PointF p1, PointF p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    @Override
    public PointF evaluate(float t, PointF p0, PointF p3) {
        PointF point = new PointF();
        point.x = p0.x * (1 - t) * (1 - t) * (1 - t) +
                p1.x * 3 * t * (1 - t) * (1 - t) +
                p2.x * 3 * t * t * (1 - t) +
                p3.x * t * t * t;

        point.y = p0.y * (1 - t) * (1 - t) * (1 - t) +
                p1.y * 3 * t * (1 - t) * (1 - t) +
                p2.y * 3 * t * t * (1 - t) +
                p3.y * t * t * t;
        return point;
    }
}
