/*
 * Renders a 2D texture through a full-screen quad into an offscreen RGBA texture that the filter
 * owns and returns. create() builds the program and a framebuffer; each drawToTexture() call sizes
 * the output texture, draws into it with the subclass's fragment shader, and restores the
 * framebuffer that was bound before. Subclass shaders must read the uniform uTexture and the
 * varying vTexCoord, because those are the names bound here. All GL calls need the GL context
 * current on the calling thread.
 */
package com.dravarix.qttlivevideo.mp4processor.filter;

import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * A GL pass that draws a 2D texture into its own framebuffer texture. Subclasses supply the
 * fragment shader; create() and drawToTexture() run on the GL thread.
 */
public abstract class BaseFilter {
    private static final String VERTEX =
            "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() { gl_Position = aPosition; vTexCoord = aTexCoord; }\n";
    /**
     * Two triangles in strip order covering clip space from -1 to 1.
     */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture coordinates matching POSITIONS corner for corner, so the whole input maps onto the
     * whole output unflipped.
     */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private int mProgram;
    private int mFrameBuffer;
    private int mOutTexture;
    private int mOutWidth;
    private int mOutHeight;
    protected final float[] mIdentity = new float[16];

    protected abstract String fragmentShader();

    public void create() {
        Matrix.setIdentityM(mIdentity, 0);
        // Stays 0 if linking fails, which makes drawToTexture pass its input through untouched.
        mProgram = GlPrograms.create(VERTEX, fragmentShader());
        int[] fb = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        mFrameBuffer = fb[0];
    }

    /** Draws textureId at width x height into this filter's texture and returns that texture. */
    public int drawToTexture(int textureId, int width, int height) {
        // Without a program, from create() not yet called or a failed link, the input texture id
        // is returned unchanged and nothing is drawn.
        if (mProgram == 0) {
            return textureId;
        }
        ensureOutput(width, height);
        int[] oldFb = new int[1];
        // The current framebuffer binding is saved so it can be restored after this pass, letting
        // filters be chained inside another render target.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, oldFb, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        // The output texture is attached on every call, because ensureOutput may have replaced it
        // since the last draw.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mOutTexture, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(mProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uTexture"), 0);
        int pos = GLES20.glGetAttribLocation(mProgram, "aPosition");
        int tex = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        GLES20.glEnableVertexAttribArray(pos);
        // A new direct buffer is built on every draw; GL reads client-side arrays when
        // glDrawArrays runs, so they only need to live until then.
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, GlPrograms.floatBuffer(POSITIONS));
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 0, GlPrograms.floatBuffer(TEX_COORDS));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tex);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, oldFb[0]);
        return mOutTexture;
    }

    private void ensureOutput(int width, int height) {
        // The texture is reused only when the size is unchanged; any size change deletes it and
        // allocates a new one.
        if (mOutTexture != 0 && width == mOutWidth && height == mOutHeight) {
            return;
        }
        if (mOutTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{mOutTexture}, 0);
        }
        int[] t = new int[1];
        GLES20.glGenTextures(1, t, 0);
        mOutTexture = t[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mOutTexture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A null data pointer allocates storage of width x height RGBA without uploading pixels;
        // the draw fills it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        mOutWidth = width;
        mOutHeight = height;
    }
}
