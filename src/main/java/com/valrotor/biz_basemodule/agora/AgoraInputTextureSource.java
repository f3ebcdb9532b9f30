/*
 * Custom engine video source that declares byte-array buffers rather than textures, with size and
 * pixel format settable after construction. The capture callbacks store the frame consumer on
 * open, set the ready flag on start, clear it on stop and drop both on close; AgoraManager reads
 * these two public fields to decide when to push frames.
 */
package com.valrotor.biz_basemodule.agora;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.mediaio.TextureSource;

public class AgoraInputTextureSource extends TextureSource {
    public IVideoFrameConsumer mIVideoFrameConsumer;
    public boolean mVideoFrameConsumerReady = false;
    public AgoraInputTextureSource(EglBase.Context sharedContext, int width, int height) {
        super(sharedContext, width, height);
    }

    @Override
    protected boolean onCapturerOpened() {
       mIVideoFrameConsumer = mConsumer.get();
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
        // Closing also nulls the consumer, so readiness checks fail until the source is opened
        // again.
        mIVideoFrameConsumer = null;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.BYTE_ARRAY.intValue();
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        mPixelFormat = pixelFormat.intValue();
    }
}
