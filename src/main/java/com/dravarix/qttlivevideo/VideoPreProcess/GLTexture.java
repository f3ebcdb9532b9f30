package com.dravarix.qttlivevideo.VideoPreProcess;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * One GL texture: an RGBA 2D texture of a given size, or an external (OES) camera texture.
 * Must be created and released on the GL thread.
 */
public class GLTexture {
    private int mTextureId;
    private final int mTarget;
    private final int mWidth;
    private final int mHeight;
    private final int mFormat;

    /** RGBA 2D texture of width x height. */
    public GLTexture(int width, int height) {
        this(GLES20.GL_TEXTURE_2D, width, height);
    }

    /** target GL_TEXTURE_2D (RGBA storage allocated) or GL_TEXTURE_EXTERNAL_OES (camera). */
    public GLTexture(int target, int width, int height) {
        mTarget = target;
        mWidth = width;
        mHeight = height;
        mFormat = GLES20.GL_RGBA;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        mTextureId = ids[0];
        GLES20.glBindTexture(target, mTextureId);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (target == GLES20.GL_TEXTURE_2D) {
            GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        GLES20.glBindTexture(target, 0);
    }

    public static GLTexture createOES(int width, int height) {
        return new GLTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, width, height);
    }

    public int getTextureId() {
        return mTextureId;
    }

    public int getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFormat() {
        return mFormat;
    }

    public void release() {
        if (mTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mTextureId = 0;
        }
    }
}
