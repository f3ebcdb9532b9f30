/*
 * Output texture of a GLThreadFilter with a read-reference count, so a pool can tell when all
 * readers have finished with it. DrawFrame records the id returned by the superclass render, and
 * each addReadReference must be paired with one releaseReadReference. When the count falls back to
 * zero, the listener gets OnTextureIdle on the releasing thread.
 */
package com.valrotor.stream;

import java.util.concurrent.atomic.AtomicInteger;

public class GLOutputTexture extends GLThreadFilter {

    public interface EventListener{
        void OnTextureIdle(GLOutputTexture tex);
    }

    private AtomicInteger mRefCount = new AtomicInteger(0);
    private int mTextureId = -1;
    private EventListener mEventListener = null;

    public GLOutputTexture(EventListener listener) {
        mEventListener = listener;
    }

    @Override
    public int DrawFrame(int textureId, int width, int height, int rotation,
                         int stride_w, boolean mirror, boolean isPortraitVideo) {
        mTextureId = super.DrawFrame(textureId, width, height,
                rotation, stride_w, mirror, isPortraitVideo);
        return mTextureId;
    }

    public int getTextureId(){
        return mTextureId;
    }

    public void addReadReference(){
        mRefCount.incrementAndGet();
    }

    public void releaseReadReference(){
        // Fires only on the decrement that reaches exactly 0. An extra, unpaired release drives
        // the count negative, and idle() then returns false.
        if(mRefCount.decrementAndGet() == 0 && mEventListener != null)
            mEventListener.OnTextureIdle(this);
    }

    public boolean idle(){
        return mRefCount.get() == 0;
    }
}
