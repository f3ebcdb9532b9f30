/*
 * Wraps an Android camera as a frame source. It opens and configures the device, fills NV21
 * preview frames into byte buffers borrowed from a VideoCache, and handles tap-to-focus and
 * pinch-zoom. Opening, closing, switching, flash, exposure and cache changes are posted to a
 * handler thread, and mCamera, mVideoCache and mBufferCaches change only under lockCamera. Free
 * cache buffers go to the camera through addCallbackBuffer, return filled through the preview
 * callback and go back to the cache. open_l and setVideoCache_internal start preview only when
 * both a camera and a cache exist, so whichever arrives second starts it.
 */
package com.valrotor.stream;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Camera.PreviewCallback;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valrotor.live.effects.utils.Accelerometer;
import com.valrotor.stream.VideoCache.OnBufferAvailableListener;
import com.valrotor.stream.VideoCache.VideoBufferCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 输入为摄像头数据封装
 */
@SuppressWarnings("deprecation")
public class CameraWrapper {
	private static final String TAG = CameraWrapper.class.getSimpleName();
	private static final boolean CameraDebug = false;

	/**
	 * Index passed to Camera.open. While it is -1, open_l picks the first front camera, or the
	 * first back one if there is no front camera.
	 */
	protected int mCameraId = -1;
	protected Camera mCamera = null;
	/**
	 * Filled by Camera.getCameraInfo when a camera opens; its sensor orientation is copied into
	 * each queued buffer.
	 */
	private Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
	/**
	 * Set from the chosen preview size in open_l. Buffers whose width or height differ from these
	 * are reallocated before they are queued.
	 */
	protected int previewWidth = 0;
	protected int previewHeight = 0;
	/**
	 * Holds a facing constant (back or front), or -1 before any camera type is known.
	 */
	private int mCameraType = -1;
    private static final int CAMERA_TYPE_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    private static final int CAMERA_TYPE_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

	// for context
	private Context mContext = null;

	// for camera state control
	private boolean isOpenLight = false;
	/**
	 * Chooses how calculateTapArea maps a tap. True treats the preview as scaled to cover the view
	 * and cropped; false treats it as fitted inside the view.
	 */
	private boolean cropRectPreview = true;

	/**
	 * Destination of frames. While it is null, the preview callback drops frames and no buffers
	 * are queued.
	 */
	private VideoCache mVideoCache = null;
	private byte[] vbuffer;
	/**
	 * Buffers handed to the camera through addCallbackBuffer and not yet returned. An entry is
	 * removed when its frame arrives. Any entries left when preview stops or the cache changes go
	 * back to the cache as invalid.
	 */
	private ArrayList<VideoBufferCache> mBufferCaches = new ArrayList<VideoBufferCache>();
	/**
	 * Preview fps range chosen by setFpsRange_l, in the camera's units of frames per second times
	 * 1000. It is null when no range reaches 25 fps.
	 */
	private int[] mFpsRange = null;

	/**
	 * Focus mode the camera returns to after each tap-to-focus pass; switchFocusMode toggles it
	 * between continuous-picture and auto.
	 */
	private String strFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
	private ImageView imgFocusIcon = null;
	private long mLastTouchEventTime = 0;

	/**
	 * Methods whose names end in _l expect this lock to be held by the caller.
	 */
	private Object lockCamera = new Object();
	/**
	 * Runs posted tasks one at a time, in the order they were posted, so opens, releases and
	 * switches never overlap.
	 */
	private Handler mCameraHandler = null;

	/* 计算帧率 */
	private long startTime = 0;
	/**
	 * Each frame adds the gap since the previous frame to localTime and increments frameCount.
	 * Both reset once localTime passes 1000 ms, so frameCount approximates the number of frames in
	 * the current second.
	 */
	private long lastTime = 0;
	private long localTime = 0;
	private long frameCount = 0;

