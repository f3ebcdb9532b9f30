/*
 * Pool made of one output texture that is redrawn and returned on every call. It has no idle
 * listener, so release polls idle() in 10 ms waits until every reference is dropped. DrawFrame
 * only flushes GL commands and does not wait for them to finish.
 */
package com.valrotor.stream;

import android.opengl.GLES20;

public class GLOutputTextureSingle extends GLTexturePoolBase {

    private GLOutputTexture mTexture = null;
    public GLOutputTextureSingle(int displayWidth, int displayHeight) {
        mTexture = new GLOutputTexture(null);
        mTexture.Init(displayWidth, displayHeight);
    }

    @Override
    public int poolType() {
        return POOL_TYPE_SINGLE;
    }

    @Override
    public GLOutputTexture DrawFrame(int textureId, int width, int height, int rotation, int stride_w, boolean mirror, boolean isPortraitVideo) {
        // A reference is added on every call even though the same texture comes back each time, so
        // callers must release once per DrawFrame.
        mTexture.addReadReference();
        mTexture.DrawFrame(textureId, width, height, rotation, stride_w, mirror, isPortraitVideo);
        GLES20.glFlush();
        return mTexture;
    }

    @Override
    public void release() {
        while(!mTexture.idle()){
            try {
                synchronized (mTexture){
                    mTexture.wait(10);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mTexture.release();
        mTexture = null;
    }
}
