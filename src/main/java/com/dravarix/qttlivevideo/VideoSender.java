/*
 * Java side of a native video sender. Class loading loads the engine libraries and runs
 * native_init once, and each instance hands native_setup a weak reference so native code can call
 * back without keeping the sender alive. Native code calls the static postEventFromNative methods:
 * plain events go to mEventHandler, and events carrying a parameter go to mPushEventHandler as
 * arg1/arg2. Camera frames are copied into a direct buffer sized by setPreviewParams before the
 * native previewFrame call. As an EventListener it forwards integer events to the registered
 * listener.
 */
package com.dravarix.qttlivevideo;

import android.os.Message;

import com.dravarix.qttlivevideo.quality.QualityAssurance;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class VideoSender implements VideoEvent.EventListener {

  private static String TAG = "VideoSender-java";
  static {
    VideoEngine.loadLibraries();
    native_init();
  }

  private int mCapLevel = 0;
  private long mNativeContext;
  private ByteBuffer mByteBuffer;
  private VideoEvent.EventListener mEventListener;
  private VideoEvent.EventHandler mEventHandler = VideoEvent.EventHandler.getEventHandler(this);
  private VideoEvent.PushConnectEventHandler mPushEventHandler = VideoEvent.PushConnectEventHandler.getEventHandler(this);

  public VideoSender() {
    // The weak reference wraps this sender; the post callbacks cast their weakThiz argument back
    // to WeakReference and return early once it is cleared.
    native_setup(new WeakReference<VideoSender>(this));
    QualityAssurance.changeLogType(256);
  }

  public void sendEvent(int what) {
    if(null != mEventHandler){
      mEventHandler.sendEmptyMessage(what);
    }
  }

  public void setEventListener(VideoEvent.EventListener listener) {
    mEventListener = listener;
  }

  /**
   * Does nothing after the sender has been collected, so late native events after garbage
   * collection are dropped.
   */
  private static void postEventFromNative(Object weakThiz, int what) {
    VideoSender nativePusher = (VideoSender) ((WeakReference) weakThiz).get();
    if (nativePusher == null) {
      return;
    }

    VideoEvent.EventHandler handler = nativePusher.mEventHandler;
    if (null != handler) {
      handler.sendEmptyMessage(what);
    }
  }

  /**
   * The event code goes in arg1 and the parameter in arg2, while the message's what field stays 0.
   */
  private static void postEventFromNativeWithParam(Object weakThiz, int what, int param) {
    VideoSender nativePusher = (VideoSender) ((WeakReference) weakThiz).get();
    if (nativePusher == null) {
      return;
    }

    if(nativePusher.mPushEventHandler != null) {
      Message msg = new Message();
      msg.arg1 = what;
      msg.arg2 = param;
      nativePusher.mPushEventHandler.sendMessage(msg);
    }
  }

  /**
   * Returns 0 both when the sender is gone and when it is alive.
   */
  private static int postEventFromChorusGetRemoteMtsNative(Object weakThiz) {
    VideoSender nativePusher = (VideoSender) ((WeakReference) weakThiz).get();
    if (nativePusher == null) {
      return 0;
    }
    return 0;
  }

  public native static void beginQualityAssurance();

  public native static void submitQualityInfo(boolean allow);

  /**
   * Ignored until setPreviewParams allocates the buffer, and again after release(). rewind resets
   * the position so each frame overwrites from index 0. Only capture level 0 copies bytes, and
   * data longer than the buffer throws BufferOverflowException. Other levels call the native
   * method without copying.
   */
  public void previewFrame(byte[] data) {
    if (mByteBuffer != null) {
      mByteBuffer.rewind();
      if(this.mCapLevel == 0){
        mByteBuffer.put(data, 0, data.length);
      }
      previewFrame();
    }
  }

  @Override
  public void onVideoEvent(int event) {
    if (mEventListener != null) {
      mEventListener.onVideoEvent(event);
    }
  }

  @Override
  public void onVideoEvent(int event, int arg1) {
    if (mEventListener != null) {
      mEventListener.onVideoEvent(event, arg1);
    }
  }

  /**
   * Map events are dropped and not forwarded to the listener.
   */
  @Override
  public void onVideoEvent(int event, HashMap<String, String> params) {

  }

  /**
   * Only mEventHandler's pending messages are cleared before the native release. Nulling the
   * buffer makes later previewFrame calls no-ops.
   */
  public void release() {
    if (null != mEventHandler) {
      mEventHandler.removeCallbacksAndMessages(null);
    }
    _release();
    mByteBuffer = null;
  }

  /**
   * Level 0 sizes the buffer at 1.5 bytes per pixel and other levels at 4; for 1280x720 that is
   * 1,382,400 or 3,686,400 bytes. The product is computed in int arithmetic.
   */
  public void setPreviewParams(int inWidth, int inHeight, int outWidth, int outHeight, int outMinFrameRate, int outMaxFrameRate, int capLevel, boolean isFront, boolean isEvenFrame) {
    this.mCapLevel = capLevel;
    if(mCapLevel == 0){
      this.mByteBuffer = ByteBuffer.allocateDirect(inWidth * inHeight * 3 / 2);
    } else {
      this.mByteBuffer = ByteBuffer.allocateDirect(inWidth * inHeight * 4);
    }
    _setPreviewParams(inWidth, inHeight, outWidth, outHeight, outMinFrameRate, outMaxFrameRate, mCapLevel, isFront, isEvenFrame);
  }

  public native static void YV12_YUV420P(byte[] YV12, byte[] YUV420P, int width, int height);

  public native static void NV21_YUV420P(byte[] nv21Src, byte[] yuv420Src, int width, int height);

  public native void _setPreviewParams(int inWidth, int inHeight, int outWidth, int outHeight, int outMinFrameRate, int outMaxFrameRate, int capLevel, boolean isFront, boolean isEvenFrame);

  private native void _release();

  public native void setServerUrl(String url, boolean isBackup);

  public native void startSend(boolean isSender);

  public native void stopSend();

  public native void setLinkType(int linkType);

  public native void setBitrate(int targetBitrate, int currentBitrate);

  public native void setFrameRate(int targetFrameRate, int currentFrameRate);

  public native void senderH264Data(int FrameFormat, int frameSize);

  public native void setVideoSpeed(float videoSpeed);

  public native void setNetworkClass(int networkClass);

  public native void setNativeAudioCtx(long audioCtx);

  public native boolean isSending();

  public native void setOptInfo(String key, String value, boolean synchronize);

  public native void setFlip(boolean flip);

  public native int getNetWorkChangeValue();

  public native Object getHWEncoder();

  public native void setInitBandWitdh(int startBps, int maxBps, int minBps, int cur_video_level);

  public native void setBweControlParm(int minBps, int maxBps,int calcInterval);

  public native void startChorus(boolean isHost, boolean isBlueTooth, String peer);

  public native void stopChorus(String peer);

  public native void setFollowSingRole(boolean enableAccompany);

  public native void setFrontMirror(boolean isFrontMirror);

  public native void enableClsSecondOpen();

  public native void enableShortVideoSetting(boolean isProductSetting);

  public native void resetVideoCodec(int normalResetCodec,int hwResetWidthAndHeight);

  private native void previewFrame();

  private static native void native_init();

  private native void native_setup(Object cameraThis);

  private native void native_finalize();

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    native_finalize();
  }

  public native int sendSeiExtMsg(String key, String value, boolean isUrgent);

  /* kronos native */
  public native int setKronosInfo(String rid,int slot,long localssrc,long remoteSsrc,int cdnType);
  public native int postEventAI(int eventType, String jsonData, int drop_video_package_count, long abstime);

}
