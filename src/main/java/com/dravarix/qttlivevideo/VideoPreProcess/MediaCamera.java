/*
 * Shared camera pipeline. init() records the requested size and output surface, opens a Camera1
 * device, and starts a HandlerThread that builds an EGL context, an external OES texture and a
 * SurfaceTexture. start() attaches the camera to that SurfaceTexture and registers a three-buffer
 * NV21 callback, which hands each frame, or the converted still picture while one is set, to the
 * VideoSender. Each new texture frame is drawn to the output surface on the GL thread, where
 * pending snapshot listeners are also served. Opening, starting, stopping, releasing and switching
 * are synchronized on the instance, and GL objects are created and destroyed only on the GL
 * thread.
 */
package com.dravarix.qttlivevideo.VideoPreProcess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;

import com.dravarix.qttlivevideo.TurboEnumerates;
import com.dravarix.qttlivevideo.VideoEvent;
import com.dravarix.qttlivevideo.VideoSender;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import sensetime.SenseTimeImpl;

/**
 * Camera capture of the engine: opens the camera (Camera1), shows the preview on the given
 * GLSurfaceView or Surface through an own EGL thread, hands NV21 preview frames (or a still
 * picture while "send picture" is on) to the VideoSender, and offers the camera controls
 * (flash, focus, exposure, fps, zoom, switching, snapshots). Beauty settings are passed to the
 * beauty SDK objects (SDKYYBeauty for Orange, SenseTime for SenseMe).
 */
public class MediaCamera {
    private static final String TAG = "TurboEngine";
    private static final MediaCamera INSTANCE = new MediaCamera();
    /**
     * Static and shared; the filter, strength and sticker setters check it to choose between
     * SDKYYBeauty and the SenseTime client.
     */
    private static TurboEnumerates.turbo_beauty_sdk sBeautyMode = TurboEnumerates.turbo_beauty_sdk.TurboBeautyOrange;

    /** True between rotateCamera1 and rotateCamera2 while the camera is being switched. */
    public static volatile boolean rotate_change;

    public interface OnGetAudioPowerHandle {
        int getAudioPower();
    }

    public interface CaptureAlphaBitmapDoneListener {
        /** The rendered preview frame (with alpha), or null when it could not be read. */
        void onCaptureAlphaBitmapDone(Bitmap bitmap);
    }

    /** Size the encoder is fed with. */
    public static class CameraShader {
        /**
         * Portrait-oriented: when derived from the preview, width is the preview's short side.
         */
        public int encodeWidth;
        public int encodeHeight;
    }

    public Camera cameraOpen;
    /**
     * True for a front camera whose sensor orientation is 90 degrees; recomputed on each open.
     */
    public boolean frontRotRevert;
    public final CameraShader mCameraShader = new CameraShader();
    public SDKYYBeauty mSDkYYBeauty = new SDKYYBeauty();

    private Context mContext;
    private VideoEvent.EventListener mEventListener;
    private OnGetAudioPowerHandle mAudioPowerHandle;
    private SenseTimeImpl mSenseTime;
    private VideoSender mVideoSender;
    private TurboEnumerates.TurboLinkType mLinkType;
    private int mFacing;
    private int mWantWidth;
    private int mWantHeight;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mInfoDegree;
    private boolean mPreviewStarted;
    private boolean mFlashOn;
    private boolean mFrontMirror;
    private boolean mMultiMirror;
    private boolean mShowBeautyFace;
    private boolean mSTBeauty;
    private boolean mFaceSticker;
    private boolean mSurfaceEncode;
    private boolean mUseSelfScale;
    private boolean mUseYYTextureId;
    private boolean mVGANotCut;
    private boolean mNoScale;
    /**
     * Volatile so the preview callback thread sees a new or cleared picture without locking; while
     * non-null it is sent in place of every camera frame.
     */
    private volatile byte[] mPictureNV21;

    // display
    private HandlerThread mGlThread;
    /**
     * Handler of the display thread; null while no display thread runs.
     */
    private Handler mGlHandler;
    private Surface mOutSurface;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * The EGL fields start as the EGL14 "no" values so drawFrame and stopGl can test them before
     * use.
     */
    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig mEglConfig;
    private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;
    private GLTexture mOesTexture;
    private SurfaceTexture mSurfaceTexture;
    private QuadRenderer mRenderer;
    /**
     * Filled by getTransformMatrix on each draw and used only on the GL thread.
     */
    private final float[] mTexMatrix = new float[16];
    /**
     * Listeners waiting for the next drawn frame; guarded by locking on the list, since callers
     * add from any thread and the GL thread drains it.
     */
    private final List<CaptureAlphaBitmapDoneListener> mCaptureListeners = new ArrayList<>();

