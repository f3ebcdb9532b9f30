/*
 * Compiles one shader program at construction, with either an external-OES sampler or a plain 2D
 * sampler, and caches its attribute and uniform locations so that draw only has to bind state.
 * Each draw feeds a four-vertex triangle strip whose corners span clip space from -1 to 1. Its
 * texture coordinates run from 0 to 1 and are multiplied by the caller's 4x4 matrix in the vertex
 * shader. Afterwards no program or texture is left bound. release deletes the program and zeroes
 * the handle, after which draw does nothing.
 */
package com.dravarix.qttlivevideo.VideoPreProcess;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dravarix.qttlivevideo.mp4processor.filter.GlPrograms;

import java.nio.FloatBuffer;

/**
 * Draws a texture (2D or external OES) over the whole current viewport, with a texture matrix.
 * Create, draw and release on the GL thread.
 */
public class QuadRenderer {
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
    private static final String FRAGMENT_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform samplerExternalOES uTexture;\n"
                    + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    /**
     * Corners in strip order are bottom-left, bottom-right, top-left and top-right, which gives
     * two triangles covering the whole square.
     */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * These pair by index with the positions. aTexCoord gets z=0 and w=1 from GL defaults, so with
     * an identity matrix texture (0,0) lands bottom-left, and the matrix's translation column
     * still applies.
     */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final boolean mOes;
    private final FloatBuffer mPositions = GlPrograms.floatBuffer(POSITIONS);
    private final FloatBuffer mTexCoords = GlPrograms.floatBuffer(TEX_COORDS);
    private int mProgram;
    private int mPositionLoc;
    private int mTexCoordLoc;
    private int mTexMatrixLoc;
    private int mTextureLoc;

    public QuadRenderer(boolean oes) {
        mOes = oes;
        // If this yields a zero handle, every draw returns early.
        mProgram = GlPrograms.create(VERTEX, oes ? FRAGMENT_OES : FRAGMENT_2D);
        mPositionLoc = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTexCoordLoc = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        mTexMatrixLoc = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        mTextureLoc = GLES20.glGetUniformLocation(mProgram, "uTexture");
    }

    public void draw(float[] texMatrix, int textureId) {
        if (mProgram == 0) {
            return;
        }
        // Must match the sampler type of the fragment shader chosen in the constructor.
        int target = mOes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
        GLES20.glUseProgram(mProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(mTextureLoc, 0);
        // texMatrix needs at least 16 floats in column-major order, since no transpose is
        // requested.
        GLES20.glUniformMatrix4fv(mTexMatrixLoc, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(mPositionLoc);
        GLES20.glVertexAttribPointer(mPositionLoc, 2, GLES20.GL_FLOAT, false, 0, mPositions);
        GLES20.glEnableVertexAttribArray(mTexCoordLoc);
        GLES20.glVertexAttribPointer(mTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, mTexCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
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
