package com.valrotor.live.codec;

import android.content.Context;

import java.nio.FloatBuffer;

/**
 * 过滤器抽象Class, 新的自定义Filter可通过继承AbstractFilter
 */
public abstract class AbstractFilter {

    /**
     * 创建特效的Program
     *
     * @param context 上下文
     * @return program handle
     */
    protected abstract int createProgram(Context context);

    /**
     * 绑定特效用的纹理
     *
     * @param textureId
     */
    protected abstract void bindTexture(int textureId);

    /**
     * 解绑特效用的纹理
     *
     */
    protected abstract void unbindTexture();

    /**
     * 生效Program
     *
     */
    protected abstract void useProgram();

    /**
     * 取消生效Program
     *
     */
    protected abstract void disuseProgram();

    /**
     * 获取shader中GLSL值。GLSL值有两种：
     * 1. Uniform
     * 2. Attribute
     */
    protected abstract void getGLSLValues();

    /**
     * 绑定Shader中GLSL值，以传递数据到shader中
     *
     * @param mvpMatrix
     * @param vertexBuffer
     * @param coordsPerVertex
     * @param vertexStride
     * @param texBuffer
     * @param texStride
     */
    protected abstract void bindGLSLValues(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex,
                                           int vertexStride, FloatBuffer texBuffer, int texStride);

    /**
     * 解绑Shader中的GLSL值，以解绑数据到shader中
     *
     */
    protected abstract void unbindGLSLValues();

    /**
     * 绘制图像
     *
     * @param firstVertex 起始顶点
     * @param vertexCount 顶点的数量
     */
    protected abstract void drawArrays(int firstVertex, int vertexCount);
}
