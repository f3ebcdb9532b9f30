/*
 * Runs a GPU beauty pipeline over camera frames with the OrangeFilter library and keeps the
 * resulting textures for display and streaming. setup must run first on the GL thread: it builds
 * the fixed 720x1280 input and output textures, one framebuffer, the renderers and the filter
 * context, then sets hasSetup. doBeautyWork draws each camera texture into the input texture,
 * onDrawFrame runs the enabled effects into the output texture, and the output is drawn back to
 * the caller's framebuffer. getFilterOutputPixels reads the output into a byte array that
 * drawToServer later hands on with the output texture. The update methods only replace effect
 * handles, which onDrawFrame reads on the next frame, and releaseGLFilter_internal destroys the
 * handles, the context and every GL object.
 */
package com.valrotor.stream.orangefilter;

import android.app.AlertDialog;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.Matrix;
import android.util.Log;

import com.orangefilter.OrangeFilter;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.live.app.LiveApp;
import com.valrotor.stream.GLLocalRender;
import com.valrotor.stream.IBeautyWorker;
import com.valrotor.stream.R;
import com.valrotor.stream.VideoCache;
import com.valrotor.stream.beauty.IStickerEffectLoadStatus;
import com.valrotor.stream.beauty.yy.YyBeautyManager;
import com.valrotor.stream.orangefilter.utils.CameraUtil;
import com.valrotor.stream.orangefilter.utils.GLTexture;
import com.valrotor.stream.orangefilter.utils.QuadRenderer;

