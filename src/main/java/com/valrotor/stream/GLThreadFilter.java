/*
 * Renders camera frames from three kinds of source (external OES texture, NV21 byte array, plain
 * 2D texture) into one reusable RGBA output texture by drawing a shared full-target quad. Each
 * draw method builds its program on first use, makes the output target match the requested size,
 * binds its framebuffer and calls drawQuad. It then returns to the default framebuffer and the
 * caller's viewport. One shared fragment body does the optional smoothing over whatever rgbAt the
 * source header supplies. The OES path can also read back an unsmoothed RGBA copy at another size.
 * Every method that touches GL needs the creating thread's context to be current.
 */
package com.valrotor.stream;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.dravarix.qttlivevideo.mp4processor.filter.GlPrograms;
import com.valrotor.stream.gl.GlUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Draws a camera frame (OES texture, NV21 bytes or a 2D texture) into its own RGBA texture on the
 * calling GL thread. With own beauty on, camera frames get a light edge-keeping smoothing.
 */
public class GLThreadFilter {

    /**
     * Shared by all instances and read on each draw, so volatile lets another thread switch it
     * between frames.
     */
    private static volatile boolean sOwnBeauty = true;
    /** Smoothing strength used while own beauty is on. */
    private static final float SMOOTH_LEVEL = 0.6f;

    /**
     * Passes the quad corners through unchanged and moves each texture coordinate by uTexMatrix,
     * which is how the OES transform and DrawFrame's rotation, mirror and stride matrix reach the
     * sampler.
     */
    private static final String VERTEX =
            "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";
    /**
     * Each header defines rgbAt for one source kind, so the shared BODY samples all of them the
     * same way; the OES header must start with the external-image extension line.
     */
    private static final String HEAD_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES uTex;\n"
            + "vec3 rgbAt(vec2 p) { return texture2D(uTex, p).rgb; }\n";
    private static final String HEAD_2D = "precision mediump float;\n"
            + "uniform sampler2D uTex;\n"
            + "vec3 rgbAt(vec2 p) { return texture2D(uTex, p).rgb; }\n";
    // NV21: the chroma plane holds V then U, read as luminance (r) and alpha (a).
    private static final String HEAD_YUV = "precision mediump float;\n"
            + "uniform sampler2D uTex;\n"
            + "uniform sampler2D uTexUV;\n"
            + "vec3 rgbAt(vec2 p) {\n"
            + "  float y = texture2D(uTex, p).r;\n"
            + "  vec4 c = texture2D(uTexUV, p);\n"
            + "  float v = c.r - 0.5; float u = c.a - 0.5;\n"
            + "  return vec3(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u);\n"
            + "}\n";
    /**
     * Each of the eight taps gets weight 1 - 4 * colour distance from the centre, clamped to 0..1.
     * A neighbour 0.1 away counts 0.6, and one 0.25 or more away counts 0, so strong edges stay
     * sharp. The centre counts 1, and the weighted mean is blended in by uSmooth: 0.6 gives 40%
     * original and 60% mean.
     */
    private static final String BODY = "varying vec2 vTexCoord;\n"
            + "uniform vec2 uStep;\n"
            + "uniform float uSmooth;\n"
            + "vec3 tap(vec2 o, vec3 c, inout float ws) {\n"
            + "  vec3 s = rgbAt(vTexCoord + o * uStep);\n"
            + "  float w = 1.0 - clamp(distance(s, c) * 4.0, 0.0, 1.0);\n"
            + "  ws += w;\n"
            + "  return s * w;\n"
            + "}\n"
            + "void main() {\n"
            + "  vec3 c = rgbAt(vTexCoord);\n"
            + "  if (uSmooth > 0.0) {\n"
            + "    float ws = 1.0;\n"
            + "    vec3 sum = c;\n"
            + "    sum += tap(vec2(-2.0, 0.0), c, ws); sum += tap(vec2(2.0, 0.0), c, ws);\n"
            + "    sum += tap(vec2(0.0, -2.0), c, ws); sum += tap(vec2(0.0, 2.0), c, ws);\n"
            + "    sum += tap(vec2(-1.5, -1.5), c, ws); sum += tap(vec2(1.5, 1.5), c, ws);\n"
            + "    sum += tap(vec2(-1.5, 1.5), c, ws); sum += tap(vec2(1.5, -1.5), c, ws);\n"
            + "    c = mix(c, sum / ws, uSmooth);\n"
            + "  }\n"
            + "  gl_FragColor = vec4(clamp(c, 0.0, 1.0), 1.0);\n"
            + "}\n";

