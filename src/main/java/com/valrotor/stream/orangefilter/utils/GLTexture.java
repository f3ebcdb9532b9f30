/*
 * Creates one GL texture name for a fixed target and sets linear filtering and edge clamping once.
 * It records the size and RGBA format of the storage that texImage allocates. Every call issues
 * GLES20 commands and so needs a current GL context on the calling thread.
 */
package com.valrotor.stream.orangefilter.utils;

import android.opengl.GLES20;

/**
 * A GL texture of the given target; texImage allocates RGBA storage. Use on the GL thread.
 */
public class GLTexture {
    private int mTextureId;
    private final int mTarget;
    private int mWidth;
    private int mHeight;
    private final int mFormat = GLES20.GL_RGBA;

    public GLTexture(int target) {
        mTarget = target;
        // Parameters are set while the texture is bound. The target is unbound afterwards, leaving
        // no texture bound to it.
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        mTextureId = ids[0];
        GLES20.glBindTexture(target, mTextureId);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(target, 0);
    }

    /** Allocates width x height RGBA storage (contents undefined). */
    public void texImage(int width, int height) {
        mWidth = width;
        mHeight = height;
        GLES20.glBindTexture(mTarget, mTextureId);
        // A null pixel pointer allocates storage without uploading any data. Calling this again
        // with another size reallocates the storage.
        GLES20.glTexImage2D(mTarget, 0, mFormat, width, height, 0, mFormat, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(mTarget, 0);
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
        // The name is zeroed after deletion, so a repeated release does nothing.
        if (mTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mTextureId = 0;
        }
    }
}
