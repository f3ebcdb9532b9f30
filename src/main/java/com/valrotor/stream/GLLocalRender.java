/*
 * Runs the local camera preview: a GLViewBase is bound to a View, a VideoCache is created once its
 * GL surface exists, each cached frame goes through a beauty worker, and the filtered pixels are
 * handed to the Callback no faster than the codec frame rate. Frame-ready signals from the
 * VideoCache go either to the callback-thread Handler or to a private FrameAvailableThread, and
 * both paths end in mLocalRender.onFrameAvailable under mLock. mLock guards mLocalRender between
 * the public lifecycle calls and frame delivery. The mLocalListener callbacks drive the surface
 * lifecycle: create and resize set up the filter and cache, draw pulls a frame, after-draw paces
 * and pushes it, and destroy tears everything down.
 */
package com.valrotor.stream;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;

import com.valrotor.stream.gl.EglBase;
import com.valrotor.stream.orangefilter.YYBeautyWorker;

/**
 * 本地视频预览
 */
public class GLLocalRender {
	private static final String TAG = "GLRender";
	private static final boolean LOG_THREADS = false;
	private static boolean USING_FRAMEAVAILABLE_THREAD = false;
	private static int DETECT_SCALE_LEVEL = 2;

	public static volatile boolean USE_ST = true;

	private int displayWidth = 0;
	private int displayHeight = 0;
	/**
	 * Default codec size, used until codecInit runs; it reaches the beauty worker as the stride
	 * width and height in reInitGLFilter_internal.
	 */
	private int mCodecWidth = 540;
	private int mCodecHeight = 960;

	/**
	 * Pacing state for GLAfterDrawFrame, in milliseconds: intervals is the per-frame budget, and
	 * balance is lateness carried over from earlier frames, clamped to between 0 and 4 intervals.
	 */
	private long lasttime = 0;
	private long intervals = 0;
	private long balance = 0;
	private byte[] mFilterOutputPixels = null;

	private static final long NANOMSEC = 1000000L;

	private VideoCache mVideoCache = null;
	/**
	 * Number of paced after-draw passes still to skip before frames are pushed to the callback; it
	 * is armed when a cache is created.
	 */
	private int  mAbandonFirstImageCount = 0;
	private long mInputTimeStamp = 0;

	private boolean mInLinkmic = false;
	private static final int ABANDON_COUNT = 1;

	private GLViewBase mLocalRender = null;
	private Object mLock = new Object();

	private FrameAvailableThread mGLRenderThread = null;
	private Handler mFrameAvailableHander = null;
	private Runnable mFrameAvailableRunable = null;

	private Context mContext = null;

	private int mCaptureType = 1;

	private BeautyWrapper mBeautyWrapper = null;
	private IBeautyWorker mBeautyWorkerST = null;
	private IBeautyWorker mBeautyWorkerYY = null;

	/**
	 * Counters for doCurrentPreviewFpsCheck, reset by onResume and onPause.
	 */
	private long lastTime = 0;
	private long externTime = 0;
	private int frameNum = 0;
	private float humanCost = 0;

	/**
	 * -1 means there is no usable texture; GLOnDrawFrame and GLAfterDrawFrame both require a value
	 * of 0 or more before doing work.
	 */
	private int outputTextureId = -1;

	private Callback mCallback = null;

	/**
	 * The runnable is created once and reused, so GLDestroyBeforeMakeCurrent can remove every
	 * pending post of it with a single removeCallbacks.
	 */
	public GLLocalRender(Callback cb, Context context, boolean isPortraitVideo) {
		mCallback = cb;
		mContext = context;
		mBeautyWrapper = new BeautyWrapper(SenseMeApiInstance.getInstance(context));
		mBeautyWrapper.attachBeautyListener(beautyListenner);
		mBeautyWrapper.setOrientation(isPortraitVideo);
		setupBeautyWorker();
		mFrameAvailableHander = CallbackThread.getCallbackThreadHandler();
		mFrameAvailableRunable = new Runnable() {
			@Override
			public void run() {
				onFrameAvailable();
			}
		};
	}

	// 相机或录制的编码分辨率和帧率
	public void codecInit(int width, int height, int bitrate, int fps) {
		mCodecWidth = width;
		mCodecHeight = height;
		balance = 0;
		lasttime = 0;
		intervals = (long) (1000.0f / (float) fps);
	}