    /**
     * Clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right),
     * paired index by index with TEX_COORDS, so one strip of four vertices covers the whole
     * target.
     */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    /**
     * Texture transform for NV21 frames, whose texture coordinates are passed through unchanged.
     */
    private static final float[] IDENTITY = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY, 0);
    }

    /**
     * Built once per instance and handed to glVertexAttribPointer as client-side buffers on every
     * draw.
     */
    private final FloatBuffer mPositions = GlPrograms.floatBuffer(POSITIONS);
    private final FloatBuffer mTexCoords = GlPrograms.floatBuffer(TEX_COORDS);
    /**
     * Each program id stays 0 until the first draw of its source kind creates it; release sets it
     * back to 0 so a later draw rebuilds it.
     */
    private int mOesProgram;
    private int m2dProgram;
    private int mYuvProgram;

    private int mWidth;
    private int mHeight;
    /**
     * The output texture and its framebuffer are -1 until first use; mOutTexW and mOutTexH record
     * the size they were allocated at, so ensureOutput can tell when to rebuild.
     */
    private int mOutTexture = -1;
    private int mOutFrameBuffer = -1;
    private int mOutTexW;
    private int mOutTexH;

    /**
     * Separate target used only for the OES readback, so the read size can differ from the output
     * size without reallocating the output.
     */
    private int mReadTexture = -1;
    private int mReadFrameBuffer = -1;
    private int mReadTexW;
    private int mReadTexH;

    /**
     * Y and chroma textures for NV21 uploads, created together on first use and reused for later
     * frames.
     */
    private int mYTexture = -1;
    private int mUVTexture = -1;
    /**
     * Direct buffer for glTexImage2D; it grows when a larger frame arrives and is never shrunk.
     */
    private ByteBuffer mYuvBuffer;

    public static void setOwnBeauty(boolean ownBeauty) {
        sOwnBeauty = ownBeauty;
    }

    public GLThreadFilter() {
    }

    /** Sets the frame size used until a draw call gives another. */
    public void Init(int width, int height) {
        // Only stores the size and makes no GL calls, so it can run before a context exists.
        mWidth = width;
        mHeight = height;
    }

    /**
     * Draws the camera OES texture (with its transform matrix) into the output texture of
     * width x height. When readBuffer is given, a readWidth x readHeight RGBA copy is read into it.
     *
     * @return the output texture id
     */
    public int OesDrawFrame(int oesTextureId, float[] texMatrix, int width, int height,
                            int readWidth, int readHeight, byte[] readBuffer, boolean backCamera) {
        mWidth = width;
        mHeight = height;
        // The program is compiled lazily here, so the first draw must run on a thread with a
        // current GL context.
        if (mOesProgram == 0) {
            mOesProgram = GlPrograms.create(VERTEX, HEAD_OES + BODY);
        }
        // The caller's viewport is saved first and restored at the end, because drawing into the
        // offscreen targets changes it.
        int[] viewport = saveViewport();
        // The output is rebuilt only when width or height changed, and the old texture is deleted
        // then, so callers must use the id returned by each draw.
        ensureOutput(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mOutFrameBuffer);
        GLES20.glViewport(0, 0, width, height);
        // Smoothing strength comes from the shared static flag at every draw, so setOwnBeauty
        // takes effect on the next frame.
        drawQuad(mOesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId, -1, texMatrix,
                width, height, sOwnBeauty ? SMOOTH_LEVEL : 0f);

        // The readback runs only when the buffer holds readWidth * readHeight RGBA bytes, e.g.
        // 360x640 needs 921600; otherwise it is skipped without any error.
        if (readBuffer != null && readWidth > 0 && readHeight > 0
                && readBuffer.length >= readWidth * readHeight * 4) {
            ensureReadTarget(readWidth, readHeight);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mReadFrameBuffer);
            GLES20.glViewport(0, 0, readWidth, readHeight);
            // The copy is drawn again from the source texture at the read size with smoothing off;
            // it is not taken from the smoothed output.
            drawQuad(mOesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId, -1, texMatrix,
                    readWidth, readHeight, 0f);
            GLES20.glReadPixels(0, 0, readWidth, readHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                    ByteBuffer.wrap(readBuffer));
        }
        // Binds the default framebuffer, not whatever the caller had bound before.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        restoreViewport(viewport);
        return mOutTexture;
    }

    /**
     * Uploads an NV21 frame and draws it as RGBA into the output texture.
     *
     * @return the output texture id, or -1 when the buffer is too small
     */
    public int YuvDrawFrame(byte[] nv21, int width, int height) {
        int ySize = width * height;
        // NV21 holds a full-size Y plane followed by a half-size chroma plane, e.g. 640x480 needs
        // 307200 + 153600 = 460800 bytes; shorter arrays give -1 before any GL state changes.
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < ySize + ySize / 2) {
            return -1;
        }
        mWidth = width;
        mHeight = height;
        if (mYuvProgram == 0) {
            mYuvProgram = GlPrograms.create(VERTEX, HEAD_YUV + BODY);
        }
        if (mYTexture == -1) {
            mYTexture = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
            mUVTexture = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
        }
        // Grows the direct buffer only when the frame is larger than the current capacity.
        if (mYuvBuffer == null || mYuvBuffer.capacity() < nv21.length) {
            mYuvBuffer = ByteBuffer.allocateDirect(nv21.length);
        }
        mYuvBuffer.clear();
        // Only the Y and chroma planes are copied, so trailing bytes in a longer array are
        // ignored.
        mYuvBuffer.put(nv21, 0, ySize + ySize / 2);
        // Rows of one-byte luminance texels need not be a multiple of four bytes, so unpack
        // alignment 1 stops GL from expecting padded rows.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        mYuvBuffer.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mYTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, mYuvBuffer);
        // Moving the position to ySize makes the second upload read the chroma plane from the same
        // buffer.
        mYuvBuffer.position(ySize);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mUVTexture);
        // Each chroma byte pair becomes one luminance-alpha texel at half width and height, e.g.
        // 640x480 gives a 320x240 texture of 153600 bytes, matching ySize / 2.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, width / 2, height / 2, 0,
                GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, mYuvBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        int[] viewport = saveViewport();
        ensureOutput(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mOutFrameBuffer);
        GLES20.glViewport(0, 0, width, height);
        // The Y texture goes to unit 0 and the chroma texture to unit 1 through drawQuad's
        // uvTextureId path.
        drawQuad(mYuvProgram, GLES20.GL_TEXTURE_2D, mYTexture, mUVTexture, IDENTITY,
                width, height, sOwnBeauty ? SMOOTH_LEVEL : 0f);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        restoreViewport(viewport);
        return mOutTexture;
    }

    /**
     * Copies a 2D texture into the output texture, turned by rotation degrees and optionally
     * mirrored. stride_w is the texture's row width when wider than width (the extra is cut off).
     * The output is portrait (height >= width) when isPortraitVideo is set, else landscape.
     *
     * @return the output texture id
     */
    public int DrawFrame(int textureId, int width, int height, int rotation,
                         int stride_w, boolean mirror, boolean isPortraitVideo) {
        // Zero or negative sizes return -1 before any GL work.
        if (width <= 0 || height <= 0) {
            return -1;
        }
        if (m2dProgram == 0) {
            m2dProgram = GlPrograms.create(VERTEX, HEAD_2D + BODY);
        }
        // Example: a 1280x720 source gives a 720x1280 output when isPortraitVideo is set and a
        // 1280x720 output when it is not, whatever the rotation.
        int outW = Math.min(width, height);
        int outH = Math.max(width, height);
        if (!isPortraitVideo) {
            outW = outH;
            outH = Math.min(width, height);
        }
        // Matrix calls post-multiply, so a texture coordinate passes through them in reverse
        // order: centre moved to the origin, mirrored, rotated about the centre, moved back, then
        // x squeezed into the used part of the row.
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        if (stride_w > width) {
            // With stride_w 1280 and width 720, x is scaled by 0.5625, so the sampled range ends
            // where the valid pixels end.
            Matrix.scaleM(m, 0, width / (float) stride_w, 1f, 1f);
        }
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(m, 0, rotation, 0f, 0f, 1f);
        if (mirror) {
            Matrix.scaleM(m, 0, -1f, 1f, 1f);
        }
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);

        int[] viewport = saveViewport();
        ensureOutput(outW, outH);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mOutFrameBuffer);
        GLES20.glViewport(0, 0, outW, outH);
        // Smoothing is always off on this path, and uStep is taken from the source size rather
        // than the output size.
        drawQuad(m2dProgram, GLES20.GL_TEXTURE_2D, textureId, -1, m, width, height, 0f);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        restoreViewport(viewport);
        return mOutTexture;
    }

    /**
     * Deletes GL objects, so it must run where their context is current; every id is reset, so a
     * later draw recreates what it needs.
     */
    public void release() {
        for (int program : new int[]{mOesProgram, m2dProgram, mYuvProgram}) {
            if (program != 0) {
                GLES20.glDeleteProgram(program);
            }
        }
        mOesProgram = m2dProgram = mYuvProgram = 0;
        deleteTarget(mOutTexture, mOutFrameBuffer);
        mOutTexture = mOutFrameBuffer = -1;
        mOutTexW = mOutTexH = 0;
        deleteTarget(mReadTexture, mReadFrameBuffer);
        mReadTexture = mReadFrameBuffer = -1;
        mReadTexW = mReadTexH = 0;
        deleteTarget(mYTexture, -1);
        deleteTarget(mUVTexture, -1);
        mYTexture = mUVTexture = -1;
        mYuvBuffer = null;
    }

    /**
     * Draws one quad covering the framebuffer the caller bound, then unbinds the textures and the
     * program so no bindings are left behind for the caller.
     */
    private void drawQuad(int program, int target, int textureId, int uvTextureId, float[] texMatrix,
                          int srcWidth, int srcHeight, float smooth) {
        // A program id of 0 draws nothing and leaves the target as it was.
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0);
        // -1 means a single-texture source; only the YUV path passes a real id here to bind the
        // chroma plane on unit 1.
        if (uvTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTextureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexUV"), 1);
        }
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        // uStep is one source texel in texture units, e.g. 1/640 for a 640-wide source, so the
        // shader's tap offsets of 2.0 and 1.5 are measured in source pixels.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uStep"), 1f / srcWidth, 1f / srcHeight);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uSmooth"), smooth);
        int pos = GLES20.glGetAttribLocation(program, "aPosition");
        int tex = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, mPositions);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 0, mTexCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tex);
        if (uvTextureId != -1) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // Unit 0 is made active again so later binds by the caller land on the usual unit.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    private void ensureOutput(int width, int height) {
        if (mOutTexture != -1 && mOutTexW == width && mOutTexH == height) {
            return;
        }
        // The old texture and framebuffer are deleted before the new pair is made; deleteTarget
        // skips ids of -1.
        deleteTarget(mOutTexture, mOutFrameBuffer);
        mOutTexture = createRgbaTexture(width, height);
        mOutFrameBuffer = GlUtil.generateFrameBuffer(mOutTexture);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        mOutTexW = width;
        mOutTexH = height;
    }

    private void ensureReadTarget(int width, int height) {
        // Same rebuild rule as ensureOutput, applied to the readback target.
        if (mReadTexture != -1 && mReadTexW == width && mReadTexH == height) {
            return;
        }
        deleteTarget(mReadTexture, mReadFrameBuffer);
        mReadTexture = createRgbaTexture(width, height);
        mReadFrameBuffer = GlUtil.generateFrameBuffer(mReadTexture);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        mReadTexW = width;
        mReadTexH = height;
    }

    private static int createRgbaTexture(int width, int height) {
        // Allocates storage with no initial pixels, so the contents are undefined until the first
        // draw fills them.
        int id = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return id;
    }

    private static void deleteTarget(int texture, int frameBuffer) {
        // The framebuffer is deleted before its texture; -1 for either means there is nothing to
        // delete.
        if (frameBuffer != -1) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
        }
        if (texture != -1) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
    }

    private static int[] saveViewport() {
        int[] viewport = new int[4];
        // The viewport comes back as x, y, width, height, the order restoreViewport passes to
        // glViewport.
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        return viewport;
    }

    private static void restoreViewport(int[] viewport) {
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
    }
}
