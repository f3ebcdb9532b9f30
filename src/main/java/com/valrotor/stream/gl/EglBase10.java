/*
 * Owns one EGL10 display, an OpenGL ES 2 context created on it (optionally sharing objects with
 * another context) and at most one 1x1 pbuffer surface. The constructor does all display, config
 * and context setup and throws a RuntimeException carrying the hex EGL error on any failed step,
 * so a constructed object holds a live context. createDummyPbufferSurface must run before
 * makeCurrent. release tears down the surface, then the context, then the display, and leaves the
 * object inert.
 */
package com.valrotor.stream.gl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EglBase on the EGL10 API: an ES2 context (optionally sharing another) with a pbuffer surface.
 */
public class EglBase10 extends EglBase {
    /**
     * Attribute key for eglCreateContext's requested client API version; it is paired with 2 in
     * the constructor to ask for an ES 2 context.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    private final EGL10 egl;
    private EGLContext eglContext;
    private EGLConfig eglConfig;
    private EGLDisplay eglDisplay;
    /**
     * EGL_NO_SURFACE is the sentinel that createDummyPbufferSurface, makeCurrent and release test
     * to know whether a surface exists.
     */
    private EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;

    /** EGL10 context handle. */
    public static class Context implements EglBase.Context {
        /**
         * Wraps the raw EGL10 context so it can travel through the EglBase.Context interface and
         * be handed to another EglBase10 as sharedContext.
         */
        private final EGLContext eglContext;

        public Context(EGLContext eglContext) {
            this.eglContext = eglContext;
        }

        public EGLContext getEglContext() {
            return eglContext;
        }
    }

    /** sharedContext may be null; configAttributes as in eglChooseConfig. */
    public EglBase10(Context sharedContext, int[] configAttributes) {
        egl = (EGL10) EGLContext.getEGL();
        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed: 0x" + Integer.toHexString(egl.eglGetError()));
        }
        // The int[2] receives the major and minor EGL version, which are not kept.
        if (!egl.eglInitialize(eglDisplay, new int[2])) {
            throw new RuntimeException("eglInitialize failed: 0x" + Integer.toHexString(egl.eglGetError()));
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only one config is requested. The numConfigs check is needed because eglChooseConfig can
        // succeed with zero matches, which would leave configs[0] null.
        if (!egl.eglChooseConfig(eglDisplay, configAttributes, configs, 1, numConfigs) || numConfigs[0] <= 0) {
            throw new RuntimeException("eglChooseConfig failed: 0x" + Integer.toHexString(egl.eglGetError()));
        }
        eglConfig = configs[0];
        // A null sharedContext means no sharing; otherwise objects such as textures of that
        // context are visible in the new one.
        EGLContext share = sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext.getEglContext();
        int[] attribs = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, share, attribs);
        if (eglContext == EGL10.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed: 0x" + Integer.toHexString(egl.eglGetError()));
        }
    }

    /**
     * Creates a 1x1 pbuffer with the chosen config so the context can be made current without a
     * window. A second call finds eglSurface already set and throws.
     */
    @Override
    public void createDummyPbufferSurface() {
        if (eglSurface != EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("Already has an EGLSurface");
        }
        int[] attribs = {EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE};
        eglSurface = egl.eglCreatePbufferSurface(eglDisplay, eglConfig, attribs);
        if (eglSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("eglCreatePbufferSurface failed: 0x" + Integer.toHexString(egl.eglGetError()));
        }
    }

    /**
     * Returns a new wrapper around the same EGLContext on each call.
     */
    @Override
    public EglBase.Context getEglBaseContext() {
        return new Context(eglContext);
    }

    /**
     * Binds the pbuffer as both draw and read surface on the calling thread. The lock on the class
     * serializes eglMakeCurrent across all EglBase10 instances.
     */
    @Override
    public void makeCurrent() {
        if (eglSurface == EGL10.EGL_NO_SURFACE) {
            throw new RuntimeException("No EGLSurface - can't make current");
        }
        synchronized (EglBase10.class) {
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                throw new RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(egl.eglGetError()));
            }
        }
    }

    /**
     * Unbinds any context from the calling thread. A failed eglMakeCurrent is ignored here, unlike
     * in makeCurrent.
     */
    @Override
    public void detachCurrent() {
        synchronized (EglBase10.class) {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        }
    }

    /**
     * A second call returns at once, because the display is reset to EGL_NO_DISPLAY at the end of
     * the first.
     */
    @Override
    public void release() {
        if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
            return;
        }
        // Detaching first means the context is not current on this thread when it is destroyed, so
        // EGL need not defer freeing it.
        detachCurrent();
        if (eglSurface != EGL10.EGL_NO_SURFACE) {
            egl.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = EGL10.EGL_NO_SURFACE;
        }
        egl.eglDestroyContext(eglDisplay, eglContext);
        egl.eglTerminate(eglDisplay);
        // The sentinels are reset so that later calls see a released object.
        eglContext = EGL10.EGL_NO_CONTEXT;
        eglDisplay = EGL10.EGL_NO_DISPLAY;
        eglConfig = null;
    }
}
