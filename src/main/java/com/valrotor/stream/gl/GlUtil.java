package com.valrotor.stream.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {
	
	private GlUtil() {

	}

	/**
	 * Checks for OpenGL errors and throws an exception if one is found.
	 *
	 * @param glOperation     the glGetError() method will return an error mentioning
	 *                        this operation's name.
	 */
	public static void checkNoGLES2Error(String glOperation) {
		// glGetError returns one pending error flag per call, so only the first is reported here.
		int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			throw new RuntimeException(glOperation + ": GLES20 error: " + error);
		}
	}

	/**
	 * Generates a FloatBuffer from a float[].
	 *
	 * @param coords the float[] with coordinates
	 * @return the generated FloatBuffer
	 */
	public static FloatBuffer createFloatBuffer(float[] coords) {
		// Allocate a direct ByteBuffer, using 4 bytes per float, and copy
		// coords into it.
		ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
		// Native byte order is needed because GL reads this memory directly; any other order would
		// show the floats byte-swapped.
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(coords);
		// put() leaves the position at coords.length, so rewind it or GL would start reading past
		// the data.
		fb.position(0);
		return fb;
	}
	
	/**
	 * Generates texture with standard parameters (linear filtering, clamped wrap).
	 *
	 * @return textureId
	 */
	public static int generateTexture(int target) {

		final int resultTextures[] = new int[1];
		GLES20.glGenTextures(1, resultTextures, 0);
		final int textureId = resultTextures[0];
		// The texture is still bound to target when this returns.
		GLES20.glBindTexture(target, textureId);
		GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		// Errors from any GL call above, or earlier on this context, are reported under this one
		// name.
		checkNoGLES2Error("generateTexture");
		return textureId;
    }

	/**
	 * Deletes the OpenGL texture with the given textureId.
	 */
	public static void deleteTexture(final int textureId) {
		final int[] textures = { textureId };
		GLES20.glDeleteTextures(1, textures, 0);
		checkNoGLES2Error("deleteTexture");
	}

    /**
	 * Generates frame buffer with the given texture as its color attachment.
	 *
	 * @return buffer id
	 */
	public static int generateFrameBuffer(int frameBuffer) {
		final int resultTextures[] = new int[1];
		GLES20.glGenFramebuffers(1, resultTextures, 0);
		final int bufferId = resultTextures[0];
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bufferId);
		// The argument is a texture id attached at mip level 0 as a GL_TEXTURE_2D. The new
		// framebuffer stays bound on return.
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameBuffer, 0);
		checkNoGLES2Error("generateFrameBuffer");
		return bufferId;
    }

    /**
	 * Creates an empty RGBA texture of the given size.
	 *
	 * @param width       texture width
	 * @param height      texture height
	 * @param texture     receives the generated texture id
	 * @param textureBase texture target
	 * @return the generated texture id
	 */
	public static int initEffectTexture(int width, int height, int[] texture, int textureBase) {
		// texture must have at least one element; the id is written to texture[0] and also
		// returned.
		GLES20.glGenTextures(1, texture, 0);
		GLES20.glBindTexture(textureBase, texture[0]);
		GLES20.glTexParameterf(textureBase, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(textureBase, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameterf(textureBase, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(textureBase, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		// Passing null allocates storage with undefined contents, 4 bytes per pixel, e.g. 1280x720
		// gives 3,686,400 bytes.
		GLES20.glTexImage2D(textureBase, 0, GLES20.GL_RGBA, width, height, 0,
				GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
		return texture[0];
	}

}
