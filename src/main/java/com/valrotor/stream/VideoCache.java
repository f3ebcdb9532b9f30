/*
 * Bridges camera capture and the GL render thread. It owns an external OES texture with its
 * SurfaceTexture and, in buffer modes, a fixed pool of four VideoBufferCache objects that move
 * between a free queue and a filled queue. A producer takes a free buffer with getBufferFreeCache,
 * fills it and hands it back with revertBufferFreeCache, which stamps and queues it. The consumer
 * calls requestOneFrame, which delegates to the current factory. SurfaceTextureVideoCache draws
 * straight from the OES texture and may read back a half-size copy for detection, while
 * YUVVideoCache draws the newest queued buffer, copies its bytes and returns it to the free pool.
 */
package com.valrotor.stream;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

import com.minoto.lib.base.logger.QuLogUtils;
import com.sensetime.stmobile.model.STHumanAction;
import com.valrotor.stream.gl.EglBase;
import com.valrotor.stream.gl.GlUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoCache {
    private static final String TAG = "VideoCache";
    /**
     * Besides enabling pool logging, this flag also turns on the 24 fps throttle in
     * YUVVideoCache.requestOneFrame, so it changes which frames are delivered.
     */
    public static boolean VC_DEBUG = false;
    private SurfaceTexture mSurfaceTexture = null;
    /**
     * -1 marks no texture; release deletes it only while it is zero or more and then sets it back
     * to -1.
     */
    private int mInputTextureId = -1;
    /**
     * Set by setInputTextureSize; while either side is zero the surface path returns no frame.
     */
    private int mInputWidth = 0;
    private int mInputHeight = 0;
    private boolean mBackCamera = false;

    /**
     *  内部缓存队列 支持GL纹理采集/常规数据采集
     */
    private ConcurrentLinkedQueue<VideoBufferCache> mBufferFreeCaches = null;
    /**
     * Filled buffers waiting for the consumer, oldest at the head; a pooled buffer is in this
     * queue, in the free queue, or held by a producer or consumer.
     */
    private ConcurrentLinkedQueue<VideoBufferCache> mBufferCaches = null;
    private static final int MAXBUFFERSIZE = 4;
    /**
     * Keeps a reference to every pooled buffer so release can reach ones that are out of both
     * queues.
     */
    private VideoBufferCache[] mBufferArray = null;

    private static final int MAXTEXTURESIZE = 2;
    /**
     * Defaults to callback mode; the constructor overwrites it with its argument.
     */
    private int mInputType = 1;
    public static final int INPUT_SINGLE_SURFACE = 0;
    public static final int INPUT_SINGLE_CALLBACK = 1;
    public static final int INPUT_DOUBLE = 2;

    private EglBase.Context mParentEglContext = null;
    private BeautyWrapper mBeautyWrapper = null;
    private TextureCacheFactoryInterface mTextureCacheFactory = null;
    private OnFrameAvailableListener mFrameListener = null;
    private OnBufferAvailableListener mBufferListener = null;

    /**
     * Notified when a frame is ready to draw: from the SurfaceTexture callback in surface mode,
     * and from revertBufferFreeCache or CallFrameAvailable in the others.
     */
    public interface OnFrameAvailableListener {
        void onFrameAvailable();
    }

    /**
     * onBufferFlush fires when setCaptureMethod moves all queued buffers back to the free pool;
     * onBufferAvailable fires each time the consumer returns a buffer after drawing it.
     */
    public interface OnBufferAvailableListener {
        void onBufferFlush();
        void onBufferAvailable();
    }

    public VideoCache(BeautyWrapper wrapper, EglBase.Context context, int videoinputType) {
        this.mBeautyWrapper = wrapper;
        this.mInputType = videoinputType;
        this.mParentEglContext = context;
        this.mInputTextureId = GlUtil.generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        // The lines below use mSurfaceTexture at once, so they rely on the runnable having run by
        // the time ExcuteRunable returns.
        CallbackThread.ExcuteRunable(new Runnable() {
            @Override
            public void run() {
                mSurfaceTexture = new SurfaceTexture(mInputTextureId);
            }
        });
        mBufferFreeCaches = new ConcurrentLinkedQueue<VideoBufferCache>();
        mBufferCaches = new ConcurrentLinkedQueue<VideoBufferCache>();
        // The mode is read at callback time, so after setCaptureMethod switches away from surface
        // mode these callbacks stop reaching mFrameListener.
        mSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                 if (mInputType == INPUT_SINGLE_SURFACE && null != mFrameListener) {
                     mFrameListener.onFrameAvailable();
                 }
            }
        });

        if (mInputType == INPUT_SINGLE_SURFACE) {
            mTextureCacheFactory = new SurfaceTextureVideoCache(this);
        }
        else {
            // Only buffer modes get the pool; all four start empty with zero size and sit in the
            // free queue until a producer fills them.
            mBufferArray = new VideoBufferCache[MAXBUFFERSIZE];
            for (int i = 0; i < MAXBUFFERSIZE; i++) {
                VideoBufferCache cache = new VideoBufferCache();
                cache.vbuffer = null;
                cache.height = 0;
                cache.width = 0;
                mBufferArray[i] = cache;
                mBufferFreeCaches.add(cache);
            }
            mTextureCacheFactory = new YUVVideoCache(this);
        }
    }

    /**
     * Returns a new array on each call; if there is no SurfaceTexture it stays all zeros rather
     * than an identity matrix.
     */
    public float[] getMatrix() {
        float[] fmatrix = new float[16];
        if (null != mSurfaceTexture) {
            mSurfaceTexture.getTransformMatrix(fmatrix);
        }
        return fmatrix;
    }

    public void setOnFrameAvailableListener(OnFrameAvailableListener listener) {
        this.mFrameListener = listener;
    }

    public void setOnBufferAvailableListener(OnBufferAvailableListener listener) {
        this.mBufferListener = listener;
    }

    /**
     * An unchanged surface or double mode is a no-op, but repeating INPUT_SINGLE_CALLBACK still
     * rebuilds the factory and flushes queued buffers.
     */
    public void setCaptureMethod(int method, boolean android50) {
        if (method == mInputType && mInputType != INPUT_SINGLE_CALLBACK) {
            return;
        }

        // The old factory is released before the mode changes so it detaches its beauty listener
        // and frees its drawer and detection worker.
        if (null != mTextureCacheFactory) {
            mTextureCacheFactory.release_factory();
            mTextureCacheFactory = null;
        }

        mInputType = method;
        if (mInputType == INPUT_SINGLE_SURFACE) {
            mTextureCacheFactory = new SurfaceTextureVideoCache(this);
            // updateTexImage latches any pending frame into the OES texture and must run on the
            // thread whose GL context holds that texture.
            mSurfaceTexture.updateTexImage();
            return;
        }
        // Switching away from surface mode is the first time a pool is needed, so it is built
        // lazily here and reused by later switches.
        if (null == mBufferArray) {
            mBufferArray = new VideoBufferCache[MAXBUFFERSIZE];
            for (int i = 0; i < MAXBUFFERSIZE; i++) {
                VideoBufferCache cache = new VideoBufferCache();
                cache.vbuffer = null;
                cache.height = 0;
                cache.width = 0;
                mBufferArray[i] = cache;
                mBufferFreeCaches.add(cache);
            }
        }
        // Frames queued under the old mode are discarded by returning them to the free pool, and
        // onBufferFlush tells the producer.
        while (mBufferCaches.size() > 0) {
            mBufferFreeCaches.add(mBufferCaches.poll());
        }

        if (null != mBufferListener) {
            mBufferListener.onBufferFlush();
        }

        mTextureCacheFactory = new YUVVideoCache(this);
        mSurfaceTexture.updateTexImage();
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void setInputTextureSize(int width, int height) {
        mInputWidth = width;
        mInputHeight = height;
    }

    public void setBackCamera(boolean bBack) {
        mBackCamera = bBack;
    }

    /**
     * Both factories return the same TextureCache object on every call, overwritten each frame, so
     * a caller must finish with it before asking again; null means no frame this time.
     */
    public TextureCache requestOneFrame() {
        return mTextureCacheFactory.requestOneFrame();
    }

    /**
     * Returns the factory's own buffer: in surface mode the half-size readback target, in buffer
     * modes the copy of the last drawn frame's bytes.
     */
    public VideoBufferCache requestBufferCache() {
        return mTextureCacheFactory.requestBufferCache();
    }

    public void enableHumanAction(boolean bEnable) {
        mTextureCacheFactory.enableHumanAction(bEnable);
    }

    /**
     * Null is ignored; the factories reset their own shared TextureCache rather than the one
     * passed in.
     */
    public void returnFrame(TextureCache cache) {
        if (null == cache) {
            return;
        }
        mTextureCacheFactory.returnFrame(cache);
    }

    /**
     * Producer side: returns null in surface mode or when all four buffers are out, so callers
     * must handle null by dropping the frame.
     */
    public VideoBufferCache getBufferFreeCache() {
        VideoBufferCache bufferCache = null;
        if (mInputType != INPUT_SINGLE_SURFACE) {
            bufferCache = mBufferFreeCaches.poll();
            if (VC_DEBUG) {
                Logs.i(TAG , "getBufferFreeCache bufferCache = " + bufferCache);
            }
        }
        return bufferCache;
    }

    /**
     * The producer hands a filled buffer to the consumer; the timestamp is taken here from
     * System.nanoTime rather than at capture, and the frame listener is woken for every buffer.
     */
    public void revertBufferFreeCache(VideoBufferCache cache) {
        if (null == cache) {
            return;
        }

        cache.timestamp = System.nanoTime();
        mBufferCaches.add(cache);
        if (VC_DEBUG) {
            Logs.i(TAG , "revertBufferFreeCache bufferCache = " + cache);
        }
        if (null != mFrameListener) {
            mFrameListener.onFrameAvailable();
        }
    }

    /**
     * For a buffer the producer took but could not fill: it goes straight back to the free pool
     * with no listener call.
     */
    public void revertInvalidBufferFreeCache(VideoBufferCache cache) {
        if (null == cache) {
            return;
        }

        mBufferFreeCaches.add(cache);
    }

    /**
     * Lets other code wake the frame listener without queuing a buffer.
     */
    public void CallFrameAvailable() {
        if (null != mFrameListener) {
            mFrameListener.onFrameAvailable();
        }
    }

    /**
     * Listeners are dropped first so no callback fires during teardown; afterwards both queues are
     * null, so the object cannot be used again.
     */
    public void release() {
        mFrameListener = null;
        mBufferListener = null;
        if (null != mSurfaceTexture) {
            mSurfaceTexture.release();
        }
        // Deleting the texture may throw if no GL context is current; the exception is logged and
        // teardown goes on.
        if (mInputTextureId >= 0) {
            try {
                GlUtil.deleteTexture(mInputTextureId);
            }
            catch (RuntimeException e) {
                QuLogUtils.e("catch runtime exception");
            }
        }
        mInputTextureId = -1;

        if (null != mTextureCacheFactory) {
            mTextureCacheFactory.release_factory();
            mTextureCacheFactory = null;
        }

        // Walks the array rather than the queues so that buffers held outside the queues are also
        // cleared.
        if (null != mBufferArray) {
            for (int i = 0; i < mBufferArray.length; i++) {
                if (null != mBufferArray[i]) {
                    mBufferArray[i].release();
                    mBufferArray[i] = null;
                }
            }
            mBufferArray = null;
        }

        if (null != mBufferFreeCaches) {
            mBufferFreeCaches.clear();
            mBufferFreeCaches = null;
        }
        if (null != mBufferCaches) {
            mBufferCaches.clear();
            mBufferCaches = null;
        }
    }

    /**
     * Consumer side, called from YUVVideoCache.requestOneFrame. Example: with three filled buffers
     * queued, two go back to the free pool and the third, newest one is returned; with none queued
     * the result is null.
     */
    private VideoBufferCache getBufferCache() {
        VideoBufferCache bufferCache = null;
        // keep only the newest queued frame, older ones go back to the free pool
        while (mBufferCaches.size() > 1) {
            mBufferFreeCaches.add(mBufferCaches.poll());
        }
        boolean bBlock = false;
        if (mBufferCaches.size() > 2) {
            bBlock = true;
        }

        bufferCache = mBufferCaches.poll();
        if (bBlock) {
            if (null != mFrameListener) {
                mFrameListener.onFrameAvailable();
            }
        }
        return bufferCache;
    }

    /**
     * Returns a consumed buffer to the free pool and tells the producer a buffer is free again.
     */
    private void revertBufferCache(VideoBufferCache cache) {
        if (null == cache) {
            return;
        }

        mBufferFreeCaches.add(cache);
        if (null != mBufferListener) {
            mBufferListener.onBufferAvailable();
        }
    }

    /**
     * Strategy each capture mode plugs in; VideoCache forwards requestOneFrame,
     * requestBufferCache, returnFrame and enableHumanAction to the current one.
     */
    public interface TextureCacheFactoryInterface {
        TextureCache requestOneFrame();
        VideoBufferCache requestBufferCache();
        void returnFrame(TextureCache cache);
        void enableHumanAction(boolean bEnable);
        void onFrameAvailable();
        void release_factory();
    }

    /**
     * Surface-mode factory: each frame is drawn straight from the OES texture, and a half-size
     * readback for detection is added only when SenseTime beauty needs it.
     */
    static class SurfaceTextureVideoCache implements BeautyListenner, TextureCacheFactoryInterface {
        private VideoCache mVideoCache = null;
        private BeautyWrapper.HuamanActionWoker mHumanActionWoker = null;
        private TextureCache mTextureCache = null;
        private VideoBufferCache mBufferCache = null;
        private float[] mPreviewMatrix = new float[16];
        private boolean mNeedReadData = false;
        /**
         * Starts true so the first frame computes the readback decision.
         */
        private boolean mSMBeautyChanged = true;

        public SurfaceTextureVideoCache(VideoCache cache) {
            this.mVideoCache = cache;

            mBufferCache = new VideoBufferCache();
            mTextureCache = new TextureCache();
            // Both registrations are undone in release_factory.
            mHumanActionWoker = cache.mBeautyWrapper.createHumanActionWoker();
            cache.mBeautyWrapper.attachBeautyListener(this);
        }

        @Override
        public void onFrameAvailable() {

        }

        @Override
        public VideoBufferCache requestBufferCache() {
            return mBufferCache;
        }

        @Override
        public TextureCache requestOneFrame() {
            long starttime = System.currentTimeMillis();
            // The frame is latched even when the size is unknown, so the size check below drops a
            // frame that has already been consumed.
            mVideoCache.mSurfaceTexture.updateTexImage();
            if (0 == mVideoCache.mInputWidth || 0 == mVideoCache.mInputHeight) {
                return null;
            }
            mVideoCache.mSurfaceTexture.getTransformMatrix(mPreviewMatrix);
            mTextureCache.timestamp = System.nanoTime();
            // The drawer is built once, with the input size known at that moment.
            if (null == mTextureCache.yuvDrawer) {
                mTextureCache.yuvDrawer = new GLThreadFilter();
                mTextureCache.yuvDrawer.Init(mVideoCache.mInputWidth,mVideoCache.mInputHeight);
            }
            mTextureCache.texWidth = mVideoCache.mInputWidth;
            mTextureCache.texHeight = mVideoCache.mInputHeight;
            // Clears detection results and drawn flags left from the previous frame, since
            // mTextureCache is reused.
            mTextureCache.resetHumanAction();
            boolean readPixels = false;
            // Readback is only considered for SenseTime beauty; any other type takes the plain
            // draw.
            if (mVideoCache.mBeautyWrapper.getBeautyType() == BeautyWrapper.BEAUTY_TYPE_SENSETIME) {
                if (mSMBeautyChanged) {
                    float[] params = mVideoCache.mBeautyWrapper.getSMBeautyParams();
                    // When params 3, 4 and 5 are all below 0.001 no readback is done; the decision
                    // is cached in mNeedReadData until SMBeautyParamChanged sets the flag again.
                    if (params[3] < 0.001 && params[4] < 0.001 && params[5] < 0.001) {
                        readPixels = (mNeedReadData = false);
                    }
                    else {
                        readPixels = (mNeedReadData = true);
                    }
                    mSMBeautyChanged = false;
                }
                else {
                    readPixels = mNeedReadData;
                }
            }
            if (readPixels) {
                // Example: a 1280x720 input gives 640x360, so the buffer holds 640*360*4 = 921600
                // bytes, four per pixel; it is reallocated only when that size changes.
                int readwidth = mVideoCache.mInputWidth / DETECT_SCALE_LEVEL;
                int readheight = mVideoCache.mInputHeight / DETECT_SCALE_LEVEL;
                if (null == mBufferCache.vbuffer || mBufferCache.width != readwidth || mBufferCache.height != readheight) {
                    mBufferCache.vbuffer = new byte[readwidth * readheight * 4];
                    mBufferCache.width = readwidth;
                    mBufferCache.height = readheight;
                    mBufferCache.pixerFmt = 6;
                }
                //此处只是为了做特征识别的数据 所以宽度减半
                mTextureCache.textureID = mTextureCache.yuvDrawer.OesDrawFrame(mVideoCache.mInputTextureId, mPreviewMatrix, mVideoCache.mInputWidth, mVideoCache.mInputHeight,
                        readwidth, readheight, mBufferCache.vbuffer, mVideoCache.mBackCamera);
                // costReadPixel covers everything from starttime through the draw and readback;
                // costHumanAction then measures roughly the time the detection call took.
                mVideoCache.costReadPixel = System.currentTimeMillis() - starttime;
                mVideoCache.costUpdateTex = System.currentTimeMillis() - starttime - mVideoCache.costReadPixel;
                mHumanActionWoker.doHumanActionWork(mBufferCache, mTextureCache);
                mVideoCache.costHumanAction = System.currentTimeMillis() - starttime - mVideoCache.costReadPixel - mVideoCache.costUpdateTex;
            }
            else {
                mTextureCache.textureID = mTextureCache.yuvDrawer.OesDrawFrame(mVideoCache.mInputTextureId, mPreviewMatrix, mVideoCache.mInputWidth, mVideoCache.mInputHeight,
                        0, 0, null, mVideoCache.mBackCamera);
                mTextureCache.humanDetected = true;
            }

            mTextureCache.yuvdrawed = true;
            mTextureCache.bSurfaceSource = false;
            mTextureCache.bBackCamera = mVideoCache.mBackCamera;
            return mTextureCache;
        }

        @Override
        public void enableHumanAction(boolean bEnable) {

        }

        @Override
        public void returnFrame(TextureCache cache) {
            // Ignores the argument and resets the factory's one TextureCache.
            mTextureCache.resetHumanAction();
        }

        @Override
        public void release_factory() {
            mVideoCache.mBeautyWrapper.detachBeautyListener(this);
            if (null != mTextureCache) {
                mTextureCache.release();
                mTextureCache = null;
            }
            if (null != mBufferCache) {
                mBufferCache.release();
                mBufferCache = null;
            }
            if (null != mHumanActionWoker) {
                mVideoCache.mBeautyWrapper.releaseHumanActionWorker(mHumanActionWoker);
                mHumanActionWoker = null;
            }
        }

        @Override
        public void openSticker(String stickerPath) {

        }

        @Override
        public void closeSticker() {

        }

        /**
         * Called through BeautyListenner when beauty settings change, so the next requestOneFrame
         * re-reads the params.
         */
        @Override
        public void SMBeautyParamChanged() {
            mSMBeautyChanged = true;
        }
    }

    /**
     * Buffer-mode factory: takes the newest filled buffer from the pool and draws it, as YUV bytes
     * or in double mode from the OES texture. It then keeps a private copy of the bytes and
     * returns the buffer to the producer.
     */
    static class YUVVideoCache implements BeautyListenner, TextureCacheFactoryInterface {
        private VideoCache mVideoCache = null;
        private BeautyWrapper.HuamanActionWoker mHumanActionWoker = null;
        private TextureCache mTextureCache = null;
        private VideoBufferCache mBufferCache = null;
        private float[] mPreviewMatrix = new float[16];
        private boolean mNeedHumanAction = false;
        /**
         * Starts true; enableHumanAction can switch detection off without touching the beauty
         * params.
         */
        private boolean mEnableHumanAction = true;
        private boolean mSMBeautyChanged = true;
        private long lasttime = 0;
        /**
         * intervals is the throttle period in ms and balance the carried-over surplus, kept
         * between 0 and 4*intervals.
         */
        private long intervals = 0, balance = 0;

        public YUVVideoCache(VideoCache cache) {
            this.mVideoCache = cache;
            mBufferCache = new VideoBufferCache();
            mTextureCache = new TextureCache();
            mHumanActionWoker = cache.mBeautyWrapper.createHumanActionWoker();
            cache.mBeautyWrapper.attachBeautyListener(this);
            // 1000 / 24 in integer math is 41 ms, about 24 frames per second.
            intervals = 1000 / 24;
        }

        @Override
        public void onFrameAvailable() {

        }

        @Override
        public void enableHumanAction(boolean bEnable) {
            mEnableHumanAction = bEnable;
        }

        @Override
        public VideoBufferCache requestBufferCache() {
            return mBufferCache;
        }

        @Override
        public TextureCache requestOneFrame() {
            try {
                // In double mode this puts the current camera image into the OES texture drawn
                // below; in callback mode it still consumes any pending surface frame.
                mVideoCache.mSurfaceTexture.updateTexImage();
            } catch (Throwable tr) {
                // updateTexImage may throw when the EGL context is broken; skip this frame
                Logs.d(TAG, "requestOneFrame exception:" + tr.getMessage());
                return null;
            }
            VideoBufferCache cache = mVideoCache.getBufferCache();
            if (null == cache) {
                return null;
            }
            // Throttle, active only with VC_DEBUG: a frame arriving less than intervals after the
            // last one, allowing for any saved surplus, goes back to the free pool and yields
            // null.
            if (VC_DEBUG) {
                long currtime = (System.nanoTime() / 1000000);
                long timediff = currtime - lasttime;
                if (timediff + balance < intervals) {
                    mVideoCache.revertBufferCache(cache);
                    return null;
                }

                // Example with intervals 41: frames 50 ms apart leave balance 0+50-41 = 9; a frame
                // 35 ms later still passes since 35+9 = 44 is not below 41, and leaves 9+35-41 =
                // 3. The first frame, with lasttime 0, skips this update.
                if (lasttime > 0) {
                    balance += timediff;
                    balance = balance - intervals;
                    if (balance < 0) {
                        balance = 0;
                    }

                    if (balance > 4 * intervals) {
                        balance = 4 * intervals;
                    }
                }
                lasttime = System.nanoTime() / 1000000;
            }
            // Sized from the first buffer; Init is not repeated when later buffers change size.
            if (null == mTextureCache.yuvDrawer) {
                mTextureCache.yuvDrawer = new GLThreadFilter();
                mTextureCache.yuvDrawer.Init(cache.width, cache.height);
            }
            // Double mode draws the camera image from the OES texture with the SurfaceTexture
            // matrix and input size, using the buffer only for its timestamp and camera side;
            // otherwise the buffer's bytes are uploaded and drawn.
            if (mVideoCache.mInputType == INPUT_DOUBLE) {
                mVideoCache.mSurfaceTexture.getTransformMatrix(mPreviewMatrix);
                mTextureCache.timestamp = cache.timestamp;
                mTextureCache.textureID = mTextureCache.yuvDrawer.OesDrawFrame(mVideoCache.mInputTextureId, mPreviewMatrix, mVideoCache.mInputWidth, mVideoCache.mInputHeight,
                        0, 0, null, cache.bBackCamera);
                mTextureCache.bSurfaceSource = false;
            }
            else {
                mTextureCache.textureID = mTextureCache.yuvDrawer.YuvDrawFrame(cache.vbuffer, cache.width, cache.height);
                mTextureCache.timestamp = cache.timestamp;
                mTextureCache.bSurfaceSource = false;
            }

            // A private copy is kept because the pooled buffer goes back to the producer below
            // while mTextureCache.vbuffer still points at these bytes; reallocation happens only
            // when the size changes or nothing is allocated yet, and never for an empty source.
            if ((null == mBufferCache.vbuffer || mBufferCache.width != cache.width || mBufferCache.height != cache.height) && cache.vbuffer.length > 0) {
                Logs.d(TAG ,"qs: cache buffer length:" + cache.vbuffer.length + " w:" + cache.width + " h:" + cache.height);
                mBufferCache.vbuffer = new byte[cache.vbuffer.length];
                mBufferCache.width = cache.width;
                mBufferCache.height = cache.height;
                mBufferCache.pixerFmt = cache.pixerFmt;
            }
            if (mBufferCache.vbuffer.length > 0) {
                mBufferCache.timestamp = cache.timestamp;
                mBufferCache.bBackCamera = cache.bBackCamera;
                System.arraycopy(cache.vbuffer, 0, mBufferCache.vbuffer, 0, cache.vbuffer.length);
            }
            // The reported texture size is the buffer's size, not mInputWidth and mInputHeight.
            mTextureCache.texWidth = cache.width;
            mTextureCache.texHeight = cache.height;
            mTextureCache.yuvdrawed = true;
            mTextureCache.bBackCamera = cache.bBackCamera;
            mTextureCache.vbuffer = mBufferCache.vbuffer;
            mTextureCache.dir = cache.dir;
            mTextureCache.orientation = cache.orientation;
            // Detection reads the pooled buffer, so it must run before revertBufferCache hands
            // that buffer back.
            if (GLLocalRender.USE_ST) {
                dealHumanActionWork(cache);
            }
            mVideoCache.revertBufferCache(cache);
            return mTextureCache;
        }

        /**
         * Runs detection when the SenseTime params call for it and it is enabled, or whenever a
         * sticker is open regardless of both; the params test matches the surface factory's.
         */
        private void dealHumanActionWork(VideoBufferCache cache) {
            if (mSMBeautyChanged) {
                float[] params = mVideoCache.mBeautyWrapper.getSMBeautyParams();
                if (params[3] < 0.001 && params[4] < 0.001 && params[5] < 0.001) {
                    mNeedHumanAction = false;
                }
                else {
                    mNeedHumanAction = true;
                }

                mSMBeautyChanged = false;
            }
            if (!mNeedHumanAction || !mEnableHumanAction) {
                if (!mVideoCache.mBeautyWrapper.isStickerOpen()) {
                    return;
                }
            }
            mHumanActionWoker.doHumanActionWork(cache, mTextureCache);
        }

        @Override
        public void SMBeautyParamChanged() {
            // The next dealHumanActionWork re-reads the params.
            mSMBeautyChanged = true;
        }

        @Override
        public void returnFrame(TextureCache cache) {
            mTextureCache.resetHumanAction();
        }

        /**
         * Undoes the constructor's listener registration and worker creation, and frees the drawer
         * held in the TextureCache.
         */
        @Override
        public void release_factory() {
            mVideoCache.mBeautyWrapper.detachBeautyListener(this);
            if (null != mTextureCache) {
                mTextureCache.release();
                mTextureCache = null;
            }
            if (null != mBufferCache) {
                mBufferCache.release();
                mBufferCache = null;
            }
            if (null != mHumanActionWoker) {
                mVideoCache.mBeautyWrapper.releaseHumanActionWorker(mHumanActionWoker);
                mHumanActionWoker = null;
            }
        }

        @Override
        public void openSticker(String stickerPath) {

        }

        @Override
        public void closeSticker() {

        }
    }

    /**
     * Per-frame result handed to the renderer; each factory owns one and reuses it, so these
     * fields describe only the latest frame.
     */
    public static class TextureCache {
        public byte[] vbuffer;

        long timestamp;

        public boolean beaufied = false;

        public boolean yuvdrawed = false;
        /**
         * -1 means nothing has been drawn since creation or the last reset.
         */
        public int textureID = -1;
        public GLThreadFilter yuvDrawer = null;
        public GLThreadFilter qmBeautyDrawer = null;
        public SenseMeManager smBeautyDrawer = null;

        public boolean humanDetected = false;
        public STHumanAction action = null;
        public int texWidth = 0, texHeight = 0;

        public int dir;
        public boolean bBackCamera;
        public int orientation;

        boolean bSurfaceSource = false;

        /**
         * Clears the per-frame flags and texture id but keeps the drawers and size, so the next
         * frame reuses them.
         */
        public void resetHumanAction() {
            humanDetected = false;
            action = null;
            yuvdrawed = false;
            beaufied = false;
            textureID = -1;
        }

        /**
         * Frees all three drawers and resets every per-frame field; the factories call it from
         * release_factory.
         */
        public void release() {
            if (null != yuvDrawer) {
                yuvDrawer.release();
                yuvDrawer = null;
            }

            if (null != qmBeautyDrawer) {
                qmBeautyDrawer.release();
                qmBeautyDrawer = null;
            }

            if (null != smBeautyDrawer) {
                smBeautyDrawer.release();
                smBeautyDrawer = null;
            }
            textureID = -1;
            yuvdrawed = false;
            beaufied = false;

            texHeight = 0;
            texWidth = 0;

            action = null;
            humanDetected = false;
        }
    }

    /**
     * One pooled frame: a producer fills vbuffer, the size and the format fields, and
     * revertBufferFreeCache sets timestamp.
     */
    public static class VideoBufferCache {
        long timestamp;
        public byte[] vbuffer = null;
        public ByteBuffer mRGBABuffer = null;
        public int width = 0;
        public int height = 0;
        public int[] strides = null;
        public int dir;
        public int orientation;
        /**
         * Reset to 1 by release; the surface factory sets its readback buffer to 6.
         */
        public int pixerFmt = 1;
        boolean bBackCamera = false;

        /**
         * Drops the arrays and size so the buffer holds no data and puts pixerFmt back to its
         * default.
         */
        public void release() {
            vbuffer = null;
            strides = null;
            mRGBABuffer = null;
            width = 0;
            height = 0;
            pixerFmt = 1;
        }
    }

    /**
     * Millisecond timings written by SurfaceTextureVideoCache only on frames that read back
     * pixels.
     */
    public long costReadPixel;
    public long costUpdateTex;
    public long costHumanAction;
    /**
     * Divisor for the readback size in the surface factory; 2 halves each side.
     */
    private static final int DETECT_SCALE_LEVEL = 2;
}