    public static MediaCamera getInstance() {
        return INSTANCE;
    }

    public static TurboEnumerates.turbo_beauty_sdk getBeautyMode() {
        return sBeautyMode;
    }

    public void setBeautyMode(TurboEnumerates.turbo_beauty_sdk mode) {
        sBeautyMode = mode;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setEventListener(VideoEvent.EventListener listener) {
        mEventListener = listener;
    }

    public void setOnGetAudioPowerHandle(OnGetAudioPowerHandle handle) {
        mAudioPowerHandle = handle;
    }

    public void setSenseTime(SenseTimeImpl senseTime) {
        mSenseTime = senseTime;
    }

    public void setVideoSender(VideoSender sender, TurboEnumerates.TurboLinkType linkType) {
        mVideoSender = sender;
        mLinkType = linkType;
    }

    /**
     * Opens the camera (facing 1 = front) asking for width x height and prepares the display on
     * glSurfaceView or surface (sw x sh).
     */
    public synchronized void init(int width, int height, int facing, GLSurfaceView glSurfaceView, Surface surface, int sw, int sh) {
        mWantWidth = width;
        mWantHeight = height;
        mFacing = facing;
        // A GLSurfaceView takes precedence and its current size is used; a view not yet laid out
        // gives 0x0, and drawFrame then falls back to the preview size.
        if (glSurfaceView != null) {
            mOutSurface = glSurfaceView.getHolder().getSurface();
            mSurfaceWidth = glSurfaceView.getWidth();
            mSurfaceHeight = glSurfaceView.getHeight();
        } else {
            mOutSurface = surface;
            mSurfaceWidth = sw;
            mSurfaceHeight = sh;
        }
        // The camera opens first so setupGl, posted by startGl, can size the OES texture from the
        // preview size; if the open fails, the display still starts with no camera attached.
        openCamera();
        startGl();
    }

    private void openCamera() {
        // Any facing other than 1 means the back camera.
        int wanted = mFacing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Falls back to camera 0 when no camera faces the wanted way.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        try {
            // Camera.open throws RuntimeException when the camera is busy or unavailable;
            // cameraOpen stays null, and start() then does nothing.
            cameraOpen = Camera.open(id);
        } catch (RuntimeException e) {
            Log.e(TAG, "camera open failed", e);
            cameraOpen = null;
            return;
        }
        Camera.getCameraInfo(id, info);
        mInfoDegree = info.orientation;
        frontRotRevert = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && info.orientation == 90;
        Camera.Parameters p = cameraOpen.getParameters();
        Camera.Size best = null;
        for (Camera.Size s : p.getSupportedPreviewSizes()) {
            // Picks the supported size whose pixel area is closest to the request, ignoring aspect
            // ratio, and a tie keeps the earlier size; asking 1280x720 with 1280x720 and 1920x1080
            // on offer picks 1280x720 (difference 0).
            if (best == null || Math.abs(s.width * s.height - mWantWidth * mWantHeight)
                    < Math.abs(best.width * best.height - mWantWidth * mWantHeight)) {
                best = s;
            }
        }
        if (best != null) {
            p.setPreviewSize(best.width, best.height);
        }
        // The callback buffers in start() are sized for NV21, at 12 bits per pixel.
        p.setPreviewFormat(android.graphics.ImageFormat.NV21);
        if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        cameraOpen.setParameters(p);
        // Read back after setParameters so the fields hold the size the driver applied.
        Camera.Size size = cameraOpen.getParameters().getPreviewSize();
        mPreviewWidth = size.width;
        mPreviewHeight = size.height;
        // CameraOpen stores the size landscape, long side first.
        CameraOpen.setPreviewSize(mPreviewWidth, mPreviewHeight);
        // Set only while zero, so the first open fixes the portrait encode size and later opens,
        // camera switches included, keep it; e.g. a 1280x720 preview gives 720x1280.
        if (mCameraShader.encodeWidth == 0) {
            mCameraShader.encodeWidth = mPreviewHeight;
            mCameraShader.encodeHeight = mPreviewWidth;
        }
    }

    public Camera getCamera() {
        return cameraOpen;
    }

    public int getPreview_width() {
        return mPreviewWidth;
    }

    public int getPreview_height() {
        return mPreviewHeight;
    }

    /** Size of the picture sent (portrait). */
    public int getPic_width() {
        return mCameraShader.encodeWidth;
    }

    public int getPic_height() {
        return mCameraShader.encodeHeight;
    }

    public int getCameraPreviewFormat() {
        // Reads the live parameters on each call; NV21 is returned while no camera is open.
        return cameraOpen == null ? android.graphics.ImageFormat.NV21 : cameraOpen.getParameters().getPreviewFormat();
    }

    public int getCamera_info_degree() {
        return mInfoDegree;
    }

    public boolean isPreviewStart() {
        return mPreviewStarted;
    }

    public synchronized void start() {
        // Returns when no camera is open or the preview already runs, so repeated calls add no
        // more buffers.
        if (cameraOpen == null || mPreviewStarted) {
            return;
        }
        // Full Y plane plus quarter-size interleaved VU; e.g. 1280x720 gives 1382400 bytes.
        int frameSize = mPreviewWidth * mPreviewHeight * 3 / 2;
        // Three buffers let the camera fill one while another is in the callback; each buffer goes
        // back to the camera after use.
        for (int i = 0; i < 3; i++) {
            cameraOpen.addCallbackBuffer(new byte[frameSize]);
        }
        cameraOpen.setPreviewCallbackWithBuffer((data, camera) -> {
            // Read once into a local, since setVideoSender can change the field from another
            // thread.
            VideoSender sender = mVideoSender;
            if (sender != null) {
                byte[] picture = mPictureNV21;
                // A set picture goes out once per camera frame, at the camera's frame rate.
                sender.previewFrame(picture != null ? picture : data);
            }
            // The buffer is returned even when nothing was sent; without it the camera would run
            // out of its three buffers and stop delivering frames.
            camera.addCallbackBuffer(data);
        });
        // If setupGl has not yet built the SurfaceTexture, this does nothing and setupGl attaches
        // the camera when it runs.
        attachPreviewTexture();
        cameraOpen.startPreview();
        mPreviewStarted = true;
    }

    public synchronized void stop() {
        if (cameraOpen != null && mPreviewStarted) {
            // The callback is cleared before stopping so no further frames reach the sender.
            cameraOpen.setPreviewCallbackWithBuffer(null);
            cameraOpen.stopPreview();
        }
        mPreviewStarted = false;
    }

    /** Closes the camera. */
    public synchronized void release() {
        // The preview stops before the device is released; the display thread is left running for
        // a later open.
        stop();
        if (cameraOpen != null) {
            cameraOpen.release();
            cameraOpen = null;
        }
    }

    /** Ends the display thread and its GL objects. */
    public void releaseSurfaceDraw() {
        stopGl();
    }

    public void destroySurfaceView() {
        // Also forgets the surface, so startGl does nothing until init or setNewSurface gives a
        // new one.
        stopGl();
        mOutSurface = null;
    }

    public void finalRelease() {
        release();
        stopGl();
        mVideoSender = null;
        // Besides closing the camera and display, finalRelease drops the sender and frees the
        // SDKYYBeauty object.
        mSDkYYBeauty.Release();
    }

    /** Step 1 of a camera switch: closes the current camera. */
    public synchronized void rotateCamera1() {
        // The flag is raised before the camera closes, so it is already set while no camera is
        // open.
        rotate_change = true;
        release();
    }

    /** Step 2 of a camera switch: opens the other camera and starts it. */
    public synchronized void rotateCamera2() {
        // Toggles between front (1) and back (0); any earlier value other than 1 becomes front.
        mFacing = mFacing == 1 ? 0 : 1;
        openCamera();
        // start() attaches the new camera to the existing SurfaceTexture; if the open failed,
        // start returns at once and the flag is still cleared.
        start();
        rotate_change = false;
    }

    public void setNewSurface(Surface surface) {
        // The display thread is torn down and rebuilt for the new surface; setupGl on the new
        // thread attaches the camera to the new texture.
        stopGl();
        mOutSurface = surface;
        startGl();
        if (mPreviewStarted) {
            attachPreviewTexture();
        }
    }

    public void setNewScWH(int w, int h) {
        // Takes effect in the viewport of the next drawn frame.
        mSurfaceWidth = w;
        mSurfaceHeight = h;
    }

    public void refreshSurface() {
        if (mGlHandler != null) {
            // Draws without waiting for a camera frame, so snapshot listeners are served promptly.
            mGlHandler.post(this::drawFrame);
        }
    }

    /** Kept for the old non-GL path: sets up the display again. */
    public void initGL_notuse() {
        // Starts a display thread only when none runs and a surface was set earlier.
        if (mGlThread == null) {
            startGl();
        }
    }

    // ---- camera controls ----

    public void toggleCameraFlashLight() {
        if (cameraOpen == null) {
            return;
        }
        Camera.Parameters p = cameraOpen.getParameters();
        List<String> modes = p.getSupportedFlashModes();
        // Only torch mode is used; a camera without it leaves the flash state unchanged.
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return;
        }
        // mFlashOn tracks the last toggle; it is not read back from the camera.
        mFlashOn = !mFlashOn;
        p.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        cameraOpen.setParameters(p);
    }

