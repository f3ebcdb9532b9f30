/*
 * Drives a GLSurfaceView on demand by serving as its renderer and as its own EGL context and
 * window-surface factory. It records the EGL handle, display, context and window surface that the
 * GL thread creates, and passes them to a GLViewBaseListener together with the view's on-screen
 * position and size. Frames draw only when requested, and when the listener's draw returns true,
 * GLAfterDrawFrame is queued as a separate GL-thread event. Contexts are created shared with a
 * root context from RootEglContextFactory, and that root is released when the view destroys its
 * context. The mPaused flag is set from the calling thread and read on the GL thread, and it gates
 * drawing, queued follow-ups and the teardown in onPause.
 */
package com.valrotor.stream;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;

import com.valrotor.stream.gl.EglBase10;
import com.valrotor.stream.gl.RootEglContextFactory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class GLViewBaseGLSurface extends GLViewBase implements GLSurfaceView.Renderer, GLSurfaceView.EGLContextFactory,
        GLSurfaceView.EGLWindowSurfaceFactory{
    /**
     * Attribute key sent with the value 2 in createContext, so the context's client version
     * matches setEGLContextClientVersion(2).
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final String TAG = "GLViewBaseGLSurface";

    private GLSurfaceView mGlSurfaceView = null;
    private GLViewBaseListener mListener = null;
    private int mDisplayWidth = 0;
    private int mDisplayHeight = 0;

    /**
     * Set on the GL thread by createContext and createWindowSurface, and cleared by destroyContext
     * and destroySurface; onPause reads a null mEgl as no context existing.
     */
    EGL10 mEgl = null;
    EGLDisplay mEglDisplay = null;
    EGLSurface mEglSurface = null;
    EGLContext mEglContext = null;
    private EglBase10.Context mEglBaseContext = null;

    private boolean mPaused = false;

    private boolean mGlDebug = true;

    public GLViewBaseGLSurface(GLSurfaceView glSurfaceView, GLViewBaseListener listener) {
        mGlSurfaceView = glSurfaceView;
        mListener = listener;
        // The view may not be laid out yet, so these can be zero until onSurfaceChanged stores the
        // real size.
        mDisplayWidth = mGlSurfaceView.getWidth();
        mDisplayHeight = mGlSurfaceView.getHeight();

        // init GLSurfaceView
        mGlSurfaceView.setEGLContextClientVersion(2);
        // Asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil; the holder
        // format below matches RGBA_8888.
        mGlSurfaceView.setEGLConfigChooser(8,8,8,8,16,0);
        mGlSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        // Both factories are installed before setRenderer, because GLSurfaceView rejects these
        // setters once its render thread exists.
        mGlSurfaceView.setEGLContextFactory(this);
        mGlSurfaceView.setEGLWindowSurfaceFactory(this);
        // Each pause destroys the surface and context through destroySurface and destroyContext,
        // and each resume creates them again and calls onSurfaceCreated again.
        mGlSurfaceView.setPreserveEGLContextOnPause(false);
        mGlSurfaceView.setRenderer(this);
        // In this mode onDrawFrame runs only after requestRender, and the call below asks for the
        // first frame.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mGlSurfaceView.requestRender();
        mPaused = false;
    }

    @Override
    public void onFrameAvailable() {
        // While paused no frame is requested, so nothing is drawn between onPause and the view
        // actually pausing.
        if (null!=mGlSurfaceView && !mPaused) {
            mGlSurfaceView.requestRender();
        }
    }

    @Override
    public void onResume() {
        if (mGlDebug) Log.d(TAG, "qs: glsurface onResume");

        // Cleared before the view resumes, so the first onDrawFrame after resume is not skipped.
        mPaused = false;

        if (null != mGlSurfaceView) {
            mGlSurfaceView.onResume();
            mGlSurfaceView.requestRender();
        }
    }

    @Override
    public void onPause() {
        // A second pause, such as release after onPause, returns without queuing another teardown.
        if (mPaused) return;
        if (mGlDebug) Logs.d(TAG, "qs: glsurface onPause enter");

        // Set before queuing, so onDrawFrame and any pending GLAfterDrawFrame event stop while
        // teardown runs.
        mPaused = true;

        if (null != mGlSurfaceView && null != mEgl) {
            final CountDownLatch barrier = new CountDownLatch(1);
            mGlSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (null != mListener && null != mEgl) {
                        if (mGlDebug) Logs.d(TAG, "qs: glthread GLDestroyBeforeMakeCurrent");
                        mListener.GLDestroyBeforeMakeCurrent();
                    }
                    if (null != mEgl && null != mEglSurface) {
                        // GLDestroyBeforeMakeCurrent runs first; this surface and context are then
                        // bound so that GLDestroy works in this file's context.
                        mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
                    }
                    if (null != mListener && null != mEgl) {
                        if (mGlDebug) Logs.d(TAG, "qs: glthread GLDestroy");
                        mListener.GLDestroy();
                    }
                    barrier.countDown();
                }
            });
            // The requested frame is skipped by onDrawFrame, because mPaused is already true.
            mGlSurfaceView.requestRender();
            try {
                // Returns after 5000 ms even if the event has not finished, and the view is paused
                // in either case.
                barrier.await(5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null != mGlSurfaceView) {
            // Blocks until the GL thread pauses, and with the context not preserved this ends in
            // destroySurface and destroyContext.
            mGlSurfaceView.onPause();
        }
        if (mGlDebug) Logs.d(TAG, "qs: glsurface onPause end.");
    }

    @Override
    public void release() {
        onPause();
    }

    @Override
    public boolean isView(View view) {
        if (null == view) return false;
        if (view instanceof GLSurfaceView) {
            GLSurfaceView v = (GLSurfaceView)view;
            // Matches by identity, so only the view given to the constructor counts.
            if (v == mGlSurfaceView) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        if (null != mListener) {
            Rect rect = new Rect();
            // Only the left and top of the visible rectangle are used; the size comes from the
            // stored fields.
            mGlSurfaceView.getGlobalVisibleRect(rect);
            if (mGlDebug) Logs.d(TAG, "qs: glthread onSurfaceCreated");
            mListener.GLSurfaceCreate(mEglBaseContext, rect.left, rect.top, mDisplayWidth, mDisplayHeight);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // Stored before the listener is called, so this callback and later draws use the new size.
        mDisplayWidth = width;
        mDisplayHeight = height;
        mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        if (null != mListener) {
            Rect rect = new Rect();
            mGlSurfaceView.getGlobalVisibleRect(rect);
            if (mGlDebug) Logs.d(TAG, "qs: glthread onSurfaceChanged");
            mListener.GLSurfaceSizeChange(mEglBaseContext, rect.left, rect.top, mDisplayWidth, mDisplayHeight);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        if (mPaused) {
            return;
        }
        if (null != mListener && null != mEgl && null != mEglSurface && null != mEglContext) {
            // A true result queues GLAfterDrawFrame, which runs on the GL thread after this
            // onDrawFrame call returns.
            if (mListener.GLOnDrawFrame(mEglBaseContext, mDisplayWidth, mDisplayHeight)) {
                mGlSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because a pause may happen between queuing and running.
                        if (!mPaused && null != mListener && null != mEglBaseContext) {
                            mListener.GLAfterDrawFrame(mEglBaseContext, mDisplayWidth, mDisplayHeight);
                        }
                    }
                });
            }
        }
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        if (mGlDebug) Logs.d(TAG, "qs: glthread createContext");

        // Fetches the root context each time a context is created; destroyContext releases it once
        // for each fetch.
        mEglBaseContext = (EglBase10.Context) RootEglContextFactory.getRootEglBaseContext(false);
        int[] attrib_list = {
                EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL10.EGL_NONE
        };
        // Passing the root as the share context lets textures and other GL objects be used in both
        // contexts.
        EGLContext context = egl.eglCreateContext(display, eglConfig, mEglBaseContext.getEglContext(), attrib_list);
        mEglDisplay = display;
        mEglContext = context;
        mEgl = egl;
        return context;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext eglContext) {
        if (mGlDebug) Logs.d(TAG, "qs: glthread destroyContext");

        // Releases only when a root is held, so destroying without a matching create releases
        // nothing.
        if (null != mEglBaseContext) {
            mEglBaseContext = null;
            RootEglContextFactory.releaseRootEglBaseContext();
        }
        mEglDisplay = null;
        mEglContext = null;
        mEgl = null;
        // The fields are cleared before the context is destroyed, so a later onPause finds mEgl
        // null and queues no teardown.
        egl.eglDestroyContext(display, eglContext);
    }

    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig, Object nativeWindow) {
        if (mGlDebug) Logs.d(TAG, "qs: glthread createWindowSurface");

        EGLSurface surface = null;
        try {
            // On IllegalArgumentException null is stored and returned, and onDrawFrame then skips
            // drawing because mEglSurface is null.
            surface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, nativeWindow, null);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "eglCreateWindowSurface", e);
        }
        mEglSurface = surface;
        return surface;
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay eglDisplay, EGLSurface eglSurface) {
        if (mGlDebug) Logs.d(TAG, "qs: glthread destroySurface");

        mEglSurface = null;
        egl.eglDestroySurface(eglDisplay, eglSurface);
    }
}
