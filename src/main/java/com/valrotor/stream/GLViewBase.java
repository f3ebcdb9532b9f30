package com.valrotor.stream;

import android.opengl.GLSurfaceView;
import android.view.View;

import com.valrotor.stream.gl.EglBase;

/**
 * A preview view that renders on a GL thread and reports its GL lifecycle to a listener.
 */
public abstract class GLViewBase {

    /** GL-thread callbacks; the context passed is the shared root context. */
    public interface GLViewBaseListener {
        void GLSurfaceCreate(EglBase.Context eglContext, int x, int y, int width, int height);

        void GLSurfaceSizeChange(EglBase.Context eglContext, int x, int y, int width, int height);

        /** @return true to have GLAfterDrawFrame run after this frame */
        boolean GLOnDrawFrame(EglBase.Context eglContext, int width, int height);

        void GLAfterDrawFrame(EglBase.Context eglContext, int width, int height);

        void GLDestroyBeforeMakeCurrent();

        void GLDestroy();
    }

    /**
     * Wraps a GLSurfaceView; other views are not supported and give null.
     */
    public static GLViewBase create(View view, GLViewBaseListener listener) {
        if (view instanceof GLSurfaceView) {
            return new GLViewBaseGLSurface((GLSurfaceView) view, listener);
        }
        return null;
    }

    public abstract void onFrameAvailable();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void release();

    public abstract boolean isView(View view);
}