    /** Focuses and meters on the tapped point (x, y) of a view of viewWidth x viewHeight. */
    public void handleFocusMetering(int x, int y, int viewWidth, int viewHeight) {
        if (cameraOpen == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Maps view pixels to the Camera1 area space of -1000..1000 on each axis; e.g. a tap at
        // (540, 960) in a 1080x1920 view gives (0, 0), the centre.
        int cx = x * 2000 / viewWidth - 1000;
        int cy = y * 2000 / viewHeight - 1000;
        // A 200x200 square around the point, clamped into range, so a tap near an edge gives a
        // smaller area; e.g. cx = 950 spans 850..1000.
        Rect rect = new Rect(clamp(cx - 100), clamp(cy - 100), clamp(cx + 100), clamp(cy + 100));
        List<Camera.Area> areas = new ArrayList<>();
        // 1000 is the highest weight a Camera.Area allows.
        areas.add(new Camera.Area(rect, 1000));
        Camera.Parameters p = cameraOpen.getParameters();
        if (p.getMaxNumFocusAreas() > 0) {
            p.setFocusAreas(areas);
            if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                // Auto mode replaces the continuous mode set at open, and the one-shot autoFocus
                // below then runs on the chosen area.
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        if (p.getMaxNumMeteringAreas() > 0) {
            p.setMeteringAreas(areas);
        }
        // setParameters and autoFocus can throw RuntimeException on some devices or states; the
        // failure is logged and ignored.
        try {
            cameraOpen.setParameters(p);
            cameraOpen.autoFocus(null);
        } catch (RuntimeException e) {
            Log.e(TAG, "focus failed", e);
        }
    }

    private static int clamp(int v) {
        return Math.max(-1000, Math.min(1000, v));
    }

    public void setCameraExposure(int exposure) {
        if (cameraOpen == null) {
            return;
        }
        Camera.Parameters p = cameraOpen.getParameters();
        // Clamped to the device's compensation range; e.g. 10 on a -4..4 device becomes 4.
        p.setExposureCompensation(Math.max(p.getMinExposureCompensation(), Math.min(p.getMaxExposureCompensation(), exposure)));
        cameraOpen.setParameters(p);
    }

    public void setCameraFrameRate(int fps) {
        if (cameraOpen == null) {
            return;
        }
        Camera.Parameters p = cameraOpen.getParameters();
        int[] chosen = null;
        for (int[] range : p.getSupportedPreviewFpsRange()) {
            // Ranges are in frames times 1000; the chosen range has the smallest maximum that
            // still reaches fps. E.g. 25 fps with [15000,30000] and [30000,60000] picks the first,
            // and if no maximum reaches fps nothing changes.
            if (range[1] >= fps * 1000 && (chosen == null || range[1] < chosen[1])) {
                chosen = range;
            }
        }
        if (chosen != null) {
            p.setPreviewFpsRange(chosen[0], chosen[1]);
            cameraOpen.setParameters(p);
        }
    }

    /** Pinch on view zooms the camera. */
    public void initZoom(View view, int w, int h) {
        final ScaleGestureDetector detector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        Camera camera = cameraOpen;
                        if (camera == null) {
                            return false;
                        }
                        Camera.Parameters p = camera.getParameters();
                        if (!p.isZoomSupported()) {
                            return false;
                        }
                        // Each scale event moves the zoom one step whatever the gesture size, kept
                        // within 0..getMaxZoom.
                        int step = d.getScaleFactor() > 1f ? 1 : -1;
                        p.setZoom(Math.max(0, Math.min(p.getMaxZoom(), p.getZoom() + step)));
                        camera.setParameters(p);
                        return true;
                    }
                });
        view.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            // Returns true for multi-finger events and moves; a single-finger down returns false.
            return event.getPointerCount() > 1 || event.getActionMasked() == MotionEvent.ACTION_MOVE;
        });
    }

    // ---- settings kept for the capture pipeline ----

    public void setFrontMirror(boolean mirror) {
        mFrontMirror = mirror;
    }

    public void setMutliMirror(boolean mirror) {
        mMultiMirror = mirror;
    }

    public void setIsSurfaceEncode(boolean surfaceEncode) {
        mSurfaceEncode = surfaceEncode;
    }

    public void setUseSelfScale(boolean use) {
        mUseSelfScale = use;
    }

    public void setUseYYTextureId(boolean use) {
        mUseYYTextureId = use;
    }

    public void setVGANotCut(boolean notCut) {
        mVGANotCut = notCut;
    }

    public void setNoScale(boolean noScale) {
        mNoScale = noScale;
    }

    // ---- beauty ----

    public void setShowBeautyFace(boolean show) {
        mShowBeautyFace = show;
    }

    public void enableSTBeauty(boolean enable) {
        mSTBeauty = enable;
    }

    public void setIsFaceSticker(boolean faceSticker) {
        mFaceSticker = faceSticker;
    }

    public void setBeautyParam(TurboEnumerates.turbo_beauty_type type, float value) {
        // Orange path: the value goes to SDKYYBeauty as given.
        mSDkYYBeauty.setBeautyParam(type, value);
    }

    /** SenseMe beauty: type with up to three strengths (0..1). */
    public void setBeautyParam(int type, float val0, float val1, float val2) {
        if (mSenseTime != null && mSenseTime.getSenseTimeClient() != null) {
            mSenseTime.getSenseTimeClient().setBeautyParam(type, val0);
        }
    }

    public void setSTBeautyParam(float smooth, float bright, float red) {
        if (mSenseTime != null && mSenseTime.getSenseTimeClient() != null) {
            // SenseTime parameter ids 0, 1 and 2 receive smooth, bright and red, in that order.
            mSenseTime.getSenseTimeClient().setBeautyParam(0, smooth);
            mSenseTime.getSenseTimeClient().setBeautyParam(1, bright);
            mSenseTime.getSenseTimeClient().setBeautyParam(2, red);
        }
    }

    public void setFilerPath(String idxOrPath) {
        if (sBeautyMode == TurboEnumerates.turbo_beauty_sdk.TurboBeautyOrange) {
            mSDkYYBeauty.setFilterStyle(idxOrPath);
        } else if (mSenseTime != null && mSenseTime.getSenseTimeClient() != null) {
            mSenseTime.getSenseTimeClient().selectSpecificFilter(idxOrPath);
        }
    }

    public void setFilerStrength(int strength) {
        if (sBeautyMode == TurboEnumerates.turbo_beauty_sdk.TurboBeautyOrange) {
            mSDkYYBeauty.setFilterIntensity(strength);
        } else if (mSenseTime != null && mSenseTime.getSenseTimeClient() != null) {
            // The SenseTime client takes a fraction, so strength is treated as a percentage, e.g.
            // 60 becomes 0.6; Orange gets the integer unchanged.
            mSenseTime.getSenseTimeClient().setFilterStrength(strength / 100f);
        }
    }

    public void setStickerPath(String idxOrPath) {
        if (sBeautyMode == TurboEnumerates.turbo_beauty_sdk.TurboBeautyOrange) {
            mSDkYYBeauty.setStickerPath(idxOrPath);
        } else if (mSenseTime != null && mSenseTime.getSenseTimeClient() != null) {
            mSenseTime.getSenseTimeClient().selectSpecificCommonGift(idxOrPath);
        }
    }

    public int setGesturePath(String idxOrPath, boolean show) {
        // Goes to SDKYYBeauty whatever the beauty mode.
        return mSDkYYBeauty.setGesturePath(idxOrPath, show);
    }

    /** Human action detection needs the SenseTime tracker; it reports nothing without it. */
    public void enableDetectHumanAction(boolean enable, String modelPath) {
        if (mSenseTime != null && mSenseTime.getSenseTimeClient() != null && enable) {
            // Only an enable call with a SenseTime client passes the model path; disabling sends
            // nothing.
            mSenseTime.getSenseTimeClient().setTrackModelPath(modelPath);
        }
    }

    public int[] getDetectHumanActionResult() {
        return new int[0];
    }

    // ---- send picture instead of camera ----

    public void setSendPictureB(boolean send, Bitmap bitmap, Bitmap bitmapHL) {
        // The picture is converted once, at the current preview size, so the callback only swaps
        // arrays; while the preview size is still 0x0, toNV21 returns null and nothing replaces
        // the camera frames.
        mPictureNV21 = send && bitmap != null ? toNV21(bitmap, mPreviewWidth, mPreviewHeight) : null;
    }

    public void setSendPictureP(boolean send, String path, String pathHL) {
        // A path that fails to decode turns sending off, just as send = false does.
        Bitmap bitmap = send && path != null ? android.graphics.BitmapFactory.decodeFile(path) : null;
        setSendPictureB(send && bitmap != null, bitmap, null);
    }

    private static byte[] toNV21(Bitmap src, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Stretched to the exact frame size; the aspect ratio is not kept.
        Bitmap bitmap = Bitmap.createScaledBitmap(src, width, height, true);
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        byte[] out = new byte[width * height * 3 / 2];
        int uv = width * height;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = argb[j * width + i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                // BT.601 limited-range conversion in 8-bit fixed point; e.g. white (255,255,255)
                // gives ((220*255+128)>>8)+16 = 219+16 = 235.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                out[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                // Chroma comes from the top-left pixel of each 2x2 block, not an average; the
                // bounds check stops writes past the end of the buffer when a side is odd.
                if (j % 2 == 0 && i % 2 == 0 && uv + 1 < out.length) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    // V is written before U because NV21 interleaves VU.
                    out[uv++] = (byte) Math.max(0, Math.min(255, v));
                    out[uv++] = (byte) Math.max(0, Math.min(255, u));
                }
            }
        }
        return out;
    }

    // ---- snapshots ----

    public void captureAlphaImage(CaptureAlphaBitmapDoneListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mCaptureListeners) {
            mCaptureListeners.add(listener);
        }
        // The listener is served on the GL thread after the next draw; with no display thread,
        // refreshSurface posts nothing and the listener waits until frames are drawn again.
        refreshSurface();
    }

    /** Saves the next preview frame as PNG to pic, then reports the bitmap. */
    public void setPicPath(final String pic, final CaptureAlphaBitmapDoneListener listener) {
        // This wrapper runs on the GL thread, so the PNG is written there before the caller's
        // listener receives the bitmap.
        captureAlphaImage(bitmap -> {
            if (bitmap != null && pic != null) {
                try (FileOutputStream out = new FileOutputStream(pic)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    Log.e(TAG, "save picture failed", e);
                }
            }
            if (listener != null) {
                listener.onCaptureAlphaBitmapDone(bitmap);
            }
        });
    }

    // ---- display thread ----

    private void startGl() {
        // Needs a surface, and allows one display thread at a time; a call while one runs is
        // ignored.
        if (mOutSurface == null || mGlThread != null) {
            return;
        }
        mGlThread = new HandlerThread("camera-gl");
        mGlThread.start();
        mGlHandler = new Handler(mGlThread.getLooper());
        // EGL setup runs on the new thread so the context is current there, where every later draw
        // is also posted.
        mGlHandler.post(this::setupGl);
    }

    private void setupGl() {
        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // Major and minor versions go to slots 0 and 1 of the same array.
        EGL14.eglInitialize(mEglDisplay, version, 0, version, 1);
        // RGBA8888 with alpha, so snapshots read back an alpha channel; the config must be
        // renderable with ES 2.0.
        int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        EGL14.eglChooseConfig(mEglDisplay, attribs, 0, configs, 0, 1, num, 0);
        mEglConfig = configs[0];
        mEglContext = EGL14.eglCreateContext(mEglDisplay, mEglConfig, EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, mEglConfig, mOutSurface, new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        // Sized from the preview opened before; an OES texture gets no storage here, because the
        // SurfaceTexture supplies it.
        mOesTexture = GLTexture.createOES(mPreviewWidth, mPreviewHeight);
        mRenderer = new QuadRenderer(true);
        mSurfaceTexture = new SurfaceTexture(mOesTexture.getTextureId());
        final Handler glHandler = mGlHandler;
        // Frames can be signalled on another thread, so each one is posted back to keep
        // updateTexImage on the thread that owns the context; the handler is captured because
        // stopGl nulls mGlHandler.
        mSurfaceTexture.setOnFrameAvailableListener(st -> glHandler.post(this::drawFrame));
        // Covers the case where start() ran before this texture existed.
        attachPreviewTexture();
    }

    private void attachPreviewTexture() {
        Camera camera = cameraOpen;
        SurfaceTexture st = mSurfaceTexture;
        if (camera != null && st != null) {
            try {
                // setPreviewTexture can throw IOException; it is logged, and the preview then
                // reaches neither the screen nor snapshots.
                camera.setPreviewTexture(st);
            } catch (Exception e) {
                Log.e(TAG, "setPreviewTexture failed", e);
            }
        }
    }

    private void drawFrame() {
        // Skips draws posted before setup finished or after teardown.
        if (mSurfaceTexture == null || mEglSurface == EGL14.EGL_NO_SURFACE) {
            return;
        }
        // Latches the newest camera frame into the OES texture; the transform matrix from the
        // SurfaceTexture then goes to the renderer with the texture.
        mSurfaceTexture.updateTexImage();
        mSurfaceTexture.getTransformMatrix(mTexMatrix);
        // While the surface size is unknown (0), the preview size turned portrait is used.
        int w = mSurfaceWidth > 0 ? mSurfaceWidth : mPreviewHeight;
        int h = mSurfaceHeight > 0 ? mSurfaceHeight : mPreviewWidth;
        GLES20.glViewport(0, 0, w, h);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        mRenderer.draw(mTexMatrix, mOesTexture.getTextureId());
        List<CaptureAlphaBitmapDoneListener> pending;
        synchronized (mCaptureListeners) {
            // Copied and cleared under the lock, so a listener added during this draw waits for
            // the next frame instead of being served twice or lost.
            pending = new ArrayList<>(mCaptureListeners);
            mCaptureListeners.clear();
        }
        if (!pending.isEmpty()) {
            // Read before eglSwapBuffers, while the back buffer still holds this frame; one bitmap
            // is shared by all pending listeners.
            Bitmap bitmap = readPixels(w, h);
            for (CaptureAlphaBitmapDoneListener l : pending) {
                l.onCaptureAlphaBitmapDone(bitmap);
            }
        }
        EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
    }

    private static Bitmap readPixels(int w, int h) {
        // GL's RGBA byte order matches the memory layout that ARGB_8888 copyPixelsFromBuffer
        // expects, so no channel swap is needed.
        ByteBuffer buf = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buf);
        android.graphics.Matrix flip = new android.graphics.Matrix();
        // GL rows start at the bottom, so the image is flipped vertically.
        flip.preScale(1f, -1f);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, flip, false);
    }

    private void stopGl() {
        final HandlerThread thread = mGlThread;
        if (thread == null) {
            return;
        }
        // Cleanup runs on the GL thread, where the context is current, and ends with quitSafely so
        // messages already queued still run first.
        mGlHandler.post(() -> {
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
            if (mRenderer != null) {
                mRenderer.release();
                mRenderer = null;
            }
            if (mOesTexture != null) {
                mOesTexture.release();
                mOesTexture = null;
            }
            if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (mEglSurface != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
                }
                EGL14.eglDestroyContext(mEglDisplay, mEglContext);
                EGL14.eglTerminate(mEglDisplay);
            }
            mEglSurface = EGL14.EGL_NO_SURFACE;
            mEglContext = EGL14.EGL_NO_CONTEXT;
            mEglDisplay = EGL14.EGL_NO_DISPLAY;
            thread.quitSafely();
        });
        // The fields are cleared at once, so startGl can start a new thread while the old one
        // finishes its cleanup.
        mGlThread = null;
        mGlHandler = null;
    }
}
