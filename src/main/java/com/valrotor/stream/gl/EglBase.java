package com.valrotor.stream.gl;

import javax.microedition.khronos.egl.EGL10;

/**
 * An EGL display, context and (optional) surface owned together.
 */
public abstract class EglBase {

    /** Opaque handle to an EGL context that others may share. */
    public interface Context {
    }

    private static final int EGL_OPENGL_ES2_BIT = 4;

    /** RGBA8888 config usable with a pbuffer surface. */
    public static final int[] CONFIG_PIXEL_BUFFER = {
            EGL10.EGL_RED_SIZE, 8,
            EGL10.EGL_GREEN_SIZE, 8,
            EGL10.EGL_BLUE_SIZE, 8,
            EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
            EGL10.EGL_NONE
    };

    public abstract void createDummyPbufferSurface();

    public abstract Context getEglBaseContext();

    public abstract void makeCurrent();

    public abstract void detachCurrent();

    public abstract void release();
}