	/**
	 * Only ORIENTATION_LANDSCAPE counts as horizontal; every other orientation value returns
	 * false.
	 */
	public boolean isHorScreen() {
		Configuration mConfiguration = mContext.getResources().getConfiguration();
		int miro = mConfiguration.orientation;
		if (miro == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * When the thread mode is on, a non-null view starts the helper thread and a null view stops
	 * it. The existing renderer is kept only when isView reports it already wraps this view.
	 * Otherwise it is released, and a new one is created if the view is not null.
	 */
	public void setDisplayPreview(View view) {
		if(USING_FRAMEAVAILABLE_THREAD){
			if(view != null && mGLRenderThread == null){
				mGLRenderThread = new FrameAvailableThread(this);
				mGLRenderThread.start();
			}
			if(view == null && mGLRenderThread != null){
				mGLRenderThread.requestExitAndWait();
				mGLRenderThread = null;
			}
		}

		synchronized (mLock) {
			if (mLocalRender != null) {
				if(!mLocalRender.isView(view)){
					mLocalRender.release();
					mLocalRender = null;
				}
			}
			if (view != null) {
				if(mLocalRender == null){
					mLocalRender = GLViewBase.create(view, mLocalListener);
				}
			}
		}
	}

	public void setBeautyType(int type) {
		mBeautyWrapper.setBeautyType(type);
	}

	public void setBeautyParam(int whiten, float value) {
		if (mBeautyWrapper != null)
			mBeautyWrapper.setSMBeautyParam(whiten, value);
	}

	public void setFilterStyle(String path) {
		if (mBeautyWrapper != null)
			mBeautyWrapper.setFilterStyle(path);
	}

	public void setFilterStrength(float strength) {
		if (mBeautyWrapper != null)
			mBeautyWrapper.setFilterStrength(strength);
	}

	public void setOwnBeauty(boolean value) {
		if (mBeautyWrapper != null)
			mBeautyWrapper.setOwnBeauty(value);
	}

	/**
	 * The frame counters are reset so that the next rate measurement does not include frames from
	 * before the pause.
	 */
	public void onResume() {
		SenseMeApiInstance.getInstance(mContext).onResume();

		lastTime = 0;
		frameNum = 0;
		Logs.e(TAG, "qs: local onresume");

		synchronized (mLock) {
			if(mLocalRender != null){
				mLocalRender.onResume();
			}
		}
	}

	public void onPause() {
		synchronized (mLock){
			if (mLocalRender != null) {
				Logs.e(TAG, "qs: local onpause");
				mLocalRender.onPause();
			}
		}
		lastTime = 0;
		frameNum = 0;

		SenseMeApiInstance.getInstance(mContext).onPause();
	}

	public void release() {
		synchronized (mLock) {
			if(mLocalRender != null){
				mLocalRender.release();
			}
			mLocalRender = null;
		}
		if(mBeautyWrapper != null)
			mBeautyWrapper.detachBeautyListener(beautyListenner);
		if(USING_FRAMEAVAILABLE_THREAD){
			if(mGLRenderThread != null){
				mGLRenderThread.requestExitAndWait();
				mGLRenderThread = null;
			}
		}

		SenseMeApiInstance.getInstance(mContext).onPause();
	}

	/**
	 * Example: at 100 frames only 4 s have passed, so nothing is reported. frameNum keeps
	 * counting, and at 300 frames over 10010 ms the rate is 300*1000/10010 ≈ 29.97, which the int
	 * cast reports as 29.
	 */
	private void doCurrentPreviewFpsCheck(){
		// 每100帧检查一次，间隔超过10秒时上报预览帧率
		if(++frameNum % 100 != 0)
			return;
		long tmts = System.nanoTime() / NANOMSEC;
		if(tmts - lastTime > 10000){
			float fps = frameNum * 1000.0f / (tmts - lastTime);
			if(mCallback != null)
				mCallback.onPreviewFps((int)fps);
			lastTime = tmts;
			frameNum = 0;
		}
	}
	///////////////////////////////////////////////

	private void AttachVideoCache_internal(EglBase.Context eglContext) {
		if (mVideoCache != null)
			return;
		mAbandonFirstImageCount = ABANDON_COUNT;
		Logs.d(TAG, "qs: local render create video cache");
		mVideoCache = new VideoCache(mBeautyWrapper, eglContext, mCaptureType);
		mVideoCache.setOnFrameAvailableListener(new VideoCache.OnFrameAvailableListener() {
			@Override
			public void onFrameAvailable() {
				if (USING_FRAMEAVAILABLE_THREAD) {
					if (mGLRenderThread != null)
						mGLRenderThread.requestRender();
				} else {
					// The frame is delivered inline when already on the handler's looper thread;
					// otherwise the shared runnable is posted there.
					if (Thread.currentThread() == mFrameAvailableHander.getLooper().getThread()) {
						onFrameAvailable();
					} else {
						mFrameAvailableHander.post(mFrameAvailableRunable);
					}
				}
			}
		});
		if(mCallback != null)
			mCallback.onVideoCacheAvailable(mVideoCache);
	}

	/**
	 * The field is cleared after release so that a later surface creation can attach a fresh
	 * cache.
	 */
	private void DetachVideoCache_internal() {
		if (mVideoCache == null)
			return;
		mVideoCache.release();
		mVideoCache = null;
	}

	private void onFrameAvailable_l() {
		if(mLocalRender != null){
			mLocalRender.onFrameAvailable();
		}
	}

	//////////////////////////////////////////////////////

	private void onFrameAvailable() {
		synchronized (mLock) {
			onFrameAvailable_l();
		}
	}

	private GLViewBase.GLViewBaseListener mLocalListener = new GLViewBase.GLViewBaseListener() {
		@Override
		public void GLSurfaceCreate(EglBase.Context eglContext, int width, int height, int vt_w, int vt_h) {
			displayWidth = vt_w;
			displayHeight = vt_h;
			Logs.d(TAG, "qs: render surface create");
			reInitGLFilter_internal(mContext, displayWidth, displayHeight, mCodecWidth, mCodecHeight);
			AttachVideoCache_internal(eglContext);
			if(mCallback != null)
				mCallback.onSurfaceSizeChanged(width, height, vt_w, vt_h);
		}

		@Override
		public void GLSurfaceSizeChange(EglBase.Context eglContext, int x, int y, int width, int height) {
			Logs.i(TAG, "qs: local render surface change w:" + width + " h:" + height);
			displayWidth = width;
			displayHeight = height;
			reInitGLFilter_internal(mContext, displayWidth, displayHeight, mCodecWidth, mCodecHeight);
			AttachVideoCache_internal(eglContext);
			if(mCallback != null)
				mCallback.onSurfaceSizeChanged(x, y, width, height);
		}

		@Override
		public boolean GLOnDrawFrame(EglBase.Context eglContext, int width, int height) {
			if (mVideoCache == null) {
				return false;
			}
			VideoCache.TextureCache textureCache = null;
			textureCache = mVideoCache.requestOneFrame();

			if (textureCache != null) {
				outputTextureId = textureCache.textureID;
				mInputTimeStamp = textureCache.timestamp;
			}
			if(outputTextureId >= 0){
				// The worker's output replaces the input id; without a worker this becomes -1 and
				// the method returns false below.
				outputTextureId = doBeautyWork(textureCache);
				mFilterOutputPixels = getFilterOutputPixels(textureCache, true);
			}

			if (textureCache != null) {
				mVideoCache.returnFrame(textureCache);
			}
			if(outputTextureId < 0){
				return false;
			}
			doCurrentPreviewFpsCheck();
			/////////////////////////////////////////////////////
			externTime = System.currentTimeMillis();

			return true;
		}

		@Override
		public void GLAfterDrawFrame(EglBase.Context eglContext, int width, int height) {
			long nwT = System.nanoTime() / NANOMSEC;
			long dinT = nwT - lasttime;
			long nearlyInterval = dinT + balance;
			if (nearlyInterval < intervals) { // 当前绘制图像容易超过编码帧率
				return;
			}
			if (lasttime > 0) {
				balance = dinT + balance - intervals;
				if (balance < 0)
					balance = 0;
				if (balance > intervals * 4)
					balance = intervals * 4;
			}
			lasttime = System.nanoTime() / NANOMSEC;

			// The abandon count is checked before it is decremented, so with ABANDON_COUNT 1 the
			// first paced frame after cache creation is dropped. Frames skipped by pacing do not
			// decrement it.
			if (mCallback != null && outputTextureId >= 0 && mAbandonFirstImageCount <= 0) {
				VideoCache.VideoBufferCache video_buffer = null;
				if(mVideoCache != null)
					video_buffer = mVideoCache.requestBufferCache();
				drawToServer(video_buffer, mFilterOutputPixels, mCallback);
			}
			if(mAbandonFirstImageCount > 0)
				mAbandonFirstImageCount--;
		}

		@Override
		public void GLDestroyBeforeMakeCurrent() {
			mAbandonFirstImageCount = 0;
			mFrameAvailableHander.removeCallbacks(mFrameAvailableRunable);
			if(mCallback != null && mVideoCache != null)
				mCallback.onVideoCacheDestroy(mVideoCache);
			if(mCallback != null)
				mCallback.endDrawToServer();
		}

		@Override
		public void GLDestroy() {
			Logs.d(TAG, "qs: GLDestroy");
			DetachVideoCache_internal();
			releaseGLFilter_internal();
			mFilterOutputPixels = null;
			lasttime = 0;
		}
	};
	BeautyListenner beautyListenner = new BeautyListenner() {
		@Override
		public void SMBeautyParamChanged() {
		}

		@Override
		public void openSticker(String path) {

		}

		@Override
		public void closeSticker() {

		}
	};

	/**
	 * Index 0 sets the static flag to true and any other index sets it to false; the flag is
	 * shared by every instance.
	 */
	public void switchBeautySource(int index){
		if (index == 0){
			USE_ST = true;
		}else{
			USE_ST = false;
		}
	}

	//////////////////////////////////////////////////////

	private IBeautyWorker getBeautyWorker(){
		return mBeautyWorkerYY;
	}

	/**
	 * Called from the constructor; it takes the shared worker instance only once.
	 */
	private void setupBeautyWorker(){
		if (mBeautyWorkerYY == null){
			mBeautyWorkerYY = YYBeautyWorker.getInstance();
		}
	}

	int doBeautyWork(VideoCache.TextureCache textureCache){
		IBeautyWorker worker = getBeautyWorker();
		if (worker != null){
			return worker.doBeautyWork(textureCache);
		}else{
			return -1;
		}
	}

	byte[] getFilterOutputPixels(VideoCache.TextureCache textureCache, boolean flip){
		IBeautyWorker worker = getBeautyWorker();
		if (worker != null){
			return worker.getFilterOutputPixels(textureCache, flip);
		}else{
			return null;
		}
	}

	/**
	 * video_buffer is null when no cache exists; it is passed to the worker unchanged.
	 */
	void drawToServer(VideoCache.VideoBufferCache video_buffer, byte[] _outpixel, Callback cbk){
		IBeautyWorker worker = getBeautyWorker();
		if (worker != null){
			worker.drawToServer(video_buffer, _outpixel, cbk);
		}
	}

	void releaseGLFilter_internal(){
		if (mBeautyWorkerYY != null){
			mBeautyWorkerYY.releaseGLFilter_internal();
		}
	}

	/**
	 * The display size is passed as width and height, and the codec size as the stride pair.
	 */
	void reInitGLFilter_internal(Context context, int width, int height, int stridewidth, int strideHeight){
		if (mBeautyWorkerYY != null){
			mBeautyWorkerYY.reInitGLFilter_internal(context, width, height, stridewidth, strideHeight);
		}
	}

	void setMirror(boolean needMirror){
		if (mBeautyWorkerYY != null){
			mBeautyWorkerYY.setMirror(needMirror);
		}
	}
	/////////////////////////////////////////////////////


	public interface Callback {
		void onVideoCacheAvailable(VideoCache videocache);
		void onVideoCacheDestroy(VideoCache videocache);
		void onSurfaceSizeChanged(int type, int externType, int width, int height);
		void drawToServer(int width, int height, int stride, byte[] pixel, int outputType, int stardId);
		void endDrawToServer();
		int onPushStates();
		void onPreviewFps(int fps);
	}

	//////////////////////////////////////////////
	static class FrameAvailableThread extends Thread {
		private GLLocalRender mGLLocalRender;
		private Object mThreadLock = new Object();
		private boolean mExited;
		private boolean mShouldExit;
		private boolean mRequestRender = false;
		FrameAvailableThread(GLLocalRender render) {
			mGLLocalRender = render;
		}
		@Override
		public void run() {
			setName("FAvaiThread " + getId());
			GLThreadMainLoop();
			synchronized (mThreadLock) {
				mExited = true;
				mThreadLock.notifyAll();
			}
		}
		public void requestRender(){
			synchronized (mThreadLock) {
				mRequestRender = true;
				mThreadLock.notifyAll();
			}
		}
		/**
		 * Calling this from the thread itself would never return, because mExited is set only
		 * after the loop ends. An interrupt restores the interrupt flag and the wait continues in
		 * 30 ms slices.
		 */
		public void requestExitAndWait() {
			// don't call this from the thread itself.
			synchronized(mThreadLock) {
				mShouldExit = true;
				mThreadLock.notifyAll();
				while (!mExited) {
					try {
						mThreadLock.wait(30);
					} catch (InterruptedException ex) {
						Thread.currentThread().interrupt();
					}
				}
			}
		}
		/**
		 * The flag is taken under mThreadLock, but onFrameAvailable runs outside it, so
		 * mThreadLock and mLock are never held together here.
		 */
		private void GLThreadMainLoop(){
			while(true){
				boolean lrequestRender;
				synchronized (mThreadLock){
					try {
						mThreadLock.wait(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (mShouldExit) {
						break;
					}
					lrequestRender = mRequestRender;
					mRequestRender = false;
				}
				if(lrequestRender){
					mGLLocalRender.onFrameAvailable();
				}
			}
		}
	}
}
