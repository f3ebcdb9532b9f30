/*
 * A contract for a drawing filter. onDraw renders a texture using the given matrix, vertex buffer
 * and texture-coordinate buffer. A filter also reports its texture target, accepts the preview
 * texture size and releases its program.
 */
package com.valrotor.live.codec;

import java.nio.FloatBuffer;

/**
 * 接口类：Filter
 */

public interface IFilter {

    void onDraw(  final float[] mvpMatrix,
                  final FloatBuffer vertexBuffer, final int firstVertex, final int vertexCount,
                  final int coordsPerVertex,
                  final int vertexStride,
                  final FloatBuffer texBuffer, final int textureId, final int texStride);

    int getTextureTarget();

    void releaseProgram();

    /**
     * 更新Preview输出的纹理尺寸，用于部分滤镜（需要知道preview尺寸）的计算。
     * @param previewTextureWidth
     * @param previewTextureHeight
     */
    void setTextureSize(int previewTextureWidth, int previewTextureHeight);
}
