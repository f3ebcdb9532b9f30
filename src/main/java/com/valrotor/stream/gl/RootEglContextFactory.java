/*
 * Shares one root EGL context and one texture among callers. Each is created lazily under the
 * class lock, counted per caller, and destroyed by the release that brings its count back to zero.
 * On first use, getRootEglBaseContext builds a pixel-buffer EglBase10 with a dummy pbuffer
 * surface. It returns either that base's own context or an EGL14 handle captured while the base is
 * briefly made current.
 */
package com.valrotor.stream.gl;

import android.opengl.EGL14;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class RootEglContextFactory {

	private static EglBase rootEglBase;
	private static AtomicInteger rootReference = new AtomicInteger(0);

	private static OpenGLTextureWrappper remoteTexture = null;
	private static AtomicInteger remoteTexReference = new AtomicInteger(0);

	public static class OpenGLTextureWrappper {
		private int mTextureId = -1;
		private boolean updated = false;
		private int mWidth = 0;
		private int mHeight = 0;

		public OpenGLTextureWrappper() {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
			// Creating the texture needs a GL context current on the calling thread; the texture
			// is bound on unit 1.
			mTextureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
		}

		/**
		 * Replaces the texture storage with the RGBA pixels read from the start of imageBuffer.
		 * glFinish blocks until the upload completes, before the size is recorded and the texture
		 * is marked updated.
		 */
		public void updateTextureImage(int width, int height, ByteBuffer imageBuffer) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
			imageBuffer.position(0);
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, imageBuffer);
			GLES20.glFinish();
			mWidth = width;
			mHeight = height;
			updated = true;
		}

		/** Returns 0 until an image has been uploaded. */
		public int getTextureId() {
			if (updated) {
				return mTextureId;
			}

			return 0;
		}

		public int getWidth() {
			return mWidth;
		}
		public int getHeight() {
			return mHeight;
		}

		private void release() {
			GlUtil.deleteTexture(mTextureId);
			mTextureId = -1;
		}
	}
	
	/**
	 * @param useCurrentContext -- if true, makes the root context current and returns it
	 *				    as an EGL14 context; otherwise returns the root EglBase context.
	 */
	public static EglBase.Context getRootEglBaseContext(boolean useCurrentContext) {
		synchronized (RootEglContextFactory.class) {
			if (rootEglBase == null) {
				rootEglBase = new EglBase10(null, EglBase.CONFIG_PIXEL_BUFFER);
				// On failure the half-built base is released and null is returned without counting
				// a reference, so a null result must not be paired with a release.
				try {
					rootEglBase.createDummyPbufferSurface();
				} catch (final RuntimeException e) {
					rootEglBase.release();
					rootEglBase = null;
					e.printStackTrace();
					return null;
				}
			}
			rootReference.incrementAndGet();
			EglBase.Context root;
			if (useCurrentContext) {
				rootEglBase.makeCurrent();
				root = new EglBase14.Context(EGL14.eglGetCurrentContext());
				// Detaching after the capture leaves nothing current on this thread.
				rootEglBase.detachCurrent();
			} else {
				root = rootEglBase.getEglBaseContext();
			}
			return root;
		}
	}

	public static void releaseRootEglBaseContext() {
		synchronized (RootEglContextFactory.class) {
			// Frees only on the release that returns the count to zero; for example, after two
			// gets the second release frees it.
			if (rootReference.decrementAndGet() == 0) {
				rootEglBase.release();
				rootEglBase = null;
			}
		}
	}

	public static OpenGLTextureWrappper getRemoteTexture() {
		synchronized (RootEglContextFactory.class) {
			if (remoteTexture == null) {
				remoteTexture = new OpenGLTextureWrappper();
			}
			remoteTexReference.incrementAndGet();
			return remoteTexture;
		}
	}

	public static void releaseRemoteTexture() {
		synchronized (RootEglContextFactory.class) {
			// The texture is deleted with a GL call, so a context must be current here.
			if (remoteTexReference.decrementAndGet() == 0) {
				remoteTexture.release();
				remoteTexture = null;
			}
		}
	}
}
