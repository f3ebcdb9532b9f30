/*
 * Provides the GL setup shared by the filters: wrapping float arrays into buffers GL can read, and
 * compiling and linking a vertex and fragment shader pair into a program. create() returns 0 when
 * linking fails, and callers treat 0 as no program.
 */
package com.dravarix.qttlivevideo.mp4processor.filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Shader program and buffer helpers of the filters and QuadRenderer. */
public final class GlPrograms {
    private GlPrograms() {
    }

    public static FloatBuffer floatBuffer(float[] data) {
        // Four bytes per float, direct and in native byte order, as GL vertex arrays require;
        // put() moves the position, so it is reset to 0 for GL to read from the start.
        FloatBuffer fb = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(data).position(0);
        return fb;
    }

    public static int create(String vertex, String fragment) {
        int vs = shader(GLES20.GL_VERTEX_SHADER, vertex);
        int fs = shader(GLES20.GL_FRAGMENT_SHADER, fragment);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        // Shaders attached to a program are only flagged for deletion and live as long as the
        // program does, so deleting them right after linking frees them with it.
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failed link logs GL's info log, deletes the program and returns 0.
        if (status[0] != GLES20.GL_TRUE) {
            android.util.Log.e("TurboEngine", "link program failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int shader(int type, String source) {
        int s = GLES20.glCreateShader(type);
        GLES20.glShaderSource(s, source);
        GLES20.glCompileShader(s);
        return s;
    }
}
