package com.dravarix.qttlivevideo.mp4processor.egl;

import android.opengl.Matrix;

/**
 * Helpers for 4x4 texture/vertex matrices.
 */
public class MatrixUtils {
    /** Mirrors m in place around the centre of the [0,1] texture space. */
    public static float[] flip(float[] m, boolean x, boolean y) {
        if (x || y) {
            Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
            Matrix.scaleM(m, 0, x ? -1f : 1f, y ? -1f : 1f, 1f);
            Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
        }
        return m;
    }
}
