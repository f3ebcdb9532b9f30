/*
 * Custom video input that takes NV21 byte frames and hands its frame consumer to AgoraManager. The
 * capture lifecycle drives two pieces of shared state. The consumer is fetched on open and cleared
 * on close under mConsumerLock. A ready flag is set on start and cleared on stop or close.
 * AgoraManager delivers frames only while both are set.
 */
package com.valrotor.biz.agora;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.mediaio.TextureSource;

public class AgoraInputTextureSource extends TextureSource {
    public IVideoFrameConsumer mIVideoFrameConsumer;
    /**
     * Public so AgoraManager can check it before each frame; the capturer callbacks write it
     * without taking the lock.
     */
    public boolean mVideoFrameConsumerReady = false;
    public final Object mConsumerLock = new Object();

    public AgoraInputTextureSource(EglBase.Context context, int width, int height) {
        super(context, width, height);
    }

    @Override
    protected boolean onCapturerOpened() {
        synchronized (mConsumerLock) {
            mIVideoFrameConsumer = mConsumer.get();
        }
        return true;
    }

    @Override
    protected boolean onCapturerStarted() {
        mVideoFrameConsumerReady = true;
        return true;
    }

    @Override
    protected void onCapturerStopped() {
        mVideoFrameConsumerReady = false;

    }

    @Override
    protected void onCapturerClosed() {
        mVideoFrameConsumerReady = false;
        synchronized (mConsumerLock) {
            mIVideoFrameConsumer = null;
        }
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    public int getBufferType() {
        // Declares byte-array buffers so frames pushed through consumeByteArrayFrame match the
        // declared type, even though the base class is texture-based.
        return MediaIO.BufferType.BYTE_ARRAY.intValue();
    }

    public void setPixelFormat(MediaIO.PixelFormat format) {
        mPixelFormat = format.intValue();
    }
}
