/*
 * Draws a texture over a whole-surface rectangle by passing the rectangle's vertex and
 * texture-coordinate data, with an identity matrix, to the current filter. changeProgram swaps the
 * filter after releasing the old one's program. release drops the filter, so drawFrame and
 * changeProgram expect a filter and must not be called after it.
 */
package com.valrotor.live.codec;

import android.opengl.Matrix;

/**
 * 全面板渲染helper
 */

public class FullFrameRect {

    private final Drawable2d mRectDrawable = new Drawable2d(); // 全面板形状

    private IFilter mFilter;

    //用于输出时不需要变换纹理坐标系的情况，需要输入一个（0,1）的四阶单位矩阵
    public final float[] IDENTITY_MATRIX = new float[16];

    public FullFrameRect(IFilter effect) {
        mFilter = effect;
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /**
     * 是否删除当前Program和纹理等资源
     * @param doEffectRelease true：删除。false:不删除
     */
    public void release(boolean doEffectRelease) {
        if (mFilter != null) {
            if (doEffectRelease) {
                mFilter.releaseProgram();
            }
            // The filter is detached even when its program is kept, leaving that program for the
            // caller to release.
            mFilter = null;
        }
    }

    public IFilter getFilter() {
        return mFilter;
    }

    /**
     * 变换Program
     * @param effect 新的Program
     */
    public void changeProgram(IFilter effect) {
        mFilter.releaseProgram();
        mFilter = effect;
    }

    /**
     * 绘制图像
     * @param textureId 纹理
     */
    public void drawFrame(int textureId) {
        // Starting at vertex 0 with the full vertex count covers the entire rectangle.
        mFilter.onDraw(IDENTITY_MATRIX,
                mRectDrawable.getVertexArray(),
                0,
                mRectDrawable.getVertexCount(),
                mRectDrawable.getCoordsPerVertex(),
                mRectDrawable.getVertexStride(),
                mRectDrawable.getTexCoordArray(),
                textureId,
                mRectDrawable.getTexCoordStride());
    }
}