import io.agora.rtc.mediaio.MediaIO;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class YYBeautyWorker implements IBeautyWorker {

    private static final String TAG = "YYBeautyWorker";
    /**
     * Fixed working size of the input and output textures, whatever the camera or surface size.
     */
    private static final int RENDER_WIDTH = 720;
    private static final int RENDER_HEIGHT = 1280;

    private int mOFContext;
    private int displayWidth, displayHeight;
    private float[] mIdentityMatrix, mFlipYMatrix;
    private QuadRenderer mQuadRendererToScreen;
    private QuadRenderer mQuadRenderer;
    private OrangeFilter.OF_FrameData mFrameData;
    private OrangeFilter.OF_Texture[] mInputs;
    private OrangeFilter.OF_Texture[] mOutputs;
    private AlertDialog mDialog;
    private GLTexture mTextureOut;
    private ByteBuffer mTextureOutBuffer;
    private byte[] mTextureOutArray;
    private GLTexture mTextureIn;
    /**
     * -1 means no framebuffer has been generated yet; setup and release test for it.
     */
    private int mFrameBuffer = -1;
    /**
     * Volatile because render and stream calls check it before touching the GL objects built in
     * setup.
     */
    private volatile boolean hasSetup = false;

    private Effect mBeautyEffect = new Effect();
    private Effect mAdvBeautyEffect = new Effect();
    private Effect mEasyEffect = new Effect();
    private Effect mFilterEffect = new Effect();
    private Effect mStickerEffect = new Effect();
    /**
     * Kept by reference from updateGestureEffects, so the caller's later changes to the list are
     * seen on the next frame.
     */
    private List<Effect> mGestureEffects = new ArrayList<>();

    private long mStartTime = 0;
    private IStickerEffectLoadStatus mStickerListener;

    private int mFrameCount = 0;
    private long mFrameTime = 0;
    /**
     * Stops the "sticker loading" callback from firing on every frame while one sticker is active.
     */
    private boolean mInStickerEffect = false;

    //======================================Init============================================//

    public YYBeautyWorker() {
        QuLogUtils.d("create YYBeautyWorker");
        init();
    }

    private static volatile YYBeautyWorker instance;

    /**
     * Double-checked locking; the volatile field makes the fully built worker visible to other
     * threads.
     */
    public static YYBeautyWorker getInstance() {
        if (instance == null) {
            synchronized (YYBeautyWorker.class) {
                if (instance == null) {
                    instance = new YYBeautyWorker();
                }
            }
        }
        return instance;
    }

    public void init() {
        mIdentityMatrix = new float[16];
        Matrix.setIdentityM(mIdentityMatrix, 0);

        mFlipYMatrix = new float[16];
        Matrix.setIdentityM(mFlipYMatrix, 0);
        // Negates y, so a quad drawn with it is flipped vertically; copyTexture and doBeautyWork
        // rely on it.
        Matrix.scaleM(mFlipYMatrix, 0, 1.0f, -1.0f, 1.0f);
    }


    /**
     * Each update method only overwrites the slot's handle; the handle it replaces is not
     * destroyed here.
     */
    public synchronized void updateEasyEffect(int easyEffect) {
        mEasyEffect.effect = easyEffect;
    }

    public synchronized void updateBeautyEffect(int beautyEffect) {
        mBeautyEffect.effect = beautyEffect;
    }

    public synchronized void updateAdvEffect(int updateAdvEffect) {
        mAdvBeautyEffect.effect = updateAdvEffect;
    }

    public synchronized void updateFilterEffect(int filterEffect) {
        mFilterEffect.effect = filterEffect;
    }

    public synchronized void updateStickerEffect(int stickerEffect) {
        mStickerEffect.effect = stickerEffect;
    }


    public synchronized void updateGestureEffects(List<Effect> gestureEffects) {
        mGestureEffects = gestureEffects;
    }

    public void setStickerEffectListener(IStickerEffectLoadStatus listener) {
        this.mStickerListener = listener;
    }

    public void onDrawFrame(GLTexture input, GLTexture output, CameraUtil.ReadedImage readedImage) {

        // Without a context or pixel data no effect can run, so the input is copied through
        // unchanged.
        if (mOFContext != 0 && readedImage.data != null) {
            if (mFrameData.faceFrameDataArr == null) {
                mFrameData.faceFrameDataArr = new OrangeFilter.OF_FaceFrameData[0];
            }
            mInputs[0].width = input.getWidth();
            mInputs[0].height = input.getHeight();
            mInputs[0].format = input.getFormat();
            mInputs[0].target = input.getTarget();
            mInputs[0].textureID = input.getTextureId();
            mOutputs[0].width = output.getWidth();
            mOutputs[0].height = output.getHeight();
            mOutputs[0].format = output.getFormat();
            mOutputs[0].target = output.getTarget();
            mOutputs[0].textureID = output.getTextureId();
            mFrameData.imageData = readedImage.data;
            mFrameData.imageDir = readedImage.dir;
            mFrameData.orientation = readedImage.orientation;

            // Width and height are swapped from the image, so a 1280x720 texture becomes a
            // 720-wide frame, and the row step equals that width.
            mFrameData.width = readedImage.height;
            mFrameData.height = readedImage.width;
            mFrameData.widthStep = mFrameData.width;
            mFrameData.format = 9;

            // Seconds since setup as a float, e.g. 2500 ms after setup gives 2.5.
            mFrameData.timestamp = (System.currentTimeMillis() - mStartTime) / 1000.0f;

            mFrameData.isUseCustomHarsLib = false;

            mFrameData.trackOn = false;
            mFrameData.curNode = 0;
            mFrameData.pickOn = false;
            mFrameData.pickResult = false;

            // 设置当前是否为前置摄像头.
            mFrameData.frontCamera = readedImage.frontCamera;

            boolean runEffect = true;
            // Only these five slots decide whether effects run; gesture effects alone leave
            // runEffect false and the frame is just copied.
            if (mBeautyEffect.effect == 0 && mFilterEffect.effect == 0 && mStickerEffect.effect == 0 && mAdvBeautyEffect.effect == 0 && mEasyEffect.effect == 0) {
                runEffect = false;
            }

            // The batch order is beauty, advanced beauty, easy, filter, sticker, then gestures.
            // Beauty and filter are gated by the manager's filter switch, the others by their own
            // enable flag, and the sticker by its handle alone.
            if (runEffect) {
                Vector<Integer> vector = new Vector<>();
                int stickerIndex = -1;
                if (mBeautyEffect.effect != 0 && YyBeautyManager.getInstance().filterEnabled()) {
                    vector.add(mBeautyEffect.effect);
                }
                if (mAdvBeautyEffect.effect != 0 && mAdvBeautyEffect.enable) {
                    vector.add(mAdvBeautyEffect.effect);
                }
                if (mEasyEffect.effect != 0 && mEasyEffect.enable) {
                    vector.add(mEasyEffect.effect);
                }
                if (mFilterEffect.effect != 0 && YyBeautyManager.getInstance().filterEnabled()) {
                    vector.add(mFilterEffect.effect);
                }
                if (mStickerEffect.effect != 0) {
                    // Records the sticker's slot before adding it, e.g. with beauty and filter
                    // present it lands at index 2.
                    stickerIndex = vector.size();
                    vector.add(mStickerEffect.effect);
                    // Reports loading only once, on the first frame of a new sticker.
                    if (mStickerListener != null && !mInStickerEffect) {
                        mInStickerEffect = true;
                        mStickerListener.onStickerEffectLoadStatusChanged(true);
                    }
                }

                if (!DataUtils.isEmpty(mGestureEffects) && YyBeautyManager.getInstance().isGestureOn()) {
                    for (Effect item : mGestureEffects) {
                        if (item.effect != 0 && item.enable) {
                            vector.add(item.effect);
                        }
                    }

                }

                if (vector.size() > 0) {
                    int[] effects = new int[vector.size()];
                    // One event value per effect, filled in by applyFrameBatch in the same order
                    // as effects.
                    int[] eventDatas = new int[vector.size()];
                    for (int i = 0; i < vector.size(); i++) {
                        effects[i] = vector.get(i);
                    }
                    // Frame data must be prepared before the batch is applied to it.
                    OrangeFilter.prepareFrameData(mOFContext, mFrameData);
                    OrangeFilter.applyFrameBatch(mOFContext, effects, mInputs, mOutputs, eventDatas);

                    //处理在贴纸效果期间的回调.
                    int eventData = stickerIndex >= 0 ? eventDatas[stickerIndex] : 0;
                    // Only the sticker effect's own event entry is checked, wherever it sits in
                    // the batch.
                    if (eventData == 7) {
                        //贴纸效果已经加载结束.
                        releaseCurStickerEffect();
                        if (mStickerListener != null) {
                            mStickerListener.onStickerEffectLoadStatusChanged(false);
                            mInStickerEffect = false;
                        }
                    }
                } else {
                    copyTexture(input, output);
                }
            } else {
                copyTexture(input, output);
            }
            mFrameCount++;

            long endtime = System.currentTimeMillis();
            // Logs frames counted per window of over one second; since mFrameTime starts at 0, the
            // first frame closes a window at once.
            if (endtime - mFrameTime > 1000) {
                int fps = mFrameCount;
                mFrameCount = 0;
                mFrameTime = endtime;
                Log.e(TAG, "fps: " + fps);
            }


        } else {
            copyTexture(input, output);
        }
    }

    @Override
    public int doBeautyWork(VideoCache.TextureCache textureIn) {
        // Returns -1 before setup or after release, when the GL objects are missing.
        if (!hasSetup || textureIn == null || mQuadRendererToScreen == null) {
            return -1;
        }

        CameraUtil.ReadedImage readedImage = new CameraUtil.ReadedImage();
        readedImage.data = textureIn.vbuffer;
        readedImage.frontCamera = !textureIn.bBackCamera;
        readedImage.width = textureIn.texWidth;
        readedImage.height = textureIn.texHeight;
        readedImage.dir = textureIn.dir;
        readedImage.orientation = textureIn.orientation;

        // Back camera rotates -90 degrees; front camera rotates 90 degrees and is then mirrored
        // horizontally. Both are finally flipped vertically, giving FlipY * FlipH * Rot for the
        // front camera.
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        //前置摄像头 左右翻转
        if (textureIn.bBackCamera) {
            Matrix.rotateM(matrix, 0, -90, 0, 0, 1);
        } else {
            Matrix.rotateM(matrix, 0, 90, 0, 0, 1);
            float[] flipHMatrix = new float[16];
            Matrix.setIdentityM(flipHMatrix, 0);
            Matrix.scaleM(flipHMatrix, 0, -1, 1, 1);
            multiplyMatrixRight(flipHMatrix, matrix);
        }
        int[] fbo = {0};
        // Saves the caller's framebuffer, because drawing into mTextureIn rebinds mFrameBuffer and
        // the result must go back to the caller's target.
        GLES30.glGetIntegerv(GLES30.GL_FRAMEBUFFER_BINDING, fbo, 0);
        int oesFbo = fbo[0];

        multiplyMatrixRight(mFlipYMatrix, matrix);
        bindFrameBuffer(mFrameBuffer, mTextureIn);
        setViewportAndClear(mTextureIn.getWidth(), mTextureIn.getHeight());
        // The camera texture is rendered into the 720x1280 input texture, so the effects always
        // see the fixed working size.
        mQuadRenderer.draw(matrix, textureIn.textureID);
        onDrawFrame(mTextureIn, mTextureOut, readedImage);

        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, oesFbo);

        // Draws the processed output to the caller's framebuffer at the display size, using the
        // cropping quad built in setup.
        setViewportAndClear(displayWidth, displayHeight);
        mQuadRendererToScreen.draw(mIdentityMatrix, mTextureOut.getTextureId());

        // Hands back the input texture id, not the output texture id.
        return mTextureIn.getTextureId();
    }

    @Override
    public void setMirror(boolean mirror) {

    }

    @Override
    public void reInitGLFilter_internal(Context context, int fboWidth, int fboHeight, int w, int h) {
        setup(fboWidth, fboHeight);
    }

    @Override
    public byte[] getFilterOutputPixels(VideoCache.TextureCache textureIn, boolean fbo) {
        if (!hasSetup) {
            return mTextureOutArray;
        }

        // Four bytes per RGBA pixel, e.g. 720 * 1280 * 4 = 3,686,400 bytes.
        int dataCapacity = mTextureOut.getWidth() * mTextureOut.getHeight() * 4;

        // The array is reallocated only when it is too small, so steady frames reuse one buffer
        // that wraps it.
        if (mTextureOutBuffer == null || mTextureOutBuffer.capacity() < dataCapacity) {
            mTextureOutArray = new byte[dataCapacity];
            mTextureOutBuffer = ByteBuffer.wrap(mTextureOutArray);
        }
        // Leaves mFrameBuffer bound after the read.
        bindFrameBuffer(mFrameBuffer, mTextureOut);
        GLES30.glReadPixels(0, 0, mTextureOut.getWidth(), mTextureOut.getHeight(), GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, mTextureOutBuffer);

        return mTextureOutArray;
    }

    @Override
    public void drawToServer(VideoCache.VideoBufferCache pYUVBuf, byte[] pBufRGB, GLLocalRender.Callback callback) {
        if (callback != null && hasSetup) {
            // The array passed on holds whatever the last getFilterOutputPixels call read.
            callback.drawToServer(mTextureOut.getWidth(), mTextureOut.getHeight(), mTextureOut.getTextureId(),
                    mTextureOutArray, MediaIO.PixelFormat.RGBA.intValue(), 0);
        }
    }


    public void setup(int surfaceWidth, int surfaceHeight) {
        Log.i(TAG, "onInit");

        // The screen quad is rebuilt only for a new nonzero size; the display size is stored on
        // every call.
        if (surfaceWidth != 0 && surfaceHeight != 0) {
            if (this.displayWidth != surfaceWidth || this.displayHeight != surfaceHeight) {
                if (mQuadRendererToScreen != null) {
                    mQuadRendererToScreen.release();
                }
                float[] vbo = getVBOVertices(RENDER_WIDTH, RENDER_HEIGHT, surfaceWidth, surfaceHeight);
                mQuadRendererToScreen = new QuadRenderer(false, vbo);
            }
        }
        this.displayWidth = surfaceWidth;
        this.displayHeight = surfaceHeight;
        QuLogUtils.d("yybeauty has set up ? " + hasSetup);
        // Everything below runs once until releaseGLFilter_internal clears hasSetup.
        if (hasSetup) return;

        if (mQuadRenderer == null) {
            mQuadRenderer = new QuadRenderer(false);
        }

        if (mTextureIn == null) {
            mTextureIn = new GLTexture(GLES20.GL_TEXTURE_2D);
            mTextureIn.texImage(RENDER_WIDTH, RENDER_HEIGHT);
        }

        if (mTextureOut == null) {
            mTextureOut = new GLTexture(GLES20.GL_TEXTURE_2D);
            mTextureOut.texImage(RENDER_WIDTH, RENDER_HEIGHT);

        }

        if (mFrameBuffer == -1) {
            int[] buffers = new int[1];
            GLES30.glGenFramebuffers(1, buffers, 0);
            mFrameBuffer = buffers[0];
        }

        //offline license
        String serialNum = LiveApp.get().getString(R.string.orangefilter_serial_number);
        String path = LiveApp.get().getFilesDir().getPath() + "/of_offline_license.license";
        int ret = OrangeFilter.checkSerialNumber(LiveApp.get(), serialNum, path);

        // A failed license check is only logged; setup goes on and creates the context anyway.
        if (ret != 0) {
            Log.e(TAG, "OrangeFilter license invalid. ret = [" + ret + "]");
        }
        String strModelsDir = LiveApp.get().getFilesDir().getPath() + "/orangefilter/models/venus_models";
        mOFContext = OrangeFilter.createContext(strModelsDir);

        YyBeautyManager.getInstance().initOfContext(mOFContext);

        String[] faceModels = {
                strModelsDir + "/face/Face_Key_Points_0.vnmodel",
                strModelsDir + "/face/Face_Key_Points_1.vnmodel",
                strModelsDir + "/face/Face_Key_Points_2.vnmodel",
                strModelsDir + "/face/Face_Key_Points_3.vnmodel",
                strModelsDir + "/face/Face_Key_Points_4.vnmodel",
                strModelsDir + "/face/Face_Key_Points_5.vnmodel",
        };
        // Face, segmentation and gesture model sets are registered under slots 0, 1 and 2 of the
        // new context.
        OrangeFilter.setVenusModels(mOFContext, 0, faceModels);
        String[] segmentModels = {
                strModelsDir + "/segment/Background_Segmentation_0.dat",
                strModelsDir + "/segment/Background_Segmentation_1.dat",
        };
        OrangeFilter.setVenusModels(mOFContext, 1, segmentModels);
        String[] gestureModels = {
                strModelsDir + "/gesture/Gesture_Recognition_0.vnmodel",
                strModelsDir + "/gesture/Gesture_Recognition_1.vnmodel",
                strModelsDir + "/gesture/Gesture_Recognition_2.vnmodel",
        };
        OrangeFilter.setVenusModels(mOFContext, 2, gestureModels);
        mFrameData = new OrangeFilter.OF_FrameData();
        mInputs = new OrangeFilter.OF_Texture[1];
        mOutputs = new OrangeFilter.OF_Texture[1];
        mInputs[0] = new OrangeFilter.OF_Texture();
        mOutputs[0] = new OrangeFilter.OF_Texture();
        // The start time is reset here, so frame timestamps count from the latest setup.
        mStartTime = System.currentTimeMillis();
        // Set last, so the checks on hasSetup never see a half-built worker.
        hasSetup = true;
    }

    @Override
    public void releaseGLFilter_internal() {
        Log.i(TAG, "onRelease");

        // Effects are destroyed through the context, so this must run before the context itself is
        // destroyed.
        if (mBeautyEffect.effect != 0) {
            OrangeFilter.destroyEffect(mOFContext, mBeautyEffect.effect);
            mBeautyEffect.effect = 0;
            mBeautyEffect.currentPath = null;
        }

        if (mAdvBeautyEffect.effect != 0) {
            OrangeFilter.destroyEffect(mOFContext, mAdvBeautyEffect.effect);
            mAdvBeautyEffect.effect = 0;
            mAdvBeautyEffect.currentPath = null;
        }

        if (mEasyEffect.effect != 0) {
            OrangeFilter.destroyEffect(mOFContext, mEasyEffect.effect);
            mEasyEffect.effect = 0;
            mEasyEffect.currentPath = null;
        }

        if (mFilterEffect.effect != 0) {
            OrangeFilter.destroyEffect(mOFContext, mFilterEffect.effect);
            mFilterEffect.effect = 0;
            mFilterEffect.currentPath = null;
        }

        releaseCurStickerEffect();

        YyBeautyManager.getInstance().unInit();
        if (mOFContext != 0) {
            OrangeFilter.destroyContext(mOFContext);
            mOFContext = 0;
        }

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (mTextureIn != null) {
            mTextureIn.release();
            mTextureIn = null;
        }

        if (mTextureOut != null) {
            mTextureOut.release();
            mTextureOut = null;
        }

        if (mQuadRenderer != null) {
            mQuadRenderer.release();
            mQuadRenderer = null;
        }

        if (mQuadRendererToScreen != null) {
            mQuadRendererToScreen.release();
            mQuadRendererToScreen = null;
        }

        if (mFrameBuffer != -1) {
            GLES30.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
            mFrameBuffer = -1;
        }

        hasSetup = false;
        // Zeroing the size ensures the next setup sees a change and rebuilds the screen quad, even
        // at the same size.
        displayWidth = 0;
        displayHeight = 0;
    }

    /**
     * Synchronized with the update methods, so a sticker handle set concurrently is not lost
     * between destroy and reset.
     */
    private synchronized void releaseCurStickerEffect() {
        if (mStickerEffect.effect != 0) {
            OrangeFilter.destroyEffect(mOFContext, mStickerEffect.effect);
            mStickerEffect.effect = 0;
            mStickerEffect.currentPath = null;
        }
    }

    private void bindFrameBuffer(int frameBuffer, GLTexture glTex) {
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer);
        GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0,
                glTex.getTarget(), glTex.getTextureId(), 0);

        // An incomplete framebuffer is only logged, and drawing continues.
        int status = GLES30.glCheckFramebufferStatus(GLES30.GL_FRAMEBUFFER);
        if (status != GLES30.GL_FRAMEBUFFER_COMPLETE) {
            Log.e(TAG, "bindFrameBuffer failed status: " + status);
        }
    }

    /**
     * Replaces total with matrix * total, so matrix acts after the transform already held in
     * total.
     */
    private void multiplyMatrixRight(float[] matrix, float[] total) {
        float[] tempMatrix = new float[16];
        Matrix.multiplyMM(tempMatrix, 0, matrix, 0, total, 0);
        System.arraycopy(tempMatrix, 0, total, 0, 16);
    }


    /**
     * Used whenever no effect runs. The y flip keeps the orientation consistent with the effect
     * path, and if no quad renderer exists the output is just cleared to black.
     */
    private void copyTexture(GLTexture textureIn, GLTexture textureOut) {
        bindFrameBuffer(mFrameBuffer, textureOut);
        setViewportAndClear(textureOut.getWidth(), textureOut.getHeight());
        if (mQuadRenderer != null) {
            mQuadRenderer.draw(mFlipYMatrix, textureIn.getTextureId());
        }
    }

    private void setViewportAndClear(int width, int height) {
        GLES30.glViewport(0, 0, width, height);
        GLES30.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Builds a full-screen quad of four vertices laid out as x, y, u, v, from top-left
     * counterclockwise to top-right. The texture coordinates crop the w1 x h1 image so that it
     * fills the surface without stretching.
     */
    private float[] getVBOVertices(int w1, int h1, int surfaceWidth, int surfaceHeight) {
        float x_pos_1 = -1.0f, y_pos_1 = 1.0f, x_pos_2 = -1.0f, y_pos_2 = -1.0f;
        float x_pos_3 = 1.0f, y_pos_3 = -1.0f, x_pos_4 = 1.0f, y_pos_4 = 1.0f;
        float x_tex_1 = 0.0f, y_tex_1 = 0.0f, x_tex_2 = 0.0f, y_tex_2 = 1.0f;
        float x_tex_3 = 1.0f, y_tex_3 = 1.0f, x_tex_4 = 1.0f, y_tex_4 = 0.0f;

        float[] vbo;
        // crop the texture so that it keeps its aspect ratio on the surface
        if ((w1 * surfaceHeight) > (h1 * surfaceWidth)) {
            float scale_start = surfaceWidth * 1.0f / surfaceHeight * h1 / w1;
            float scale_end = 1.0f;
            scale_start = (scale_end - scale_start) / 2;
            scale_end = scale_end - scale_start;

            x_tex_1 = x_tex_2 = scale_start;
            x_tex_3 = x_tex_4 = scale_end;
        } else {
            // Otherwise the top and bottom are cropped. With equal ratios, e.g. 720x1280 on
            // 1080x1920, the factor is 1.0 and v spans 0 to 1 uncropped.
            float scale_start = w1 * 1.0f / surfaceWidth * surfaceHeight / h1;
            float scale_end = 1.0f;
            scale_start = (scale_end - scale_start) / 2;
            scale_end = scale_end - scale_start;

            y_tex_1 = y_tex_4 = scale_start;
            y_tex_2 = y_tex_3 = scale_end;
        }

        vbo = new float[]{
                x_pos_1, y_pos_1, x_tex_1, y_tex_1,
                x_pos_2, y_pos_2, x_tex_2, y_tex_2,
                x_pos_3, y_pos_3, x_tex_3, y_tex_3,
                x_pos_4, y_pos_4, x_tex_4, y_tex_4,
        };

        return vbo;
    }


    /**
     * A zero effect handle means the slot is empty. enable defaults to true and is checked only
     * for the advanced, easy and gesture slots; currentPath is cleared whenever a handle is
     * destroyed.
     */
    public static class Effect {
        public int effect;
        public String currentPath;
        public String targetPath;
        public boolean enable = true;
    }
}
