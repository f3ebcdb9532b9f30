/*
 * Draws one texture as a quad into the current viewport. The constructor compiles a shader pair
 * whose fragment stage samples either a sampler2D or a samplerExternalOES. The vertex shader
 * multiplies each texture coordinate by a caller-supplied 4x4 matrix, so flips, crops or rotations
 * need no change to the vertices. Vertices are interleaved x, y, s, t floats drawn as a
 * four-vertex triangle fan. draw unbinds everything it binds, and after release draw does nothing.
 */
package com.valrotor.stream.orangefilter.utils;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dravarix.qttlivevideo.mp4processor.filter.GlPrograms;

import java.nio.FloatBuffer;

/**
 * Draws a texture (2D or external OES) as a quad into the current viewport with a texture matrix.
 * The vertex array holds 4 vertices of x, y, s, t in fan order. Use on the GL thread.
 */
public class QuadRenderer {
    /**
     * aTexCoord is a vec4 so the 4x4 matrix can act on it. GL fills the two missing components
     * with z=0 and w=1, so the matrix's translation column applies.
     */
    private static final String VERTEX =
            "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    /**
     * External OES textures can only be sampled through this extension and the samplerExternalOES
     * type.
     */
    private static final String FRAGMENT_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform samplerExternalOES uTexture;\n"
                    + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    /** Full quad: top-left, bottom-left, bottom-right, top-right. */
    private static final float[] FULL = {
            -1f, 1f, 0f, 1f,
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            1f, 1f, 1f, 1f,
    };
    /**
     * Bytes per vertex: four floats of four bytes each, shared by both attribute pointers.
     */
    private static final int STRIDE = 4 * 4;

    private final boolean mOes;
    private final FloatBuffer mVertices;
    private int mProgram;
    private final int mPositionLoc;
    private final int mTexCoordLoc;
    private final int mTexMatrixLoc;
    private final int mTextureLoc;

    public QuadRenderer(boolean oes) {
        this(oes, FULL);
    }

    /**
     * vbo must hold at least 16 floats in the FULL layout, since draw always reads four vertices.
     */
    public QuadRenderer(boolean oes, float[] vbo) {
        mOes = oes;
        mVertices = GlPrograms.floatBuffer(vbo);
        mProgram = GlPrograms.create(VERTEX, oes ? FRAGMENT_OES : FRAGMENT_2D);
        // Locations are looked up once here and reused by every draw.
        mPositionLoc = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTexCoordLoc = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        mTexMatrixLoc = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        mTextureLoc = GLES20.glGetUniformLocation(mProgram, "uTexture");
    }

    public void draw(float[] texMatrix, int textureId) {
        // mProgram is 0 after release, and draw then skips all GL work.
        if (mProgram == 0) {
            return;
        }
        // The bind target must match the sampler type compiled into the program.
        int target = mOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        GLES20.glUseProgram(mProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        // The sampler reads texture unit 0, where the texture was just bound.
        GLES20.glUniform1i(mTextureLoc, 0);
        GLES20.glUniformMatrix4fv(mTexMatrixLoc, 1, false, texMatrix, 0);
        // Position 0 points the position attribute at x, y, and position 2 points the texture
        // attribute at s, t. Both step STRIDE bytes per vertex, so vertex 1's s is float 4 + 2 =
        // 6.
        mVertices.position(0);
        GLES20.glEnableVertexAttribArray(mPositionLoc);
        GLES20.glVertexAttribPointer(mPositionLoc, 2, GLES20.GL_FLOAT, false, STRIDE, mVertices);
        mVertices.position(2);
        GLES20.glEnableVertexAttribArray(mTexCoordLoc);
        GLES20.glVertexAttribPointer(mTexCoordLoc, 2, GLES20.GL_FLOAT, false, STRIDE, mVertices);
        // The offset is taken when each pointer is set, so the buffer's position is restored to 0
        // before drawing.
        mVertices.position(0);
        // Fanning over top-left, bottom-left, bottom-right and top-right gives two triangles that
        // cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
        // Disabling and unbinding afterwards leaves no program, texture or enabled array to affect
        // other GL code on this context.
        GLES20.glDisableVertexAttribArray(mPositionLoc);
        GLES20.glDisableVertexAttribArray(mTexCoordLoc);
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }
}
