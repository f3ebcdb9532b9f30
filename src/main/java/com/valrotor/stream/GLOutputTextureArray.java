/*
 * Pool of three display-sized output textures. Idle ones sit in a concurrent queue, and DrawFrame
 * blocks until one is free, renders into it and returns it with one read reference. Readers
 * release their reference; OnTextureIdle then re-queues the texture and wakes anything waiting on
 * mSignal. release waits until every texture is back in the idle queue before freeing them all.
 */
package com.valrotor.stream;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GLOutputTextureArray extends GLTexturePoolBase implements GLOutputTexture.EventListener{

    private ConcurrentLinkedQueue<GLOutputTexture> mIdleTextures = new ConcurrentLinkedQueue<>();
    private ArrayList<GLOutputTexture> mTextures = new ArrayList<>();
    private Object mSignal = new Object();
    public GLOutputTextureArray(int displayWidth, int displayHeight) {
        for(int i = 0; i < 3; i++){
            GLOutputTexture texture = new GLOutputTexture(this);
            texture.Init(displayWidth, displayHeight);
            mTextures.add(texture);
            mIdleTextures.add(texture);
        }
    }

    @Override
    public int poolType() {
        return POOL_TYPE_ARRAY;
    }

    @Override
    public void OnTextureIdle(GLOutputTexture tex) {
        // The contains check keeps a texture from being queued twice if it goes idle more than
        // once.
        if(!mIdleTextures.contains(tex)){
            mIdleTextures.add(tex);
        }
        synchronized (mSignal){
            mSignal.notifyAll();
        }
    }

    @Override
    public GLOutputTexture DrawFrame(int textureId, int width, int height, int rotation, int stride_w, boolean mirror, boolean isPortraitVideo) {
        // Waits in 10 ms slices, so a missed notify delays the caller by at most one slice.
        while(mIdleTextures.isEmpty()){
            try {
                synchronized (mSignal){
                    mSignal.wait(10);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        GLOutputTexture tex = mIdleTextures.poll();
        // The reference is added before drawing, so the texture counts as busy while it is being
        // filled.
        tex.addReadReference();
        tex.DrawFrame(textureId, width, height, rotation, stride_w, mirror, isPortraitVideo);
        // glFinish waits for the GPU to complete the draw, so the contents are final when the
        // caller receives the texture.
        GLES20.glFinish();
        return tex;
    }

    @Override
    public void release() {
        // Blocks until every reader has released its texture; one reader that never releases keeps
        // this loop running.
        while(mIdleTextures.size() != mTextures.size()){
            Logs.w("GLOutputTextureArray", "textures are busy");
            try {
                synchronized (mSignal){
                    mSignal.wait(10);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        for(int i = 0; i < mTextures.size(); i++){
            GLOutputTexture tex = mTextures.get(i);
            tex.release();
        }
        mTextures.clear();
        mIdleTextures.clear();
    }
}
