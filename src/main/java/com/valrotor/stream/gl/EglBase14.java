/*
 * Wraps an android.opengl EGL14 context handle so it can be passed wherever an EglBase.Context is
 * expected.
 */
package com.valrotor.stream.gl;

import android.opengl.EGLContext;

/**
 * EGL14 context handle.
 */
public class EglBase14 {

    public static class Context implements EglBase.Context {
        private final EGLContext egl14Context;

        public Context(EGLContext eglContext) {
            this.egl14Context = eglContext;
        }

        public EGLContext getEglContext() {
            return egl14Context;
        }
    }
}