	/**
	 * Receives each filled buffer passed in through setPreviewCallbackWithBuffer and matches it to
	 * its queued entry. Then it returns the buffer to the cache and refills the camera's queue.
	 */
	private PreviewCallback mPreviewCallback = new PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (lastTime == 0) {
				lastTime = System.currentTimeMillis();
			} else {
				startTime = System.currentTimeMillis();
				localTime += startTime - lastTime;
				frameCount += 1;
				lastTime = startTime;
			}
			// Example: with frames 40 ms apart, localTime reaches 1040 on the 26th frame after the
			// first, and both counters reset.
			if (localTime > 1000) {
				frameCount = 0;
				localTime = 0;
			}
			synchronized (lockCamera) {
				if (mVideoCache == null) {
					return;
				}
				// 查找这个buffer是否是事先提供的
				VideoBufferCache cache = null;
				// The comparison is by reference, not by content, because the camera returns the
				// same array that was passed to addCallbackBuffer.
				for (int i = 0; i < mBufferCaches.size(); i++) {
					if (data == mBufferCaches.get(i).vbuffer) {
						cache = mBufferCaches.remove(i);
						break;
					}
				}
				// An unknown array means the camera and the cache are out of step. The repair is
				// posted to the handler thread: stop preview, return all queued buffers as
				// invalid, reattach the callback and buffers, then restart preview.
				if (cache == null) {
					Logs.e(TAG, "fetchVideoFromDevice no match buffer in cache");
					// 重新设置回调并重启预览
					mCameraHandler.post(new Runnable() {
						@Override
						public void run() {
							synchronized (lockCamera) {
								if (mVideoCache != null) {
									if (mCamera != null) {
										Logs.d(TAG,"qs: restartCamera#stopPreview");
										stopPreview();
									}
									while (!mBufferCaches.isEmpty()) {
										mVideoCache.revertInvalidBufferFreeCache(mBufferCaches.remove(0));
									}
								}
								mBufferCaches.clear();
								// After draining, preview restarts only if both the camera and the
								// cache still exist, since either may have been released while the
								// task waited.
								if (mCamera == null || mVideoCache == null) {
									return;
								}
								setCameraCallback_l();
								Logs.d(TAG, "qs: restartCamera#startPreview");
								startPreview();
							}
						}
					});
				} else {
					// Hands the filled frame to the cache, then queues every free buffer the cache
					// now offers so the camera does not run out of buffers.
					mVideoCache.revertBufferFreeCache(cache);
					int budSize = mBufferCaches.size();
					if (mCamera != null) {
						AddCallbackBuffer_l();
					} else {
						return;
					}
				}
			}
		}
	};

	public CameraWrapper(Context context) {
		mContext = context;
		mCameraHandler = CallbackThread.getCallbackThreadHandler();
	}

	/**
	 * Picks the range with the lowest upper bound among the supported ranges whose upper bound is
	 * at least 25000. Example: from [15000,30000], [24000,60000] and [7000,20000] it takes
	 * [15000,30000]; the second has a higher bound and the third is too slow. On a tie the earlier
	 * range stays, because the comparison is strict.
	 */
	private void setFpsRange_l(Camera.Parameters parameters) {
		int[] fpsRang = null;
		if (parameters != null && parameters.getSupportedPreviewFpsRange() != null) {
			for (int[] fps : parameters.getSupportedPreviewFpsRange()) {
				Logs.w(TAG, "fps list:" + fps[0] + "-" + fps[1]);
				if (fps[1] >= 25 * 1000) {
					if (fpsRang == null || fpsRang[1] > fps[1]) {
						fpsRang = fps;
					}
				}
			}
		}

		// With no qualifying range, mFpsRange becomes null and open_l leaves the camera's default
		// fps range unchanged.
		if (fpsRang == null) {
			Logs.e("VideoParam",
					String.format("Not support fps: %d", 25));
		}

		mFpsRange = fpsRang;
	}
	public int getPreviewWidth(){
		return this.previewWidth;
	}
	public int getPreviewHeight(){
		return this.previewHeight;
	}

	/**
	 * Changes strFocusMode only if the target mode is supported. Otherwise the parameters are
	 * reapplied with the mode unchanged.
	 */
	private void switchFocusMode() {
		synchronized (lockCamera) {
			if (mCamera != null) {
				Camera.Parameters parameter = mCamera.getParameters();

				List<String> focusModes = parameter.getSupportedFocusModes();
				if (strFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
					if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
						strFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
						parameter.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					}
				} else {
					if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
						strFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
						parameter.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
					}
				}
				mCamera.cancelAutoFocus();
				mCamera.setParameters(parameter);
			}
		}
	}

	/**
	 * Returns the index of the first camera facing the requested way, or -1 when none matches.
	 * Type 0 means back and any other value means front.
	 */
	private int findCameraId(int type) {
		Camera.CameraInfo camInfo = new Camera.CameraInfo();
		int cameraId = -1;
		int count = Camera.getNumberOfCameras();
		for (int i = 0; i < count; i++) {
			Camera.getCameraInfo(i, camInfo);
			if (camInfo.facing == ((type == 0) ? Camera.CameraInfo.CAMERA_FACING_BACK
					: Camera.CameraInfo.CAMERA_FACING_FRONT)) {
				return i;
			}
		}
		return cameraId;
	}

	private void open(int cameraId, int cameraType) {
		synchronized (lockCamera) {
			open_l(cameraId, cameraType);
		}
	}

	/**
	 * Does nothing if a camera is already open. Any exception during open or configuration is
	 * logged, and quit_l then releases the camera, leaving mCamera null.
	 */
	private void open_l(int cameraId, int cameraType) {
        try {
			if (mCamera != null) {
				return;
			}
			mCameraId = cameraId;
			mCameraType = cameraType;
			if (mCameraId == -1) {
				mCameraId = findCameraId(CAMERA_TYPE_FRONT); //是否支持前摄像头
				mCameraType = CAMERA_TYPE_FRONT;
				if (mCameraId == -1) {
					mCameraId = findCameraId(CAMERA_TYPE_BACK); //不支持前摄像头时使用后摄像头
					mCameraType = CAMERA_TYPE_BACK;
				}
			}
			mCamera = Camera.open(mCameraId);
			Camera.getCameraInfo(mCameraId, mCameraInfo);

			Camera.Parameters parameters = mCamera.getParameters();

			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes.contains(strFocusMode)) {
				parameters.setFocusMode(strFocusMode);
			}
			setFpsRange_l(parameters);

			// The size is stored in previewWidth and previewHeight before it is applied, so buffer
			// sizing later matches the frames.
			Camera.Size size = CameraUtil.getOptimalPreviewSize(parameters.getSupportedPreviewSizes());
			Logs.i("camera", String.format("%dx%d", size.width, size.height));
			previewWidth = size.width;
			previewHeight = size.height;
			parameters.setPreviewSize(size.width, size.height);
			parameters.setPreviewFormat(ImageFormat.NV21);

			// set flash mode
			if (isOpenLight && mCameraType != CAMERA_TYPE_FRONT) {
				// A flash request made while the camera was closed or front-facing takes effect
				// here, on the next open of a camera that is not front-facing.
				String mode = CameraUtil.getOptimalFlashMode(parameters.getSupportedFlashModes(), true);
				if (mode != null) parameters.setFlashMode(mode);
			}
			if (mFpsRange != null) {
				parameters.setPreviewFpsRange(mFpsRange[0], mFpsRange[1]);
			}
			mCamera.cancelAutoFocus();
			mCamera.setParameters(parameters);
			// Without a VideoCache the camera stays open but idle; setVideoCache_internal attaches
			// the callback and starts preview later.
			if (null != mVideoCache) {
				setCameraCallback_l();
				startPreview();
			}
		} catch (Exception e) {
			Logs.e(TAG, "[CAMERA ID] open = " + e.toString());
			e.printStackTrace();
			quit_l();
		}
	}

	/**
	 * Errors are logged and swallowed, so callers cannot tell whether preview started.
	 */
	public void startPreview() {
		if (mCamera != null) {
			try {
				mCamera.startPreview();
			} catch (Throwable e) {
				Logs.d(TAG, "error startPreview:"+e.getMessage());
			}
		}
	}

	private void stopPreview() {
		if (mCamera != null) {
			try {
				mCamera.stopPreview();
			} catch (Throwable e) {
				Logs.d(TAG, "error startPreview:"+e.getMessage());
			}
		}
	}

	/*
	 * 切换摄像头: 把前后置摄像头反转, 先释放 Camera 再重新打开
	 */
	private void switchCamera_internal() {
		// Toggles between types 0 and 1; when the type is -1 it targets 0.
		int cameraType = mCameraType == 0 ? 1 : 0;
		int cameraId = findCameraId(cameraType);
		// Stops here if no camera faces the other way or the result is the same index, so the
		// current camera stays open.
		if (cameraId < 0 || cameraId == mCameraId) {
			return;
		}

		// Release and reopen happen within one hold of the lock, so no callback or touch handler
		// sees the camera partly switched.
		synchronized (lockCamera) {
			quit_l();
			open_l(cameraId, cameraType);
		}
	}

	public void switchCamera() {
		mCameraHandler.post(new Runnable() {

			@Override
			public void run() {
				switchCamera_internal();
			}
		});
	}

	/**
	 * 设置摄像头类别 Back/Front
	 */
	public void setCameraType(final boolean back) {
		mCameraHandler.post(new Runnable() {

			@Override
			public void run() {
				setCameraType_internal(back);
			}
		});
	}

	private void setCameraType_internal(boolean back) {
		// Before any type is known, this only records the id and type without opening a camera;
		// resume opens it later.
		if (mCameraType == -1) {
			mCameraType = back ? CAMERA_TYPE_BACK : CAMERA_TYPE_FRONT;
			if (back) {
				mCameraId = findCameraId(CAMERA_TYPE_BACK);
				mCameraType = CAMERA_TYPE_BACK;
			} else {
				mCameraId = findCameraId(CAMERA_TYPE_FRONT);
				mCameraType = CAMERA_TYPE_FRONT;
			}
			return;
		}
		if (back && mCameraType != CAMERA_TYPE_BACK){
			switchCamera_internal();
		} else if (!back && mCameraType != CAMERA_TYPE_FRONT){
			switchCamera_internal();
		}
	}

	/*
	 * 恢复 Camera
	 */
	public void resume() {
		// Reopens with the stored id and type; open_l returns at once if a camera is already open.
		mCameraHandler.post(new Runnable() {

			@Override
			public void run() {
				open(mCameraId, mCameraType);
			}
		});
	}

	/*
	 * 释放 mCamera 资源
	 */
	public void quit() {
		mCameraHandler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (lockCamera) {
					quit_l();
				}
			}
		});
	}

	/**
	 * Detaches the callback before release so no frame arrives for a released camera. Queued
	 * buffers go back as invalid because they were never filled. Does nothing when no camera is
	 * open.
	 */
	private void quit_l() {
		if (mCamera != null) {
			mCamera.setPreviewCallbackWithBuffer(null);
			mCamera.release();
			mCamera = null;

			if (mVideoCache != null) {
				while (!mBufferCaches.isEmpty()) {
					mVideoCache.revertInvalidBufferFreeCache(mBufferCaches.remove(0));
				}
			}

			mBufferCaches.clear();
		}
	}

	// 设置闪光灯
	public void openFlashLight() {
		mCameraHandler.post(new Runnable() {
			@Override
			public void run() {
				openFlashLight_internal();
			}
		});
	}

	public void setExposureCompensation(int value) {
		final int fVal = value;
		mCameraHandler.post(new Runnable() {
			@Override
			public void run() {
				setExposureCompensation_internal(fVal);
			}
		});
	}

	/**
	 * Runs on the caller's thread under the lock rather than being posted. If the camera call
	 * fails, the camera is reopened and 0 is returned.
	 */
	public int getMaxExposureCompensation() {
		return getMaxExposureCompensation_internal();
	}

	public int getMinExposureCompensation() {
		return getMinExposureCompensation_internal();
	}

	private void setExposureCompensation_internal(int value) {
		synchronized (lockCamera) {
			try {
				Camera.Parameters parameters = mCamera.getParameters();
				parameters.setExposureCompensation(value);
				mCamera.setParameters(parameters);
			} catch (RuntimeException e) {
				// A failed parameter read or write is handled by releasing and reopening the
				// camera with the same id and type.
				quit_l();
				open_l(mCameraId, mCameraType);
			}
		}
	}

	private int getMaxExposureCompensation_internal() {
		int value = 0;
		synchronized (lockCamera) {
			try {
				Camera.Parameters parameters = mCamera.getParameters();
				value = parameters.getMaxExposureCompensation();
			} catch (RuntimeException e) {
				quit_l();
				open_l(mCameraId, mCameraType);
			}
		}
		return value;
	}

	private int getMinExposureCompensation_internal() {
		int value = 0;
		synchronized (lockCamera) {
			try {
				Camera.Parameters parameters = mCamera.getParameters();
				value = parameters.getMinExposureCompensation();
			} catch (RuntimeException e) {
				quit_l();
				open_l(mCameraId, mCameraType);
			}
		}
		return value;
	}

	private void openFlashLight_internal() {
		synchronized (lockCamera) {
			if (isOpenLight) {
				return;
			}
			// The flag is set even while the camera is closed or front-facing, so open_l can apply
			// it on a later open.
			isOpenLight = true;
			if (mCamera != null && !isFrontCamera()) {
				try {
					Camera.Parameters parameters = mCamera.getParameters();
					String mode = CameraUtil.getOptimalFlashMode(parameters.getSupportedFlashModes(), true);
					if (mode != null) {
						parameters.setFlashMode(mode);
						mCamera.setParameters(parameters);
					}
				} catch (RuntimeException e) {
					quit_l();
					open_l(mCameraId, mCameraType);
				}
			}
		}
	}

	public void closeFlashLight() {
		mCameraHandler.post(new Runnable() {
			@Override
			public void run() {
				closeFlashLight_internal();
			}
		});
	}

	public void closeFlashLight_internal() {
		synchronized (lockCamera) {
			if (!isOpenLight) {
				return;
			}
			// Cleared first, so a later open leaves the flash mode alone.
			isOpenLight = false;
			if (mCamera != null && !isFrontCamera()) {
				try {
					Camera.Parameters parameters = mCamera.getParameters();
					String mode = CameraUtil.getOptimalFlashMode(parameters.getSupportedFlashModes(), false);
					if (mode != null) {
						parameters.setFlashMode(mode);
						mCamera.setParameters(parameters);
					}
				} catch (RuntimeException e) {
					quit_l();
					open_l(mCameraId, mCameraType);
				}
			}
		}
	}

	public boolean isFrontCamera() {
		return mCameraType == CAMERA_TYPE_FRONT;
	}

	public boolean isOpenFlashLight() {
		return isOpenLight;
	}

	/**
	 * Returns a frame's byte size and records the three plane strides on the cache. Luma rows are
	 * padded to a multiple of 16; each of the two chroma planes has half-width rows padded to 16
	 * and half the height. Example: 1280x720 gives stride 1280 and chroma stride 640, so 921600 +
	 * 2 × 230400 = 1382400 bytes. Width 1000 gives strides 1008 and 512.
	 */
	private int getYuvBuffer(int width, int height, VideoBufferCache cache) {
		// stride = ALIGN(width, 16)
		int stride = (int) Math.ceil(width / 16.0) * 16;
		int c_stride = (int) Math.ceil(width / 32.0) * 16;
		int y_size = stride * height;
		int c_size = c_stride * height / 2;
		int size = y_size + c_size * 2;
		if (cache != null) {
			if (cache.strides == null) {
				cache.strides = new int[3];
			}
			cache.strides[0] = stride;
			cache.strides[1] = cache.strides[2] = c_stride;
		}
		return size;
	}

	private void setVideoCache_internal(VideoCache videoCache) {
		synchronized (lockCamera) {
			// Passing the same cache again does nothing.
			if (mVideoCache != videoCache) {
				if (mVideoCache != null) {
					if (mCamera != null) {
						Logs.e(TAG, "qs: setVideoCache camera stopPreview");
						stopPreview();
					}
					// The old cache loses its listener and gets its queued buffers back as invalid
					// only after preview has stopped, so no frame lands in a detached cache.
					mVideoCache.setOnBufferAvailableListener(null);
					while (!mBufferCaches.isEmpty()) {
						mVideoCache.revertInvalidBufferFreeCache(mBufferCaches.remove(0));
					}
					mBufferCaches.clear();
				}

				mVideoCache = videoCache; //唯一一次设置mVideoCache

				if (mVideoCache != null) {
					// onBufferAvailable refills the camera's queue at once under the lock.
					// onBufferFlush posts the same stop, drain and restart sequence used for an
					// unmatched buffer.
					mVideoCache.setOnBufferAvailableListener(new OnBufferAvailableListener() {
						@Override
						public void onBufferAvailable() {
							synchronized (lockCamera) {
								if (mCamera != null) {
									if (mVideoCache == null)
										return;
									AddCallbackBuffer_l();
								}
							}
						}
						@Override
						public void onBufferFlush() {
							Logs.d(TAG, "qs: onBufferFlush");
							mCameraHandler.post(new Runnable() {
								@Override
								public void run() {
									synchronized (lockCamera) {
										if (mVideoCache != null) {
											if (mCamera != null) {
												Logs.d(TAG, "qs: onBufferFlush#stopPreview");
												stopPreview();
											}
											while (!mBufferCaches.isEmpty()) {
												mVideoCache.revertInvalidBufferFreeCache(mBufferCaches.remove(0));
											}
										}
										mBufferCaches.clear();
										if (mCamera == null || mVideoCache == null) {
											return;
										}
										setCameraCallback_l();
										Logs.d(TAG, "qs: mCamera.startPreview() #onBufferFlush()");
										startPreview();
									}
								}
							});
						}
					});
				}

				// With no camera open the cache is only stored; open_l attaches it later.
				if (mCamera == null) {
					return;
				}

				setCameraCallback_l();

				if (mVideoCache != null) {
					Logs.d(TAG, "qs: mCamera.startPreview() #");
					startPreview();
				}
			}
		}
	}

	/*
	 * 1. 提供active surfacetexture 给vcache
	 * 2. 提供回调地方增加 数据Buffer
	 */
	public void setVideoCache(VideoCache videoCache) {
		// CountDownLatch用于使一个线程等待其他线程各自执行完毕后再执行。
		final CountDownLatch barrier = new CountDownLatch(1);
		// Blocks the caller until the handler thread has applied the cache, so it must not be
		// called from that thread: the posted task could not run while this waits. An interrupt
		// ends the wait, possibly before the cache is applied.
		final VideoCache fVideoCache = videoCache;

		mCameraHandler.post(new Runnable() {
			@Override
			public void run() {
				setVideoCache_internal(fVideoCache);
				barrier.countDown();
			}
		});

		try {
			barrier.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attaches the cache's SurfaceTexture and the buffered callback and tells the cache the input
	 * size and facing, or detaches both when the cache is null. Needs a non-null mCamera.
	 */
	private void setCameraCallback_l() {
		try {
			if (mVideoCache == null) {
				mCamera.setPreviewTexture(null);
				mCamera.setPreviewCallbackWithBuffer(null);
			} else {
				mCamera.setPreviewTexture(mVideoCache.getSurfaceTexture());
				mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
				mVideoCache.setInputTextureSize(previewWidth,previewHeight);
				mVideoCache.setBackCamera(mCameraType == CAMERA_TYPE_BACK);
			}
		} catch (IOException ex) {
		}
		// An IOException from setPreviewTexture is ignored, and buffers are still queued and
		// CallFrameAvailable is still called.
		if (mVideoCache != null) {
			AddCallbackBuffer_l();
			mVideoCache.CallFrameAvailable();
		}
	}

	/**
	 * Loops until getBufferFreeCache returns null, queueing each buffer it returns. Needs a
	 * non-null mVideoCache and mCamera.
	 */
	private void AddCallbackBuffer_l() {
		VideoBufferCache vCacheBuffer = null;
		while ((vCacheBuffer = mVideoCache.getBufferFreeCache()) != null) {
			// Skipping a buffer that is already queued keeps one list entry per array handed to
			// the camera.
			if (mBufferCaches.contains(vCacheBuffer)) {
				// 已经在回调中的候选视频帧则不再添加
				continue;
			}
			// Allocates when no array exists yet or when the preview size changed since the array
			// was sized, for example after switching cameras.
			if (vCacheBuffer.vbuffer == null || vCacheBuffer.width != previewWidth
					|| vCacheBuffer.height != previewHeight) {
				// 产生一帧video的 内存
				vCacheBuffer.vbuffer = new byte[getYuvBuffer(previewWidth, previewHeight, vCacheBuffer)];
				vCacheBuffer.width = previewWidth;
				vCacheBuffer.height = previewHeight;
			}
			// These fields are stamped when the buffer is queued, not when it is filled.
			vCacheBuffer.bBackCamera = (mCameraType == CAMERA_TYPE_BACK);
			vCacheBuffer.dir = Accelerometer.getDirection();

			if (mCameraInfo != null) {
				vCacheBuffer.orientation = mCameraInfo.orientation;
			}
			mCamera.addCallbackBuffer(vCacheBuffer.vbuffer); //放入mCamera待填充的buffer
			mBufferCaches.add(vCacheBuffer);
		}
	}

	/**
	 * Adjusts the Accelerometer direction for the camera. For a front camera, values 0 and 2 swap.
	 * Then bit 1 flips when the sensor orientation is 270 and the value is odd, or 90 and the
	 * value is even. Example: front camera, reading 0, sensor 90: 0 becomes 2, which is even, so 2
	 * XOR 2 gives 0.
	 */
	private int getCurDir(boolean bBackCamera) {
		int dir = Accelerometer.getDirection();

		if (!bBackCamera && dir == 0) {
			dir = 2;
		} else if (!bBackCamera && dir == 2) {
			dir = 0;
		}

		if (mCameraInfo == null) {
			return dir;
		}
		if ((mCameraInfo.orientation == 270 && (dir & 0x1) == 1)|| (mCameraInfo.orientation == 90 && (dir & 0x1) == 0)) {
			dir = dir ^ 0x02;
		}

		return dir;
	}

	/**
	 * Any single-pointer event within 1000 ms of the previous one is consumed and ignored. The timestamp updates
	 * even for ignored events.
	 */
	public boolean onTouchEvent(View view, MotionEvent event) {
		// The timestamp updates on every event, including multi-finger ones, so lifting a pinch
		// also delays the next tap.
		long curTime = System.currentTimeMillis();
		long touchEventSpanTime = curTime - mLastTouchEventTime;
		mLastTouchEventTime = curTime;
		if (touchEventSpanTime < 1000 && event.getPointerCount() == 1) {
			Logs.d(TAG, "qs: camera onTouchEvent return");
			return true;
		}
		synchronized (lockCamera) {
			int width = 0;
			int height = 0;
			int pointerCount = event.getPointerCount();
			// A zero-sized view is consumed without focusing.
			if (pointerCount == 1) {
				width = view.getWidth();
				height = view.getHeight();
				Logs.d(TAG, "qs: w:" + width + " h:" + height);
				if (width <= 0 || height <= 0) {
					return true;
				}
				handleFocusMetering_l(event, mCamera, width, height);
			} else { // 当屏幕上有多个点被按住，松开或滑动时的处理
				// On pointer-down the finger spacing is recorded. On each move the new spacing is
				// compared with it, zoom steps by one in the direction of the change, and the new
				// spacing is stored.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_POINTER_DOWN:
						oldDist = getFingerSpacing(event);
						break;
					case MotionEvent.ACTION_MOVE:
						float newDist = getFingerSpacing(event);
						if (newDist > oldDist) {
							handleZoom_l(true, mCamera);
						} else if (newDist < oldDist) {
							handleZoom_l(false, mCamera);
						}
						oldDist = newDist;
						break;
				}
			}
			return true;
		}
	}

	/**
	 * At either limit the same zoom value is reapplied.
	 */
	private void handleZoom_l(boolean isZoomIn, Camera camera) {
		if (null == camera) {
			return;
		}
		Camera.Parameters params = camera.getParameters();
		if (!params.isZoomSupported()) {
			Logs.i(TAG, "qs: zoom not supported");
			return;
		}
		int minZoom = 0;
		int maxZoom = params.getMaxZoom();
		int zoom = params.getZoom();
		if (isZoomIn && zoom < maxZoom) {
			zoom++;
		} else if (!isZoomIn && zoom > minZoom) {
			zoom--;
		}
		params.setZoom(zoom);
		camera.setParameters(params);
	}

	/**
	 * Returns the left or top edge of a square of side focusSize centred on input, moved inward to
	 * stay within -1000..1000. Example: input 950, size 300 gives 800, and 800 + 300 reaches 1000,
	 * so the edge becomes 699 and the square spans 699..999. Input -950 gives -1100, which is
	 * replaced by -999.
	 */
	private int clampMinPosition(int input, int focusSize) {
		int position = input - focusSize / 2;
		if (position <= -1000) {
			position = -999;
		} else if (position + focusSize >= 1000) {
			position = 999 - focusSize;
		}
		return position;
	}

	/**
	 * Maps a tap in view pixels to a focus rectangle in the camera's -1000..1000 coordinates. It
	 * accounts for cropping, screen orientation and the front camera.
	 */
	private Rect calculateTapArea(float x, float y, int w, int h, float coefficient, Camera.Size previewSize) {
		int width = previewSize.width;
		int height = previewSize.height;
		// With a coefficient of 1 the side is 300 units out of the 2000-unit range.
		int focusAreaSize = Float.valueOf(300 * coefficient).intValue();
		// In portrait, the preview's width and height are swapped so its aspect ratio is compared
		// the same way as the view's.
		if (!isHorScreen()) {
			int t = height;
			height = width;
			width = t;
		}
		float previewW = width;
		float previewH = height;
		float previewRatio = previewW / previewH;
		float viewRatio = w / (float)h;

		float realHeight = h;// 预览真实面积高度
		float realWidth = w;// 预览真实面积宽度
		if (cropRectPreview) {
			// When cropping, the preview covers the view and one dimension overflows it. The tap
			// is shifted by half the overflow before being normalised to 0..1.
			if (previewRatio < viewRatio) {
				realHeight = realWidth / previewRatio;
			} else {
				realWidth = realHeight * previewRatio;
			}
			// Example with a back camera in portrait: a 1080x1920 view and a 1920x1080 preview
			// both have ratio 0.5625, so realWidth is 1080. A tap at 540,960 normalises to 0.5,
			// 0.5 and ends as the rectangle -150,-150,150,150.
			float x1 = (realWidth - w)/2f + x;
			float y1 = (realHeight - h)/2f + y;
			x = x1/realWidth;
			y = y1/realHeight;
		} else {
			if (previewRatio > viewRatio) {
				realHeight = realWidth / previewRatio;
			} else {
				realWidth = realHeight * previewRatio;
			}
			float x1 = x - (w-realWidth)/2f;
			float y1 = y - (h-realHeight)/2f;
			if (x1 <= 0f || x1 >= realWidth || y1 <= 0f || y1 <= realHeight) {
				return new Rect(-999, -999, 999, 999);
			}
			x = x1/realWidth;
			y = y1 / realHeight;
		}

		// 竖屏时把视图坐标转换到摄像头传感器坐标
		if (!isHorScreen()) {
			// Portrait rotation into sensor space: the new x is the old y, and the new y is 1
			// minus the old x.
			float t = 1 - x;
			x = y;
			y = t;
		}
		// For the front camera, the axis that runs across the screen horizontally is flipped.
		if (mCameraType == CAMERA_TYPE_FRONT) {
			if (isHorScreen()) {
				x = 1 - x;
			} else {
				y = 1 - y;
			}
		}

        int centerX = (int) (x * 2000 - 1000);
        int centerY = (int) (y * 2000 - 1000);

        int left = clampMinPosition(centerX, focusAreaSize);
        int top = clampMinPosition(centerY, focusAreaSize);

        RectF rectF = new RectF(left, top, left + focusAreaSize, top + focusAreaSize);

        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
	}

	/**
	 * When the camera supports focus areas, the tap rectangle is set with weight 100; otherwise
	 * autofocus runs without areas. Returns false when there is no camera or focusing throws.
	 */
	private boolean onFocus_l(Point point, int screenWidth, int screenHeight) {
		if (mCamera == null) {
			return false;
		}
		Camera.Parameters params = mCamera.getParameters();

		if (params.getMaxNumFocusAreas() <= 0) {
			return focus_l(params);
		}
		Camera.Size previewSize = params.getPreviewSize();
		int maxFocusWidth = screenWidth;
		int maxFocusHeight = screenHeight;
		Rect focusRect = calculateTapArea(point.x, point.y, maxFocusWidth, maxFocusHeight, 1, previewSize);
		if (params.getMaxNumFocusAreas() > 0) {
			List<Camera.Area> focusAreas = new ArrayList<>();
			focusAreas.add(new Camera.Area(focusRect, 100));// 增减区域的比例
			params.setFocusAreas(focusAreas);
		} else {
			Logs.i(TAG, "qs: focus areas not supported");
		}
		return focus_l(params);
	}

	/**
	 * Switches to auto mode for one autofocus pass. The callback then restores strFocusMode, or
	 * the mode that was active before the tap if strFocusMode is unsupported.
	 */
	private boolean focus_l(Camera.Parameters params) {
		try {
			final String focusMode = params.getFocusMode();
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			mCamera.cancelAutoFocus();
			mCamera.setParameters(params);
			mCamera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					synchronized (lockCamera) {
						// The camera may have been released between the request and this callback.
						if (mCamera == null) {
							return;
						}
						mCamera.cancelAutoFocus();
						Camera.Parameters params = mCamera.getParameters();
						List<String> focusModes = params.getSupportedFocusModes();
						if (focusModes.contains(strFocusMode)) {
							params.setFocusMode(strFocusMode);
						} else {
							params.setFocusMode(focusMode);
						}
						mCamera.setParameters(params);
					}
				}
			});
		} catch (Exception e2) {
			e2.printStackTrace();
			return false;
		}
		return true;
	}

	public void setFocusView(ImageView imgFocusIcon) {
		this.imgFocusIcon = imgFocusIcon;
	}

	/**
	 * Finger spacing at the last pointer-down or move, compared on the next move to choose the
	 * zoom direction.
	 */
	private float oldDist = 1;
	/**
	 * True while the shrink animation runs; taps are ignored meanwhile.
	 */
	private boolean mFocusInAnimation = false;
	/**
	 * Shrinks the indicator to 75% over 200 ms; its listener then schedules hiding.
	 */
	private Runnable mFocusAnimationRunnable = new Runnable() {
		@Override
		public void run() {
			imgFocusIcon.animate().scaleX(0.75f).scaleY(0.75f)
					.setDuration(200).setListener(mFocusAnimatorListener);
		}
	};

	/**
	 * Hides the indicator and resets its scale instantly, ready for the next tap.
	 */
	private Runnable mFocusGoneRunnable = new Runnable() {
		@Override
		public void run() {
			imgFocusIcon.setVisibility(View.GONE);
			imgFocusIcon.animate().scaleX(1f).scaleY(1f)
					.setDuration(0).setListener(null);
		}
	};

	private Animator.AnimatorListener mFocusAnimatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
			mFocusInAnimation = true;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Hides the indicator 600 ms after the shrink ends. Any hide already pending is
			// removed first, so only the latest one runs.
			mFocusInAnimation = false;
			imgFocusIcon.removeCallbacks(mFocusGoneRunnable);
			imgFocusIcon.postDelayed(mFocusGoneRunnable, 600);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}
	};

	private void handleFocusMetering_l(MotionEvent event, Camera camera,
									   int screenWidth, int screenHeight) {
		// Taps are ignored on the front camera and while the indicator is animating.
		if (mFocusInAnimation || mCameraType == CAMERA_TYPE_FRONT) {
			return;
		}
		Point point = new Point((int) event.getX(), (int) event.getY());
		onFocus_l(point, screenWidth, screenHeight);
		if (imgFocusIcon != null) {
			imgFocusIcon.setX(event.getX() - imgFocusIcon.getWidth() / 2);
			imgFocusIcon.setY(event.getY() - imgFocusIcon.getHeight() / 2);
			imgFocusIcon.setVisibility(View.VISIBLE);
			imgFocusIcon.clearAnimation();
			imgFocusIcon.removeCallbacks(mFocusAnimationRunnable);
			imgFocusIcon.removeCallbacks(mFocusGoneRunnable);
			// Clears earlier scale and pending runnables, so a new tap restarts the animation from
			// full size.
			imgFocusIcon.animate().scaleX(1f).scaleY(1f)
					.setDuration(0).setListener(null);
			imgFocusIcon.postDelayed(mFocusAnimationRunnable, 0);
		}
	}

	/** Determine the space between the first two fingers */
	private static float getFingerSpacing(MotionEvent event) {
		// Straight-line distance between pointers 0 and 1; it needs at least two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 判断设备是否为横屏
	 */
	public boolean isHorScreen() {
		// The orientation is read on every call, so it reflects any rotation at the time of the
		// tap.
		return mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	private static int clamp(int x, int min, int max) {
		if (x > max)
			return max - 1;
		if (x < min)
			return min + 1;
		return x;
	}



}
