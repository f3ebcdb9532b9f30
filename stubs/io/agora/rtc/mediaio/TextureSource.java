// Stand-in for the Agora RTC SDK: base of custom sources; maps the engine's source lifecycle onto capturer hooks.
package io.agora.rtc.mediaio;

import io.agora.rtc.gl.EglBase;

import java.lang.ref.WeakReference;

/**
 * Unlike the SDK's class, this creates no EGL context, SurfaceTexture or capture thread; it only
 * forwards the engine's lifecycle calls to the abstract hooks.
 */
public abstract class TextureSource implements IVideoSource {
    protected WeakReference<IVideoFrameConsumer> mConsumer;
    protected int mWidth;
    protected int mHeight;
    protected int mPixelFormat = MediaIO.PixelFormat.TEXTURE_2D.intValue();
    protected final EglBase.Context mSharedContext;

    public TextureSource(EglBase.Context sharedContext, int width, int height) {
        mSharedContext = sharedContext;
        mWidth = width;
        mHeight = height;
    }

    protected abstract boolean onCapturerOpened();

    protected abstract boolean onCapturerStarted();

    protected abstract void onCapturerStopped();

    protected abstract void onCapturerClosed();

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        mConsumer = new WeakReference<>(consumer);
        return onCapturerOpened();
    }

    @Override
    public boolean onStart() {
        return onCapturerStarted();
    }

    @Override
    public void onStop() {
        onCapturerStopped();
    }

    @Override
    public void onDispose() {
        onCapturerClosed();
        mConsumer = null;
    }

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.TEXTURE.intValue();
    }
}
