/*
 * Singleton engine that runs camera preview, beauty processing and live pushing over RTMP, over
 * URLs that start with RTC_PROTOCOL (through a KronosRoom), and over Agora link modes. Callers run
 * initTurboEnv, bind a surface with init_view or setDisplayPreview, call startPreview, then
 * startSend. startSend parses the URL into SDKToolkit settings and picks audio and encode
 * parameters per link. It then either asks a KronosRoom for a server address or calls
 * startSendInner, which builds the AudioSender and VideoSender and hands video to MediaCamera.
 * mCurrentState gates each step, and callbacks are re-broadcast to every listener in
 * mEventListenList as numeric event codes.
 */
package com.dravarix.qttlivevideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.dravarix.qttlivevideo.VideoPreProcess.CameraOpen;
import com.dravarix.qttlivevideo.VideoPreProcess.MediaCamera;
import com.dravarix.qttlivevideo.VideoPreProcess.SDKYYBeauty;
import com.dravarix.qttlivevideo.agora.AgoraEventHandler;
import com.dravarix.qttlivevideo.agora.AgoraManager;
import com.dravarix.qttlivevideo.agora.AgoraUser;
import com.dravarix.qttlivevideo.device_adapt.AdaptConfigMgr;
import com.dravarix.qttlivevideo.device_adapt.AdaptFeature;
import com.dravarix.qttlivevideo.device_adapt.AdaptReqCallback;
import com.dravarix.qttlivevideo.device_adapt.Keys;
import com.dravarix.qttlivevideo.device_adapt.VideoEncParams;
import com.dravarix.qttlivevideo.quality.QualityAssurance;
import com.dravarix.qttlivevideo.utilities.SDKToolkit;

import io.agora.rtc.video.AgoraImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sensetime.ISenseTimeClient;
import sensetime.STEventProxy;
import sensetime.SenseTimeImpl;
import sensetime.util.FileUtils;
import sensetime.util.LogUtils;
import sensetime.util.STLicenseUtils;

/*
 * new engine
 * */
public class TurboRtcEngine extends BroadcastReceiver
		implements VideoEvent.EventListener, MediaCamera.OnGetAudioPowerHandle, HeadsetDetector.OnHeadSetDetectListener, AgoraEventHandler {

	/**
	 * Because this is true, init_view(GLSurfaceView) always turns surface encoding off, and
	 * setFrontMirror may invert the mirror only on this GL path with screenCapLevel 11.
	 */
	public static final boolean USE_GL = true;

    /**
     * Name of the private SharedPreferences file read by shutdownCommunicationMode,
     * isSupportSTBeautyForLiving and isSupportSTHWHevcEnc. Its "extra" entry holds a JSON string
     * whose "encParamTab" object carries the integer flags named below; the hardcode entry is a
     * separate int preference.
     */
    static final String KEY_CACHE = "inkeKeyForCache";
    static final String KEY_SDK_JSON_PARAM_STRING = "extra";
    static final String KEY_SDK_EXT_JSON_LEV_1_VIDEO_ENC_PARAM_TABLE_JSON = "encParamTab";
    static final String KEY_SDK_CLOSE_COMMUNICATION_MODE = "close_communication_mode";
    static final String KEY_SDK_ST_BEAUTY_LIVING = "st_beauty_live";
    static final String KEY_HARDCODE_INT = "inkeKeyForHardcode";
    static final String KEY_SDK_ST_HW_HEVC_ENC = "useHW265ENC";

	private static final String TAG = "TurboEngine";
	public static String RTC_PROTOCOL = "qttrtc";
	public static String VERSION = "1.0-1030-1518";
	private static final int MEDIA_ENCODER_MIN_VER = 16;
	/**
	 * The focus grid used by focusByCameraPoint is 2000 units across and centred on zero, so view
	 * points map onto -1000..1000 on each axis, the range the Camera focus-area API expects.
	 */
	private static final int CAMERA_WIDTH = 2000;
	private static final int CAMERA_HEIGHT = 2000;
	/**
	 * Half the side of the square focus area; a tap gives a 200 by 200 unit rectangle before
	 * clamping.
	 */
	private static final int FOCUS_RADIUS = 100;
	/**
	 * Level-0 encode size (portrait width by height); applyDefaultSize reads it through
	 * VIDEO_WIDTH and VIDEO_HEIGHT, which start at these values.
	 */
	private static final int RECORD_VIDEO_WIDTH = 368;
	private static final int RECORD_VIDEO_HEIGHT = 640;
	/**
	 * Encode sizes for HD levels 1 and 2 in applyDefaultSize; the level-2 pair also sets the
	 * preview threshold in startSendInner, which needs the preview wider than 1024 and taller than
	 * 576 before any HD level is used.
	 */
	public static final int HD_VIDEO_WIDTH = 448;
	public static final int HD_VIDEO_HEIGHT = 800;
	public static final int HD_VIDEO_WIDTH2 = 576;
	public static final int HD_VIDEO_HEIGHT2 = 1024;
	public static final int HD_VIDEO_REC_WIDTH = 544;
	public static final int HD_VIDEO_REC_HEIGHT = 960;
	public static final int VIDEO_COORPERATE_SHOOTING_WIDTH = 544;
	public static final int VIDEO_COORPERATE_SHOOTING_HEIGHT = 480;
	/**
	 * Log path handed to initTurboEnv; static, so every engine instance sees the last value.
	 */
	public static String mRtcLogFile;
	public static String mLogPath = "/sdcard/";

	private volatile static boolean isAgoraDebug = false;
	/**
	 * When set, KronosStartSendGet sets room int parameter 1 to 1 before initialising the room;
	 * finalize clears it.
	 */
	private static boolean mLongTimeRoom = false;

	/**
	 * Level-0 target size. The multi-person RTC path in startSend changes the width to 480, and
	 * nothing in this class puts it back.
	 */
	public int VIDEO_WIDTH = RECORD_VIDEO_WIDTH;
	public int VIDEO_HEIGHT= RECORD_VIDEO_HEIGHT;
	/**
	 * Encoder target size chosen by startSendInner: first applyDefaultSize, then the device encode
	 * table, then the forced size, each later step overriding the earlier one.
	 */
	private int dstWidth = 0;
	private int dstHeight = 0;
	private boolean mFrontMirror = false;
	/**
	 * Singleton instance; volatile so the double-checked locking in getInstance publishes a fully
	 * built engine. finalRelease sets it back to null.
	 */
	private volatile static TurboRtcEngine s_instance;
	/**
	 * Send lifecycle: StateNone before preview or after stopPreview; StateRunning once preview is
	 * up or a send stops; StatePreparing after startSendInner starts the video sender;
	 * StateSending after event 2 starts audio. startSendInner only proceeds from StateRunning.
	 */
	enum State {
		StateNone,
		StateRunning,
		StatePreparing,
		StateSending,
	};
	/**
	 * Wall-clock time of the last preview start, send start or stop, or keep-alive event 4096.
	 */
	public static long rtmpAliveTimestamp = System.currentTimeMillis();
	public static void initializeLibrary(Context context) {
	}
	/**
	 * Application context taken from SDKToolkit and used for system services, receivers and
	 * preferences; mUserContext keeps the context the caller passed.
	 */
	private Context mContext;
	private Context mUserContext;
	private AudioSender mAudioSender;
	public VideoSender mVideoSender;
	private MediaCamera mediaCamera = null;
	private TaskSenderH264 taskSenderH264 = null;
	private SurfaceHolder mSurfaceHolder;
	private Camera mCamera;
	public GLSurfaceView mGLSurfaceView = null;
	public Surface mGLSurface = null;
	private int surfaceWidth = 0;
	private int surfaceHeight = 0;
	/**
	 * Frame callback used on the direct Camera path of startPreview_i; the GL path receives frames
	 * through MediaCamera instead.
	 */
	private PreviewCallback mPreviewCallback;
	private int mPreviewWidth;
	private int mPreviewHeight;
	private int mPreviewFormat;
	/**
	 * Camera index passed to MediaCamera.init; setCameraFacing changes it and switchCameraFacing
	 * toggles it between 0 and 1.
	 */
	private int mCameraFacing = 0;
	private String mModelfilePath = null;
	/**
	 * Guards startPreview and stopPreview so the connectivity receiver is registered and
	 * unregistered once per preview.
	 */
	private boolean isPreviewing = false;
	/**
	 * Kept so a newly built AudioSender in startSendInner starts with the current mute state.
	 */
	private boolean isAudioMute = false;
	/**
	 * 11 when the camera encodes straight from a surface, 0 otherwise; set by each init_view and
	 * passed to VideoSender.setPreviewParams.
	 */
	private int screenCapLevel = 0;
	private boolean mEnableHd = false;
	/**
	 * Set by enableLinkMode; when true startSendInner does not wait for a camera, and the RTMP
	 * branch of startSend may switch audioEncodeType.
	 */
	private boolean mLinkUseAudioOnly = false;
	/**
	 * Audio-only room push. stopSendInner clears it once it releases the video sender, which is
	 * why restartPushIfNeed saves and restores it.
	 */
	private boolean mKrnsUseAudioOnly = false;
	private String mServerUrl;
	/**
	 * Current transport. startSend sets Qtt for RTC_PROTOCOL URLs and RTMP otherwise;
	 * switchSendToLinkType overwrites it, and forces Qtt when turboRtcType is set.
	 */
	private TurboEnumerates.TurboLinkType mLinkType;
	/**
	 * Audio send link handed to AudioSender.setSendLink: 0 for RTMP, 1 for http URLs or stereo
	 * link mode, 2 for mono link mode, 3 or 4 for RTC pushes depending on the Opus flag in the
	 * URL.
	 */
	private int mLinkMode = 0;
	private int mUseAecMode = 0;
	private boolean isSpeechEngine = true;
	private boolean isDrcEnable = true;
	/**
	 * Music positions pushed by stopMusic while range recording is on; playMusic resumes from the
	 * top entry and deleteLastVideo pops one.
	 */
	private Stack<Long> mAudioRange = new Stack<Long>();
	/**
	 * Paths of recorded segments; deleteLastVideo deletes the file at the top before popping it.
	 */
	private Stack<String> mVideoRange = new Stack<String>();
	private boolean isSurportRangeVideo = false;
	private long mSCFreezeTimeout = 15000;
	private String mShaderPath = "";
	/**
	 * Copied into AdaptConfigMgr.enableDspMode by the next init_view, not applied at once.
	 */
	private boolean isDSPMode = false;
	private boolean enableBWE = false;
	/**
	 * Initial audio and video bandwidth and the video range given to VideoSender.setInitBandWitdh;
	 * -1 until setInitBandWitdh or the test path in startSend sets them.
	 */
	private int mInitAudioBW = -1;
	private int mInitVideoBW = -1;
	private int mMinVideoBW = -1;
	private int mMaxVideoBW = -1;
	/**
	 * When true and the GL surface-encode path is active (screenCapLevel 11), setFrontMirror
	 * inverts the requested mirror value.
	 */
	private boolean mirrorNeedRevert = false; // need mirror revert or not
	/**
	 * Forced encode size from the caller or the URL. startSendInner applies it only when the
	 * landscape preview exceeds it in both dimensions.
	 */
	private boolean useForceEncParam = false;
	private int forceEncWidth = 0;
	private int forceEncHeight = 0;
	private int forceEncBitrate = 0;
	
	/**
	 * Override values from the device encode table, reset to -1 by resetForceEncParam before each
	 * ApplyForceVideoParam.
	 */
	private boolean mUserForceHwEncParam = false;
	private int mForceEncFps = -1;
	private int mForceIIntervalSec = -1;
	private int mForceBitrateBps = -1;

	/**
	 * Estimator range from the device encode table; passed to setBweControlParm when a table entry
	 * applies, and not reset between sends.
	 */
	private int mForceBweInitBitRate = 0;
	private int mForceBweMinBitRate = 0;
	private int mForceBweMaxBitRate = 0;

	/**
	 * Audio capture defaults: stereo, 44.1 kHz, 480 frames per buffer, 32 kbps. startSend and
	 * enableLinkMode replace them per link.
	 */
	private int audioRecordChannel = 2;
	private int audioRecordSampleRate = 44100;
	private int audioRecordFramesPerBuf = 480;
	private int mAudioBitrate = 32000;
	/**
	 * Device models matched exactly against Build.MODEL in initTurboEnv: the first list forces
	 * mono capture, the second forces the Java recorder.
	 */
	private String[] monoRecoreDeviceList = {"Nexus 6"};
	private String[] useJavaRercordDeviceList = {"TA-1000", "SM-P355C"};
	private boolean isForceUseJavaRecord = false;
	/**
	 * AEC type and delay from the device config; setAecType and enableVoiceEcho change the type,
	 * while the delay stays as loaded.
	 */
	private int useAecType = 1;
	private int aecDelayMs = -120;

	/**
	 * Pitch steps for setMusicTone: four lower and four higher around ToneNone at 4.
	 */
	public static final int ToneLower4 = 0;
	public static final int ToneLower3 = 1;
	public static final int ToneLower2 = 2;
	public static final int ToneLower1 = 3;
	public static final int ToneNone = 4;
	public static final int ToneHigher1 = 5;
	public static final int ToneHigher2 = 6;
	public static final int ToneHigher3 = 7;
	public static final int ToneHigher4 = 8;
	/**
	 * Voice environment values for setVoiceEnvironment; they are not contiguous, so pass these
	 * constants rather than a computed index.
	 */
	public static final int EnvNone = 0;
	public static final int EnvLow = 5;
	public static final int EnvHigh = 7;
	public static final int EnvRound = 6;
	public static final int EnvPop = 8;
	public static final int EnvRap = 9;
	public static final int EnvVacant = 10;
	/**
	 * True selects the room path in switchSendToLinkType, setClientRole, setMuteRemoteVoice and
	 * getNetWorkQuality; false selects Agora.
	 */
	private boolean turboRtcType = false; // default is agora

	/**
	 * Room server address and stream ids, filled by streamInfoCallback or rtcCoreSetPublishAddr
	 * and passed to VideoSender.setKronosInfo. A null mKrnsIP means no address is known yet.
	 */
	private String mKrnsIP;
	private int mKrnsPort;
	private long mKrnsLssrc;
	private long mKrnsRssrc;
	/**
	 * Last remote ssrc accepted by event 115; a repeat of the same ssrc is swallowed there.
	 */
	private long mCurruntSSrc;
	/**
	 * Room slot. startSend applies the URL's forced encode size only when it is zero or above.
	 */
	private int mKrnsSlot;
	private String mKrnsRid;
	/**
	 * Non-zero marks an audio (FM) room: startSend uses 192 kbps audio and skips the camera, and
	 * startSendInner starts the placeholder H.264 timer. switchSendToLinkType sets it to 1 for
	 * audio links.
	 */
	private int mKrnsKnFM;
	private int mKrnsFecLevel;
	/**
	 * MTU and NACK list sizes parsed by setSDKParam; KronosStartSendGet passes them to the room
	 * only when positive.
	 */
	private int mMtuSize;
	private int mNackListSize;
	/**
	 * Placeholder picture state; startSend replays it into MediaCamera for RTC pushes, preferring
	 * the bitmap over the path.
	 */
	private boolean mNeedSendPic = false;
	private String mSendPicPath = null;
	private String mSendPicPathHL = null;
	private Bitmap mSendPicBitmap = null;
	private Bitmap mSendPicBitmapHL = null;
	private KronosRoom mKronosRoom;
	/**
	 * Serialises startSendInner calls that come from startSend, streamInfoCallback and
	 * startPreview_gl, which can run on different threads.
	 */
	private final Object mKrnsStartSyncObj = new Object();
	/**
	 * Bit mask for SenseTimeImpl.init, built from bits 1, 2, 4 and 8. It only accumulates; the
	 * multi-person RTC path in startSend is the one place that clears it to 0.
	 */
	private int SENSETIME_INIT_FLAG = 0;
	private boolean mIsBeautyEnabled = true;
	/**
	 * Chorus camera size; when both are non-zero the four-argument init_view opens the camera at
	 * this size and tells MediaCamera not to crop VGA.
	 */
	private int mChorusWidth = 0;
	private int mChorusHeight = 0;
	private boolean mIsChorusMaster = false;

	private boolean mChorusCapaticy = false;
	/**
	 * Chorus flag from the URL. With it set and no preview running, startSend takes the audio path
	 * and startSendInner does not wait for a camera.
	 */
	private int mkrnsChorus = 0;
	/**
	 * From the URL; 1 tells MediaCamera to use the YY texture id.
	 */
	private int mUseYYTextureId = 0;
	/**
	 * Mixed-stream URL used for room start events in a PK; KronosStartSendGet gives it the bare
	 * protocol prefix while it is still null.
	 */
	private String mPushMixUrl;
	/**
	 * Centre of the bandwidth estimator range for RTC pushes, read from the URL; 0 means use 800.
	 */
	private int mPkBitrate = 0;
	/**
	 * Read from the URL and passed to the room as int parameter 10003.
	 */
	private int mForceTcpMode = 0;
	private boolean enableVAD = false;
	private boolean enableHeadDetect = false;
	/**
	 * Set when a send is asked for before the camera or the room address is ready; startPreview_gl
	 * clears it and calls startSendInner.
	 */
	private boolean pendingStartInPreview = false;
	private String _curLkChannelId;
	private boolean isOldPush = false;
	private volatile VideoEvent.OnLogListener mLogListener;
	private boolean mPKState = false;
	/**
	 * Publish retries counted by onStreamPublished, capped by maxTryAddPublishCount and reset on a
	 * successful publish.
	 */
	private int _tryAddPublishCount = 0;
	/**
	 * Last value from onNetworkQuality; getNetWorkQuality reads 1 as excellent and 2 as good.
	 */
	private int agoraPushQuality = 0;
	private int mAgoraWidth = 0;
	private int mAgoraHeight = 0;
	/**
	 * Agora transcoding layout: the local uid goes to index 0 on join, the remote uid to index 1
	 * when it joins.
	 */
	private ArrayList<Integer> mBattleUsers = new ArrayList<Integer>(2);
	private int maxTryAddPublishCount = 5;
	/**
	 * Capture audio level for AudioSender.setCaptureAudioLevel, kept so new senders get the last
	 * value.
	 */
	private int mCapLevel = 0;

	/**
	 * Last network class sent to the video sender; updateNetworkClass skips the call when it has
	 * not changed.
	 */
	private int mCurNetworkClass = 0;
	private State mCurrentState = State.StateNone;
	/**
	 * True only between event 2 and the next stopSendInner; getNetWorkQuality trusts the sender's
	 * value only while it is set.
	 */
	private boolean isConnected = false;
	private boolean isUseSenseTime = false;

	private int audioEncodeType = 0;
	private boolean hasLowLatencyFeature = false;
	private boolean hasProFeature = false;
	private boolean hasVivoFeature = false;

	/**
	 * Used as a concurrent set of listeners; the Integer value is always 0. Its iterators tolerate
	 * listeners being added or removed on another thread during a broadcast, and adding the same
	 * listener twice keeps one entry.
	 */
	private ConcurrentHashMap<VideoEvent.EventListener, Integer> mEventListenList = new ConcurrentHashMap<VideoEvent.EventListener, Integer>();
	/**
	 * Whether VideoSender.setServerUrl should look for a faster server; for RTMP it comes from the
	 * URL when it parses, else from the caller.
	 */
	private boolean mDetectFastServer = false;

	/**
	 * One-shot JPEG capture request: captureImage sets these, and the next preview frame in
	 * PreviewCallback consumes them and clears mCaptureOneImage.
	 */
	private CaptureImageDoneListener mImageListener = null;
	private boolean mCaptureOneImage = false;
	private boolean mFullImage = false;
	/**
	 * Pinch zoom state: mScale is clamped to [mMinScale, mMaxScale] and mapped to a camera zoom
	 * index in [mMinZoom, mMaxZoom] through mZoomRatio. With every limit at its default of 1 the
	 * scale stays at 1 and zoom never changes.
	 */
	private float mScale = 1.0f;
	private float mMaxScale = 1.0f;
	private float mMinScale = 1.0f;
	private int mMaxZoom = 1;
	private int mMinZoom = 1;
	private float mZoomRatio = 1.0f;
	private int mViewWidth;
	private int mViewHeight;
	/**
	 * Pinch-to-zoom and tap-to-focus for the preview view. baseScale and baseValue hold the scale
	 * and finger distance at the start of a pinch; zooming records that a pinch happened so the
	 * final lift does not also focus.
	 */
	private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
		private float baseScale;
		private float baseValue;
		private boolean zooming;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Masking drops the pointer index bits, so only the plain down, move and up actions
			// match below; second-finger down and up events are ignored.
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			Log.e(TAG, "onTouch, action: " + action);
			//接收多点触屏，mPointerCount记录点的个数，大于1则为多点
			if (action == MotionEvent.ACTION_DOWN) {
				// A new gesture resets the baseline so the next two-finger move records a fresh
				// starting distance.
				baseValue = 0;
				baseScale = mScale;
				zooming = false;
			} else if (action == MotionEvent.ACTION_MOVE) {
				//当两个手指都在时进行缩放
				if (event.getPointerCount() == 2) {
					//得到多个触摸点的x与x、y与y间的距离
					float x = event.getX(0) - event.getX(1);
					float y = event.getY(0) - event.getY(1);
					zooming = true;
					//使用勾股定理返回两点之间的距离
					float value = (float) Math.sqrt(x * x + y * y);
					//当两指间距离大于10时，计算缩放比例
					if (baseValue == 0) {
						baseValue = value;
					} else if (value - baseValue >= 10 || value - baseValue <= -10) {
						// Example: fingers start 200 px apart and move to 300 px, so scale is 1.5;
						// with baseScale 1.0 the new scale is 1.5 before clamping.
						float scale = value / baseValue;// 当前两指间距离除以手指落下时两指距离，得到缩放倍数
						Log.i(TAG, "scale: " + scale);

						float newScale = baseScale * scale;
						if (mMaxScale < newScale) {
							newScale = mMaxScale;
						} else if (newScale < mMinScale) {
							newScale = mMinScale;
						}
						Log.i(TAG, "newScale: " + newScale);
						if (mScale == newScale) {
							//nothing todo
						} else {
							mScale = newScale;
							// Example with mMinScale 1, mZoomRatio 10 and a zoom range of 1..30: a
							// scale of 2.5 gives (2.5 - 1) * 10 = 15.
							int realScale = (int) ((mScale - mMinScale) * mZoomRatio);
							if (realScale < mMinZoom) {
								realScale = mMinZoom;
							} else if (mMaxZoom < realScale) {
								realScale = mMaxZoom;
							}
							Log.i(TAG, "cur zoom: " + realScale);
							// Reading first avoids rewriting camera parameters when the index has
							// not moved.
							if (getCurZoom() != realScale) {
								setCurZoom(realScale);
							}
						}
					}
				}
			} else if (action == MotionEvent.ACTION_UP) {
				// tap to focus
				if (!zooming
						&& 14 <= Build.VERSION.SDK_INT) {
					float x = event.getX(0);
					float y = event.getY(0);
					int cameraX = viewXToCameraX(x, mViewWidth);
					int cameraY = viewYToCameraY(y, mViewHeight);
					Log.e(TAG, "focusByCameraPoint");
					focusByCameraPoint(cameraX, cameraY);
				}
			}
				// Returning true keeps the move and up events of this gesture coming to the
				// listener.
				return true;
			}
	};
	public TurboRtcEngine() {
		Log.e(TAG, "=====================TurboEngine Version: " + VERSION +
				"======================");
	}
    /**
     * @param context   app context
     */
	public  void initTurboEnv(Context context, String rtcLogFile) {
        mUserContext = context;
		VideoEngine.loadLibraries();
		SDKToolkit.setApplicationContext(mUserContext);
        mRtcLogFile = rtcLogFile;
		// Without external storage getFilePath returns null, the copy is skipped and
		// mModelfilePath stays null, so setDisplayPreview then sets no tracking model.
		copyFileIfNeed(mUserContext, "SenseME.lic");
		copyFileIfNeed(mUserContext, "M_SenseME_Action_5.5.1.model");
		mModelfilePath = getFilePath(mUserContext, "M_SenseME_Action_5.5.1.model");
		String licpath = getFilePath(mUserContext, "SenseME.lic");
		STLicenseUtils.checkLicense(mUserContext, licpath);
		mContext = SDKToolkit.getApplicationContext();
		// Three sources can force the Java recorder: device config here, the karaoke feature check
		// below, or the model list further down.
		isForceUseJavaRecord = AdaptConfigMgr.getInstance().getDeviceUseJavaRecord() == 1;
		aecDelayMs = AdaptConfigMgr.getInstance().getDeviceUseAecDelayMs();
		useAecType = AdaptConfigMgr.getInstance().getDeviceUseAecType();
		Log.e(TAG,"aecDelayMs:" + aecDelayMs + "useAecType:" + useAecType);
		// These feature probes feed getVoiceEchoType.
		hasLowLatencyFeature = mContext.getPackageManager().
				hasSystemFeature("android.hardware.audio.low_latency");
		hasProFeature = mContext.getPackageManager().
				hasSystemFeature("android.hardware.audio.pro");
		hasVivoFeature = VivoKTVHelper.getInstance(mContext).isDeviceSupportKaraoke();
		if(hasVivoFeature)
			isForceUseJavaRecord = true;
		Log.e(TAG,"getVoiceEchoType hasLowLatencyFeature:" + hasLowLatencyFeature + 
				" hasProFeature:" + hasProFeature + " hasVivoFeature:" + hasVivoFeature);
		
		mPreviewCallback = new PreviewCallback();
		mediaCamera = MediaCamera.getInstance();
		mediaCamera.setOnGetAudioPowerHandle(this);
		mediaCamera.setUseSelfScale(false);
        mSenseTime = new SenseTimeImpl();

		QualityAssurance.changeLogType(256);
		String deviceModel = android.os.Build.MODEL;
		for(String deviceModelItem : monoRecoreDeviceList) {
			if (deviceModelItem.equals(deviceModel)) {
				audioRecordChannel = 1;
			}
		}

		for(String deviceModelItem : useJavaRercordDeviceList) {
			if (deviceModelItem.equals(deviceModel)) {
				isForceUseJavaRecord = true;
			}
		}
		// initAdapt has an empty body here, so the null callback has no effect.
		initAdapt(null);

        // Default audio encode type 1 and capture level 0; startSend later sets the encode type
        // per link.
        setAudioEncodeType(1);
		setLinkReduceAudioLevel(0);
		
		// Created once per engine; finalRelease releases it and sets it to null.
		if(headsetDetector == null) {
			headsetDetector = new HeadsetDetector(mContext, 0);
			headsetDetector.setOnHeadSetDetectListener(this);
		}
		log("initTurboEnv rtcLogFile : " + rtcLogFile);
	}

    /**
     * @param context   app context
     */
	public  void initGuestTurboEnv(Context context) {
        mUserContext = context;
		SDKToolkit.setApplicationContext(mUserContext);
		mContext = SDKToolkit.getApplicationContext();
	}
	
	public void setSDKYYBeautySerialNumber(String serialnumber){
		SDKYYBeauty.setSDKYYBeautySerialNumber(serialnumber);
	}
    /**
     * Path inside the app's external files directory, or null when that storage is not available.
     */
    public static String getFilePath(Context context, String strFileName) {
        File externalFilesDir = context.getApplicationContext().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            return (externalFilesDir.getAbsolutePath() + File.separator + strFileName);
        } else {
            return null;
        }
    }
    /**
     * Copies a bundled asset of the same name to external files once. It returns true when there
     * is no external directory or the file already exists, so an existing copy is never refreshed;
     * on an IOException the partial file is deleted and false returned.
     */
    public static boolean copyFileIfNeed(Context context, String strFileName) {
        String strFullName = getFilePath(context, strFileName);
        if (strFullName == null) {
            return true;
        }
        File file = new File(strFullName);
        if (file.exists()) {
            return true;
        }

        try {
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            InputStream in = context.getApplicationContext().getAssets().open(strFileName);

            if (in == null) {
                LogUtils.e(TAG, "the src is not existed");
                return false;
            }

            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int n;

            // Copies in 4 KB chunks until read reports end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }

            in.close();
            out.close();
            return true;
        } catch (IOException io) {
            file.delete();
            return false;
        }
    }

	/**
	 * Double-checked locking: the unlocked check keeps the common path lock-free, and the locked
	 * check stops two threads from building two engines.
	 */
	public static TurboRtcEngine getInstance() {
		if (null == s_instance) {
			synchronized(TurboRtcEngine.class) {
				if (null == s_instance) {
					s_instance = new TurboRtcEngine();
				}
			}
		}
		return s_instance;
	}

	/**
	 * add for scale preivew and scale
	 * */
	public void scalePreview(TextureView preview, int sw, int sh, boolean isScaleWidth){
	    int[] wh= this.getPreviewWH(1);
		float scale= (float) wh[1] / wh[0];
		int swidth;
		int sheigth;
	    if(isScaleWidth){
			swidth = sw;
			sheigth = (int)(swidth / scale);
		}else{
			sheigth = sh;
			swidth = (int)(sheigth * scale);
		}
		preview.setScaleX( swidth/(float)sw );
		preview.setScaleY( sheigth/(float)sh );
		Log.e(TAG,"scalePreview ratio:"+ scale +" swidth:"+swidth+" sheigth:"+sheigth +" wh[1]:"+wh[1]+" wh[0]"+wh[0]);
	}

	/**
	 * Quick start for a TextureView whose SurfaceTexture must already exist. It scales the view,
	 * wraps the texture in a Surface, sets the tracking model, and opens camera 1 at 20 fps with
	 * surface encode and SenseTime beauty asked for. It then starts preview, turns mirroring off
	 * and installs an event proxy on the SenseTime client.
	 */
	public void setDisplayPreview(  TextureView preview, int sw, int sh  , boolean isScaleWidth){
	    scalePreview(preview,sw,sh,isScaleWidth);
	    SurfaceTexture st = preview.getSurfaceTexture();
		Log.e(TAG, "onSurfaceTextureAvailable surfaceTexture:"+(st)+" sw:"+sw+" sh:"+sh);
		log("setDisplayPreview surfaceTexture:"+(st)+" sw:"+sw+" sh:"+sh);
		Surface surface = new Surface(st);
        if (mModelfilePath != null) {
            if(this.getSenseTimeHandler() != null) {
                this.getSenseTimeHandler().setTrackModelPath(mModelfilePath);
            }
        }
		// Frame rate and facing are set before init_view so MediaCamera.init opens camera 1 with
		// them.
		this.setCameraFrameRate(20);
		this.setCameraFacing(1);
		this.init_view(surface, sw, sh, true, true);
		Log.e(TAG,"start preview");
		this.startPreview();
		this.setFrontMirror(false);

        STEventProxy proxy = new STEventProxy();
        if(this.getSenseTimeHandler() != null) {
            this.getSenseTimeHandler().setStSdkEventCallback(proxy);
        }
	}

	/**
	 * Called on connectivity broadcasts and at send start; it only forwards a changed class to an
	 * existing video sender.
	 */
	private void updateNetworkClass() {
		int networkClass = NetworkUtil.getNetworkClass(mContext);

		Log.i(TAG, "network class: " + networkClass);

		if (mVideoSender == null
                || mCurNetworkClass == networkClass) {
			return;
		}
        mVideoSender.setNetworkClass(networkClass);
        mCurNetworkClass = networkClass;
	}
	/**
	 * Fallback cleanup when the engine is garbage collected; finalRelease does the same work
	 * eagerly.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		if(mSenseTime != null) {
			mSenseTime.release();
			mSenseTime = null;
			isUseSenseTime = false;
		}
		if(mKronosRoom != null) {

			Log.e(TAG, "finalize mKronosRoom unInitRoomManager");
			mKronosRoom.unInitRoomManager();
			mKronosRoom.release();
			mKronosRoom = null;
		}
    	mLongTimeRoom = false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (mVideoSender != null) {
			this.updateNetworkClass();
		}
	}


	public void initAdapt(AdaptReqCallback adaptCb){
	}

	public void setWhiteListReqUrl(String mUrl) {
		AdaptConfigMgr.getInstance().setUrlHost(mUrl);
	}
	public void openStrictlySoftCodec() {
		AdaptConfigMgr.getInstance().setStrictSoftCodec(true);
	}
	/**
	 * Switches the push to a server named in a JSON reply. A non-zero dm_error only logs
	 * error_msg; otherwise the first entry of the "addr" array gives the new address, and the push
	 * is stopped and restarted there. Empty input does nothing, and JSON errors, including missing
	 * keys since the getters throw, are printed and ignored.
	 */
	public void setSwitchUrlMessage(String strParam) {
		if (!TextUtils.isEmpty(strParam)) {
			try {
				JSONObject jsonRoot = new JSONObject(strParam);
				if (jsonRoot.getInt("dm_error") != 0) {
					Log.e("tricker", jsonRoot.getString("error_msg"));
				} else {

					JSONArray jsonAddr = jsonRoot.getJSONArray("addr");
					if (jsonAddr != null) {
						if (jsonAddr.length() > 0) {
							JSONObject jsonAddrItem = jsonAddr.getJSONObject(0);

							String strAddr = jsonAddrItem.getString("addr");
							if (!TextUtils.isEmpty(strAddr)) {
								// The full stopSend runs here, so listeners get the stop event
								// before the restart.
								stopSend();
								startSendInner(strAddr);
							}

						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * enable log
     */
    public static void startSDKLog() {
        LogcatHelper.getInstance(SDKToolkit.getApplicationContext()).start();
    }

    /**
     * disable log
     */
    public static void stopSDKLog() {
        LogcatHelper.getInstance(SDKToolkit.getApplicationContext()).stop();
    }

	/**
	 * A null listener is refused and logged rather than clearing the current one; a valid listener
	 * is also handed to AgoraManager.
	 */
	public void setLogListener(VideoEvent.OnLogListener listener) {
		if (listener != null) {
			mLogListener = listener;
            AgoraManager.getInstance().setLogListener(listener);
		} else {
			Log.e(TAG, "setLogListener is null");
		}
	}

	/**
	 * Messages reach the listener only after setLogListener; before that they are dropped.
	 */
	private void log(String msg) {
		if (mLogListener != null) {
			mLogListener.e("TurboEngine", msg);
		}
	}

	@Override
	public int getAudioPower() {
		if(mAudioSender != null) {
			return mAudioSender.getVoicePower();
		}
		return 0;
	}
    public void setAudioMute(boolean bMute) {
    	this.isAudioMute = bMute;
    	if(this.mAudioSender != null) {
    		this.mAudioSender.setAudioMute(bMute);
    	}
    }
    /**
     * Setters like this reach only the current AudioSender; with no send running the value is
     * dropped, unlike setAudioMute, which also stores it.
     */
    public void setAudioSpeed(float speed) {
    	if(this.mAudioSender != null) {
    		this.mAudioSender.setAudioSpeed(speed);
    	}
    }
    public void setAudioEffectParams(String audioParams) {
    	if(this.mAudioSender != null) {
    		this.mAudioSender.setAudioEffectParams(audioParams);
    	}
    }
    /**
     * Stored and passed to VideoSender.setPreviewParams on the next send or camera change.
     */
    public void SetEnableHd(boolean enableHd) {
    	this.mEnableHd = enableHd;
    }	

	/**
	 * Clears the device-table override so a send without a matching table entry starts from
	 * defaults.
	 */
	private void resetForceEncParam() {
		mUserForceHwEncParam = false;
		mForceEncFps = -1;
		mForceIIntervalSec = -1;
		mForceBitrateBps = -1;
	}
	public void enableVAD(boolean en) {
		this.enableVAD = en;
	}
	public void setVideoSpeed(float videoSpeed) {
		if(mVideoSender != null) {
			mVideoSender.setVideoSpeed(videoSpeed);
		}
	}
    /**
     * GL view setup: since USE_GL is true, surface encoding is off. Camera size comes from
     * AdaptFeature, and the preview size is read back from MediaCamera after init.
     */
    public void init_view(GLSurfaceView glSurfaceView) {
    	screenCapLevel = 0;
    	AdaptConfigMgr.getInstance().enableDspMode(this.isDSPMode);
		mediaCamera.setIsSurfaceEncode(!USE_GL);
    	int useCameraWidth = AdaptFeature.getInstance().GetPreviewWH()[0];
		int useCameraHight = AdaptFeature.getInstance().GetPreviewWH()[1];
    	mGLSurfaceView = glSurfaceView;
    	mediaCamera.setContext(mContext);
    	mediaCamera.setEventListener(this);  	
    	mediaCamera.init(useCameraWidth,useCameraHight,mCameraFacing,glSurfaceView,null,0,0);
    	mPreviewWidth = mediaCamera.getPreview_width();
		mPreviewHeight = mediaCamera.getPreview_height();
		Log.e(TAG,"camera init end");
    }
	/**
	 * Surface setup without a beauty choice. The camera size is the chorus size when set, else the
	 * adaptive size; surface encode (screenCapLevel 11) needs API 18+, hardware encode and beauty
	 * support. SenseTimeImpl is initialised after adding tracking bit 1, and ST beauty is left off
	 * for this first init.
	 */
	public void init_view(Surface surface, int sw, int sh, boolean isSurfaceEncode) {
		Log.e(TAG,"init_view1");
		int useCameraWidth;
		int useCameraHight;
		int initFlag = 1;
		AdaptConfigMgr.getInstance().enableDspMode(this.isDSPMode);
		if(mChorusHeight != 0 && mChorusWidth != 0) {
			//chorus mode
			mediaCamera.setVGANotCut(true);
			useCameraWidth = mChorusWidth;
			useCameraHight = mChorusHeight;
		}
		else {
			useCameraWidth = AdaptFeature.getInstance().GetPreviewWH()[0];
			useCameraHight = AdaptFeature.getInstance().GetPreviewWH()[1];
		}
		// Adaptation tag of the form |model|sdk| followed by 1 when the camera is 1280 wide, else
		// 0; a 1280-wide camera on SDK 28 gives a tag ending in |28|1.
		String adptString ="|" + android.os.Build.MODEL + "|" + android.os.Build.VERSION.SDK_INT + "|";
		if (useCameraWidth == 1280) {
			adptString = adptString + "1";
		}
		else {
			adptString = adptString + "0";
		}

		mGLSurface = surface;
		mediaCamera.setContext(mContext);
		mediaCamera.setEventListener(this);
		if (isSurfaceEncode && Build.VERSION.SDK_INT >= 18
				&& AdaptConfigMgr.getInstance().SupportHardcode() && AdaptConfigMgr.getInstance().SupportBeauty()) {
			screenCapLevel = 11;
			mediaCamera.setIsSurfaceEncode(true);
			Log.e(TAG,"setIsSurfaceEncode true");
		} else {
			screenCapLevel = 0;
			mediaCamera.setIsSurfaceEncode(false);
			Log.e(TAG,"setIsSurfaceEncode false");
		}

		// OR keeps the bits set by earlier init_view calls.
		SENSETIME_INIT_FLAG |= initFlag;

		// A failed init is only logged; the camera is still initialised below, but setSenseTime is
		// skipped.
		try {
			mSenseTime.init(SENSETIME_INIT_FLAG);
			mediaCamera.setSenseTime(mSenseTime);
		}
		catch (Exception e) {
			Log.e(TAG,"init_view(788) exception : " + e.getMessage());
		}
		QualityAssurance.setAdaptString(adptString + AdaptConfigMgr.getInstance().getWhiteListString());


		surfaceWidth = sw;
		surfaceHeight = sh;
		//默认第一次init时不做美颜
		this.mediaCamera.enableSTBeauty(false);
		mediaCamera.init(useCameraWidth, useCameraHight, mCameraFacing, null, surface, sw, sh);
		mPreviewWidth = mediaCamera.getPreview_width();
		mPreviewHeight = mediaCamera.getPreview_height();
		Log.e(TAG,"camera init end");
		Log.e(TAG, "width:" + sw + "height :" + sh + "mPreviewWidth:" + mPreviewWidth + "mPreviewHeight:" + mPreviewHeight);
	}
	/**
	 * Surface setup with an explicit beauty choice. Surface encode needs API 18+ and hardware
	 * encode; with beauty support the mask gains 4 and 8, plus 2 when cached config allows living
	 * beauty, and without it the method falls back to buffer encode. The mask goes to
	 * SenseTimeImpl.init before the camera opens.
	 */
	public void init_view(Surface surface, int sw, int sh, boolean isSurfaceEncode, boolean enableSTBeauty) {
		Log.e(TAG,"init_view,enableSTBeauty=" + enableSTBeauty);
		int useCameraWidth = AdaptFeature.getInstance().GetPreviewWH()[0];
		int useCameraHight = AdaptFeature.getInstance().GetPreviewWH()[1];
		String adptString ="|" + android.os.Build.MODEL + "|" + android.os.Build.VERSION.SDK_INT + "|";
		if (useCameraWidth == 1280) {
			adptString = adptString + "1";
		}
		else {
			adptString = adptString + "0";
		}
		
		mGLSurface = surface;
		mediaCamera.setContext(mContext);
		mediaCamera.setEventListener(this);
		SENSETIME_INIT_FLAG |= 1;
		if (isSurfaceEncode && Build.VERSION.SDK_INT >= 18
				&& AdaptConfigMgr.getInstance().SupportHardcode()) {
			screenCapLevel = 11;
			mediaCamera.setIsSurfaceEncode(true);
			if(AdaptConfigMgr.getInstance().SupportBeauty()) {
				mediaCamera.enableSTBeauty(enableSTBeauty);
				SENSETIME_INIT_FLAG |= 4;
				if(isSupportSTBeautyForLiving(mContext))
					SENSETIME_INIT_FLAG |= 2;//enable sense time
				SENSETIME_INIT_FLAG |= 8;
				Log.e(TAG,"enable sensetime beauty process");
			}
			else {
				Log.e(TAG,"init_view not enable sensetime beauty process");
				screenCapLevel = 0;
				mediaCamera.enableSTBeauty(false);
				mediaCamera.setIsSurfaceEncode(false);
			}
			// Runs after either branch above: when beauty was asked for and living beauty is
			// allowed, it turns ST beauty on and sets bits 8 and 2 whatever the beauty-support
			// check said.
			if(enableSTBeauty
					&& isSupportSTBeautyForLiving(mContext)) {
				mediaCamera.enableSTBeauty(enableSTBeauty);
				SENSETIME_INIT_FLAG |= 8;
				SENSETIME_INIT_FLAG |= 2;//enable sense time
			}
		} else {
			screenCapLevel = 0;
			mediaCamera.setIsSurfaceEncode(false);
		}

		try {
			mSenseTime.init(SENSETIME_INIT_FLAG);
			mediaCamera.setSenseTime(mSenseTime);
		}
		catch (Exception e) {
			Log.e(TAG,"init_view(862) exception : " + e.getMessage());
		}
		QualityAssurance.setAdaptString(adptString + AdaptConfigMgr.getInstance().getWhiteListString());

		// The surface size is kept so startPreview_gl can reopen the camera at the same size
		// later.
		surfaceWidth = sw;
		surfaceHeight = sh;
		mediaCamera.init(useCameraWidth, useCameraHight, mCameraFacing, null, surface, sw, sh);
		mPreviewWidth = mediaCamera.getPreview_width();
		mPreviewHeight = mediaCamera.getPreview_height();
		Log.e(TAG,"camera init end");
	}
	public void refreshSurface() {
		if(mediaCamera != null)
			mediaCamera.refreshSurface();
	}
	/**
	 * Drops both surface references; a later startPreview_gl that must reinit the camera then
	 * passes nulls to MediaCamera.init.
	 */
	public void destroySurfaceView() {
    	mGLSurfaceView = null;
    	mGLSurface = null;
    	mediaCamera.destroySurfaceView();
    }
	/**
	 * Converts a buffer duration in milliseconds to frames at 48 kHz: time * 192 / 4 equals time *
	 * 48, so 10 ms gives 480 frames. startSend overwrites this with the device's
	 * frames-per-buffer.
	 */
	public void setRecordFrameMs(int time) {
		int bufFrames = (time * 192 ) / 4;
		audioRecordFramesPerBuf = bufFrames;
	}
	/**
	 * Entry point for pushing; an empty URL is ignored. The URL is parsed into SDKToolkit, and its
	 * query drives VAD, chorus, headset detection, PK bitrate, TCP mode and room uid. URLs
	 * starting with RTC_PROTOCOL take the room path; all others are pushed as RTMP. It shares the
	 * instance lock with stopSend and the other synchronized entry points.
	 */
	public synchronized void startSend(String strUrl, boolean isDetectFastServer) {
		if (TextUtils.isEmpty(strUrl)) {
			Log.e("startSend", "The url is null!");
			return;
		}
        Log.e(TAG, "startSend url:" + strUrl);

		// Starts polling headset state every 5 seconds for quality reports; a timer that already
		// runs keeps its interval.
		startDetectPhoneset(0, 5000);

        // Removes exactly the substring "&enableHevc=1" when the device config does not allow
        // hardware HEVC; any other spelling is left as is.
        if(AdaptConfigMgr.getInstance().getHwHevcEnc() != 1) {
            strUrl = strUrl.replace("&enableHevc=1","");
            Log.e(TAG, "QJF-------srvUrl:" + strUrl);
        }
        Log.e(TAG, "QJF-------codec info add to srvUrl:" + strUrl);
        // Every SDKToolkit getter below reads from this parsed URL, so this call must come first.
        SDKToolkit.setParseUrl(strUrl);
		enableVAD = (SDKToolkit.getVAD() != 0);
		mkrnsChorus = SDKToolkit.getChorus();
		mUseYYTextureId = SDKToolkit.getUseYYTextureID();
		enableHeadDetect = (SDKToolkit.getHeaderPhoneDetect() == 1);
		mPkBitrate = SDKToolkit.getPkBitrate();
		mForceTcpMode = SDKToolkit.getForceTcpMode();
		mKrnsRid = SDKToolkit.getKrnsUid();
		Log.e(TAG, "krns env :" + SDKToolkit.getKrnsDebug());
    	KronosRoom.kronosSetKrnsDebug(SDKToolkit.getKrnsDebug() == 1);
		isSpeechEngine = SDKToolkit.getEnableSpeechEngine();
		isDrcEnable = SDKToolkit.getEnableDRC();
		int bufFrames = 0;
		if (strUrl.startsWith(RTC_PROTOCOL )) {

			// The device's output frames per buffer sets the capture buffer size, with 0 falling
			// back to 256. The sample rate is read too, but the room path replaces it with 48000 a
			// few lines down.
			AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
			String sampleRateStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
			int sampleRate = Integer.parseInt(sampleRateStr);
			String framesPerBuffer = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
			int frame = Integer.parseInt(framesPerBuffer);
			Log.e(TAG, "krns get sampleRate:" + sampleRate + " framesPerBuffer:" + framesPerBuffer);
			if (frame == 0) {
				frame = 256;
			}

			if (sampleRate == 0) {
				sampleRate = 44100;
			}

			bufFrames = frame;
			audioRecordSampleRate = sampleRate;
			audioRecordFramesPerBuf = bufFrames;

			mServerUrl = strUrl;
			mLinkType = TurboEnumerates.TurboLinkType.TurboLinkTypeQtt;
			mKrnsFecLevel = SDKToolkit.getFEC();
			audioRecordChannel = 2;
			// The Opus flag in the URL picks audio link 4, otherwise 3.
			mLinkMode = SDKToolkit.getOpus() == 1 ? 4 : 3;
			audioRecordSampleRate = 48000;
			audioEncodeType = 1;
			// AEC mode 1 goes with the Java recorder.
			mUseAecMode = isForceUseJavaRecord?1:0;
			mAudioBitrate = 64000; // krns use 64k, ok?

			// Replays a placeholder picture set before this push so it is sent from the start; a
			// bitmap wins over file paths.
			if (this.mNeedSendPic) {
                if(mSendPicBitmap != null) {
                    this.mediaCamera.setSendPictureB(this.mNeedSendPic, mSendPicBitmap, mSendPicBitmapHL);
                }else{
                    this.mediaCamera.setSendPictureP(this.mNeedSendPic, mSendPicPath, mSendPicPathHL);
                }
            }
			// Debug path turned on by rtcCoreSetPublishAddr: fixed room id and slot plus preset
			// bandwidths, with the address from that call used directly.
			if (mIsClsTest) {
				mKrnsRid = "100";
				mKrnsSlot = 0;
				mInitAudioBW = 64;
				mInitVideoBW = 800;
				mMinVideoBW = 1200;
				mMaxVideoBW = 600;
			}
			else {
				mKrnsRid = SDKToolkit.getKrnsUid();
			}
			Log.e(TAG, "rid:" + mKrnsRid + " slot:" + mKrnsSlot);
			// Forced encode size and bitrate come from the URL; the bitrate is in units of 1024
			// bits per second, so 800 becomes 819200.
			if (mKrnsSlot >= 0) { // slot == 0 also force encode
				useForceEncParam = true;
				forceEncWidth = SDKToolkit.getTargetWidth();
				forceEncHeight = SDKToolkit.getTargetHeight();
				forceEncBitrate = SDKToolkit.getBitrate() * 1024;
				// A 192 by 256 target with no FM marks a multi-person room. A running preview is
				// torn down and SenseTimeImpl rebuilt with bits 1 and 8 when living beauty is
				// allowed. VIDEO_WIDTH becomes 480, and preview restarts one second later at a
				// 640x480 camera and 360x480 surface.
				if(mKrnsKnFM == 0 && 192 == forceEncWidth && 256 == forceEncHeight) {
					//no FM, mulit-people room
					Log.e(TAG, "go krons!!");
					if(isPreviewing) {
						stopPreview_gl();
						mCurrentState = State.StateNone;
						if (mediaCamera != null) {
							mediaCamera.finalRelease();
						}
						if (mSenseTime != null) {
							mSenseTime.release();
							mSenseTime = null;
						}
						SENSETIME_INIT_FLAG = 0;
						if (isSupportSTBeautyForLiving(mContext)) {

							mSenseTime = new SenseTimeImpl();
							FileUtils.copyFileIfNeed(mContext,"M_SenseME_Action_5.5.1.model");
							if(this.getSenseTimeHandler() != null) {
                                String path = FileUtils.getFilePath(mContext, "M_SenseME_Action_5.5.1.model");
                                this.getSenseTimeHandler().setTrackModelPath(path);
                            }
							SENSETIME_INIT_FLAG |= 1;
							SENSETIME_INIT_FLAG |= 8;
							mSenseTime.init(SENSETIME_INIT_FLAG);
							mediaCamera.setSenseTime(mSenseTime);
						}
					}
					this.VIDEO_WIDTH = 480;
					mediaCamera.setMutliMirror(true);
					// The restart is posted to the main thread; it sets StateRunning first so a
					// pending send can proceed from startPreview_gl.
					Handler handler = new Handler(Looper.getMainLooper());
					handler.postDelayed(new Runnable(){
						@Override
						public void run() {
							mCurrentState = State.StateRunning;
							startPreview_gl(640, 480, 360, 480);
						}
					}, 1000);
					Log.e(TAG, "Kronos multi-people room，Change camera size to 640*480.");
				}
			}
			// Audio-only room pushes (the flag, FM, or chorus with no preview) switch to 192 kbps
			// audio and set StateRunning so startSendInner proceeds without a camera. A preview
			// size of 0 becomes 720x1080 YV12, so setPreviewParams gets non-zero values.
			if (mKrnsUseAudioOnly || mKrnsKnFM != 0 || (mkrnsChorus != 0 && !mediaCamera.isPreviewStart())) {
				this.mAudioBitrate = 192000; // FM use high rate
				Log.e(TAG, "Kronos FM room.");
				mCurrentState = State.StateRunning;
				if (mPreviewWidth == 0) {
					mPreviewWidth = 720;
					mPreviewHeight = 1080;
					mPreviewFormat = ImageFormat.YV12;
				}
			}

			// Room already exists: start only if its address has arrived; otherwise return and let
			// streamInfoCallback start the send when it does.
			if (null != mKronosRoom) {
				Log.e(TAG, "mKronosRoom not null mKrnsIP:" + this.mKrnsIP);
				synchronized(this.mKrnsStartSyncObj) {
					if(this.mKrnsIP != null) {
						QualityAssurance.setStreamURL(true, mServerUrl, mServerUrl, this.mKrnsIP  + ":" + this.mKrnsPort + " ssrc:" + this.mKrnsRssrc, false);
						this.startSendInner(mServerUrl);
					}
					return;
				}
			} else {
				// No room yet: create one and ask for its address; streamInfoCallback receives it
				// later. The debug path already holds an address and starts at once.
				if(mIsClsTest == false) {
					this.KronosStartSendGet();
				}
				else {
					this.startSendInner(this.mServerUrl);
				}
			}
		} else {
			audioRecordChannel = 2;
			mLinkMode = 0;
			AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    		String sampleRateStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
    		int sampleRate = Integer.parseInt(sampleRateStr);
    		String framesPerBuffer = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
    		int frame = Integer.parseInt(framesPerBuffer);
    		Log.e(TAG, "get sampleRate:" + sampleRate + " framesPerBuffer:" + framesPerBuffer);
    		
    		if (frame == 0) {
    			frame = 256;
    		}
			bufFrames = frame;

			useForceEncParam = true;
			forceEncWidth = SDKToolkit.getTargetWidth();
			forceEncHeight = SDKToolkit.getTargetHeight();

			audioRecordSampleRate = SDKToolkit.getAudioRate();
			audioRecordChannel = SDKToolkit.getAudioChannel();
			audioRecordFramesPerBuf = bufFrames;
			mAudioBitrate = 64000;
			mUseAecMode = isForceUseJavaRecord?1:0;
			int encodeType = SDKToolkit.getAACType();
			mAudioBitrate = SDKToolkit.getAACBitrate();
			// For audio-only links, URL AAC types 1 and 2 use audio encode type 0; any other type
			// uses 1.
			if(mLinkUseAudioOnly) {
				if(encodeType == 1 
						|| encodeType == 2) {
					audioEncodeType = 0;
				}
				else {
					audioEncodeType = 1;
				}
				mAudioBitrate = mAudioBitrate;
			}
			mLinkType = TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP;
			isOldPush = true;

			VideoSender.beginQualityAssurance();
			// The fast-server flag comes from the URL when it parses, else from the caller, and
			// startSendInner passes this value to setServerUrl. After the start it is read again
			// with a fallback of false, and later restarts from events 3 or 104 use that value.
			if (SDKToolkit.setParseUrl(strUrl)) {
				mDetectFastServer = SDKToolkit.getNeedOptimize();
				Log.e(TAG, "url getNeedOptimize:" + mDetectFastServer);
			}
			else {
				mDetectFastServer = isDetectFastServer;
			}
			if (null != mKronosRoom) {
				Log.e(TAG, "send cdn unInitRoomManager");
				mKronosRoom.unInitRoomManager();
				mKronosRoom.release();
				mKronosRoom = null;
				mKrnsIP = null;
			}
            rtmpAliveTimestamp = System.currentTimeMillis();
			this.startSendInner(strUrl);
			if (SDKToolkit.setParseUrl(strUrl)) {
				mDetectFastServer = SDKToolkit.getNeedOptimize();
				Log.e(TAG, "url getNeedOptimize:" + mDetectFastServer);
			}
			else {
				mDetectFastServer = false;
			}
		}
    }
	/**
	 * Builds and starts the senders. It marks the start pending when video needs a camera that
	 * does not exist yet, and returns unless the state is StateRunning. Order: create senders, set
	 * link and audio options, choose the encode size, hand the video sender to MediaCamera, set
	 * preview and bitrate, then start video; audio starts later on event 2.
	 */
	private void startSendInner(String strUrl) {
		if(mServerUrl != strUrl) {
			mServerUrl = strUrl;
		}
		if(mLinkUseAudioOnly == false && mKrnsUseAudioOnly == false && mediaCamera.getCamera() == null && mKrnsKnFM == 0 && mkrnsChorus == 0 ) {
			pendingStartInPreview = true;
			return;
		}
		Log.e(TAG, "startSendInner mCurrentState:" + mCurrentState);
		if(mCurrentState != State.StateRunning) {
			Log.e(TAG, "startsendinner state not right return");
			// For RTMP a missing camera also marks the start pending, so the next startPreview_gl
			// retries it.
			if(mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP) {
				if(mediaCamera.getCamera() == null)
					pendingStartInPreview = true;
			}
			return;
		}
		Log.e(TAG, "startSendInner mCurrentState:" + mCurrentState);
		if(mCurrentState != State.StateRunning)  {
			Log.e(TAG, "startsendinner state not right return");
			return;
		}
		// Fresh sender objects on every start; stopSendInner is where the previous ones are
		// released and set to null.
		mAudioSender = new AudioSender(VideoEngine.getInst());
		mVideoSender = new VideoSender();

		// Room pushes pass VAD, the link, and the room address when one is known.
		if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeQtt) {
			mAudioSender.enableVAD(this.enableVAD);
			mAudioSender.setSendLink(mLinkMode);
			Log.e(TAG,"mKrnsIP:"+mKrnsIP + "mKrnsFecLevel:" + mKrnsFecLevel);
			if (mKrnsIP != null) {
				mVideoSender.setKronosInfo(mKrnsIP, mKrnsPort, mKrnsLssrc, mKrnsRssrc, mKrnsFecLevel);
			}
		}

		boolean enabe =   SDKToolkit.getClsSecondOpenEnable();
		if (enabe) {
			Log.e(TAG, "ClsSecondOpenEnable " + enabe);
			mVideoSender.enableClsSecondOpen();
		}

        mAudioSender.setEncodeType(this.audioEncodeType);
		mAudioSender.setCaptureAudioLevel(mCapLevel);
		mAudioSender.setAudioMute(this.isAudioMute);
		// Gives the video sender the audio sender's native context, so audio must be created
		// first.
		mVideoSender.setNativeAudioCtx(mAudioSender.getmNativeContext());
		mVideoSender.setLinkType(mLinkType.ordinal());
		// URL frame rate and GOP apply only when the URL gives a positive fps.
		if(SDKToolkit.getFps() > 0)
			mVideoSender.setFrameRate(SDKToolkit.getFps(),SDKToolkit.getGop());
		mAudioSender.setAecType(useAecType, aecDelayMs);
		// http URLs switch to audio link 1 and set capture parameters now; for other URLs those
		// parameters are set when event 2 arrives.
		if (mServerUrl.startsWith("http://")) {
			mLinkMode = 1;
			mAudioSender.setSendLink(mLinkMode);
			Log.e(TAG,"audioRecordChannel:" + this.audioRecordChannel + " audioRecordSampleRate:" + this.audioRecordSampleRate);
			mAudioSender.setAudioParams(16,audioRecordChannel,audioRecordSampleRate, audioRecordFramesPerBuf);
		}
		// An HD level applies only when the preview is over 1024 wide and over 576 high. Example:
		// a 1280x720 preview with level 2 encodes at 576x1024; a 960x540 preview stays at level 0.
		int bHDLevel = AdaptConfigMgr.getInstance().SupportHDLevel();
		if (bHDLevel > 0 && mPreviewWidth > HD_VIDEO_HEIGHT2 && mPreviewHeight > HD_VIDEO_WIDTH2) {
			this.applyDefaultSize(bHDLevel);
			this.getDefaultBitrate(bHDLevel);
		} else {
			this.applyDefaultSize(0);
			this.getDefaultBitrate(0);
		}
		// An enabled entry in the device encode table overrides size, frame rate, I-frame interval
		// and estimator range.
		if (ApplyForceVideoParam()) {
			mVideoSender.setFrameRate(mForceEncFps, mForceIIntervalSec);
			mVideoSender.setBweControlParm(mForceBweInitBitRate, mForceBweMinBitRate, mForceBweMaxBitRate);
		}
		// The preview is landscape and the target portrait, so width is compared with the target
		// height. Example: preview 1280x720 with target 368x640 passes (1280 > 640, 720 > 368); a
		// 640x480 preview fails, and the earlier size stays.
		if (useForceEncParam) {
			if (mPreviewWidth > forceEncHeight
					&& mPreviewHeight > forceEncWidth) {
				dstWidth = forceEncWidth;
				dstHeight = forceEncHeight;
			}
		}
		Log.e(TAG, "dstWidth:" + this.dstWidth + " dstHeight:" + this.dstHeight);
		this.mediaCamera.setUseYYTextureId(mUseYYTextureId == 1);
		if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP ||
				mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeQtt) {
			if(!mKrnsUseAudioOnly)
				mediaCamera.setVideoSender(mVideoSender, mLinkType);

		}
		else {
			mediaCamera.setVideoSender(null, mLinkType);
		}
		// Sensor orientation sets the facing given to the sender: 90 degrees maps to 0, 270 to 1,
		// anything else keeps mCameraFacing.
		int cameraFacing = mCameraFacing;

		if(mKrnsUseAudioOnly == false) {
			// The shader encodes at the chosen target size; audio-only room pushes leave it
			// untouched.
			mediaCamera.mCameraShader.encodeWidth = dstWidth;
			mediaCamera.mCameraShader.encodeHeight = dstHeight;
			if (mediaCamera.getCamera_info_degree() == 90) {
				cameraFacing = 0;
			} else if (mediaCamera.getCamera_info_degree() == 270) {
				cameraFacing = 1;
			}
		}
		this.updateNetworkClass();
		mVideoSender.setInitBandWitdh(mInitAudioBW, mInitVideoBW, mMinVideoBW, mMaxVideoBW);
		Log.e(TAG,"mPreviewWidth:"+mPreviewWidth + " mPreviewHeight:" + mPreviewHeight);
		mVideoSender.setPreviewParams(mPreviewWidth, mPreviewHeight, dstWidth, dstHeight,
				mPreviewFormat, cameraFacing, screenCapLevel, mEnableHd, mLinkUseAudioOnly);
		mVideoSender.setBitrate(SDKToolkit.getBitrate() * 1024, SDKToolkit.getProfile());
		if (strUrl.startsWith(RTC_PROTOCOL)) {
			// RTC pushes derive the estimator range from mPkBitrate. For example, 1000 gives init
			// 1000, min 600 and max 1200. When mPkBitrate is 0 the range is derived from an init
			// value of 800.
			int bwe = this.mPkBitrate == 0 ? 800 : mPkBitrate;
			mVideoSender.setBweControlParm(bwe, bwe - 400, bwe + 200);
		}
		// Sender events come back through onVideoEvent, which moves StatePreparing to
		// StateSending.
		mVideoSender.setEventListener(this);
		mVideoSender.setServerUrl(strUrl, mDetectFastServer);
		mVideoSender.setOptInfo("", "", false);
    	// Stays Preparing until event 2 reports the network ready.
    	mCurrentState = State.StatePreparing;
		mVideoSender.startSend(this.enableBWE);
		H264Encoder encoder = (H264Encoder)mVideoSender.getHWEncoder();
		if (null != encoder) {
			encoder.setRecordMP4(false);
		}
		// FM rooms have no camera frames, so a timer feeds placeholder H.264 data.
		if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeQtt) {
			if (mKrnsKnFM != 0) {
				this.startFakeSendData();
			}
		}
	}

	/**
	 * Same teardown as stopSend, but listeners are never notified.
	 */
	public synchronized void stopSendNotCallBack() {

		Log.e(TAG, "stopSend call");
		this.stopDetectPhoneset();
		if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeQtt) {
			this.pendingStartInPreview = false;
			stopSendInner();
			VideoSender.submitQualityInfo(true);
            rtmpAliveTimestamp = System.currentTimeMillis();
            AudioRecorder.finalRelease();
		}
		else {
			stopSendInner();
			if(mLinkType != TurboEnumerates.TurboLinkType.TurboLinkTypeVideoAnchor && mLinkType != TurboEnumerates.TurboLinkType.TurboLinkTypeVideoGuest) {
				VideoSender.submitQualityInfo(true);
			}
			rtmpAliveTimestamp = System.currentTimeMillis();
		}
	}
	/**
	 * Stops the push. Room pushes also cancel a pending start, submit quality data, finalise the
	 * recorder and send event 33032 with the URL to every listener; other links submit quality
	 * data except VideoAnchor and VideoGuest links.
	 */
	public synchronized void stopSend() {
		Log.e(TAG, "stopSend call");
		this.stopDetectPhoneset();
        if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeQtt) {
            this.pendingStartInPreview = false;
			stopSendInner();
			VideoSender.submitQualityInfo(true);
            rtmpAliveTimestamp = System.currentTimeMillis();
            AudioRecorder.finalRelease();
            Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
            HashMap<String, String> extMessage = new HashMap<String, String>();
            extMessage.put("url", mServerUrl);
            extMessage.put("isTurboRtc", "1");
            while (it.hasNext()) {
                VideoEvent.EventListener candidate = it.next();
                candidate.onVideoEvent(33032, extMessage);
            }
        }
        else {
			stopSendInner();
            if(mLinkType != TurboEnumerates.TurboLinkType.TurboLinkTypeVideoAnchor && mLinkType != TurboEnumerates.TurboLinkType.TurboLinkTypeVideoGuest) {
                VideoSender.submitQualityInfo(true);
            }
            rtmpAliveTimestamp = System.currentTimeMillis();
        }
    }

	/**
	 * The flag is inverted: false does the full stop with recorder release and event 33032, true
	 * stops quietly but still submits quality data.
	 */
	public synchronized void stopSend(boolean notCallBack) {
		Log.e(TAG, "stopSend call");
		this.stopDetectPhoneset();
		if (!notCallBack) {
			this.pendingStartInPreview = false;
			stopSendInner();
			VideoSender.submitQualityInfo(true);
			rtmpAliveTimestamp = System.currentTimeMillis();
			AudioRecorder.finalRelease();
			Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
			HashMap<String, String> extMessage = new HashMap<String, String>();
			extMessage.put("url", mServerUrl);
			extMessage.put("isTurboRtc", "1");
			while (it.hasNext()) {
				VideoEvent.EventListener candidate = it.next();
				candidate.onVideoEvent(33032, extMessage);
			}
		}
		else {
			stopSendInner();
			VideoSender.submitQualityInfo(true);
			rtmpAliveTimestamp = System.currentTimeMillis();
		}
	}
	/**
	 * Common teardown. If a send was running it saves the music path, position and elapsed time so
	 * event 2 of the next start can resume the music. The camera is detached, the video sender
	 * stopped, the audio sender released, then the video sender released; the state returns to
	 * StateRunning so a restart is allowed.
	 */
	private void stopSendInner(){
		isConnected = false;
		if (mCurrentState == State.StateSending
				&& this.mAudioSender != null) {
			mMusicPath = mAudioSender.getMusicPath();
			mMusicPos = mAudioSender.getMusicPos();
			mLastMusicTime = getMusicTime();
			stopMusic();
			mAudioSender.stopSend();
		}
		if(mediaCamera != null) {
			// RTMP detaches with a null link type; other links keep theirs so MediaCamera knows
			// the current mode.
			if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP) {
				mediaCamera.setVideoSender(null, null);
			} else {
				mediaCamera.setVideoSender(null, mLinkType);
			}
		}
		if (mVideoSender != null) {
			Log.e(TAG,"stopSend video");
			mVideoSender.stopSend();
		}

		if(mAudioSender != null) {
			Log.e(TAG,"stopSend audio");
			mAudioSender.release();
			mAudioSender = null;
		}
        if(mVideoSender != null) {
			// Placeholder H.264 data is stopped for audio-only pushes or whenever its timer
			// exists.
			if (mKrnsUseAudioOnly || taskSenderH264 != null) {
				stopFakeSendData();
			}
            mVideoSender.release();
            mVideoSender = null;
			mKrnsUseAudioOnly = false;
        }

		Log.e(TAG,"stopSend call end");
    	mCurrentState = State.StateRunning;
	}

    /**
     * True from startSendInner until stopSendInner, covering both Preparing and Sending.
     */
    public boolean isSending() {
        return mVideoSender != null ;
    }

	/**
	 * Level must be 0, 1 or 2; any other index throws. The level is also reported to
	 * QualityAssurance.
	 */
	private void applyDefaultSize(int level) {
		// level 0: VIDEO_WIDTH*VIDEO_HEIGHT, 1: 448*800, 2: 576*1024
		int[] widths = {VIDEO_WIDTH, HD_VIDEO_WIDTH, HD_VIDEO_WIDTH2};
		int[] heights = {VIDEO_HEIGHT, HD_VIDEO_HEIGHT, HD_VIDEO_HEIGHT2};
		dstWidth = widths[level];
		dstHeight = heights[level];
		QualityAssurance.setPushResolutionLevel(level);
	}

	/**
	 * Bitrate per level in bits per second; level 0 without hardware encode drops to 1024 * 800 =
	 * 819200.
	 */
	private int getDefaultBitrate(int level) {
		int videoBitrate = 1024 * 1000;
		int rates[] = {1024000, 1444800,1536000};
		videoBitrate = rates[0];
		videoBitrate = rates[level];

		if (level == 0 && !AdaptConfigMgr.getInstance().SupportHardcode()) {
			videoBitrate = 1024 * 800;
		}
		return videoBitrate;
	}

	/**
	 * Looks up the device encode table; only the show entry is applied, and if it is missing or
	 * disabled nothing is overridden. Whenever either entry exists the method reports resolution
	 * level 2 to QualityAssurance, even when nothing was applied.
	 */
	private boolean ApplyForceVideoParam() {
		resetForceEncParam();
		VideoEncParams videoEncParamShow = AdaptConfigMgr.getInstance().getVideoEncParam(Keys.ENC_PARAM_TYPE_.ENC_PARAM_TYPE_SHOW) ;
		VideoEncParams videoEncParamShortVideo = AdaptConfigMgr.getInstance().getVideoEncParam(Keys.ENC_PARAM_TYPE_.ENC_PARAM_TYPE_SHORT_VIDEO) ; // not support ENC_PARAM_TYPE_SHORT_VIDEO for now
		boolean hasForceEnc = false;
		if (null == videoEncParamShow && null == videoEncParamShortVideo) {
			return hasForceEnc;
		}

		if (null != videoEncParamShow && !videoEncParamShow.getEnableStatus()) {
			videoEncParamShow = null;
		}
		VideoEncParams videoEncParam = videoEncParamShow;
		if (null != videoEncParam) {
			dstWidth = videoEncParam.mWidth;
			dstHeight = videoEncParam.mHeight;
			mForceEncFps = videoEncParam.mFps;
			mForceBitrateBps = videoEncParam.getBitrate();
			mForceIIntervalSec = videoEncParam.mIIntervalSec;
			mForceBweInitBitRate = videoEncParam.mBweInitBitRate;
			mForceBweMinBitRate = videoEncParam.mBweMinBitRate;
			mForceBweMaxBitRate = videoEncParam.mBweMaxBitRate;

			mUserForceHwEncParam = true;
			hasForceEnc = true;
		}
		QualityAssurance.setPushResolutionLevel(2);
		return hasForceEnc;
	}

	public void setKrnsUseAudioOnly(boolean en) {
		this.mKrnsUseAudioOnly = en;
	}

	/**
	 * Returns -100 when no video sender exists; the last argument separates caller messages (true)
	 * from SDK-internal ones (false).
	 */
	private synchronized int sendSeiExtMsg(String key, String value) {
		int ret = -100;
		if (null != mVideoSender) {
			Log.e(TAG, "Send SEI msg type: " + key + " msg: " + value);
			ret = mVideoSender.sendSeiExtMsg(key, value, true);
		}
		return ret;
	}
	private synchronized int sendSDKInnerSeiExtMsg(String key, String value) {
		int ret = -100;
		if (null != mVideoSender) {
			Log.e(TAG, "Send SDK Inner SEI msg type: " + key + " msg: " + value);
			ret = mVideoSender.sendSeiExtMsg(key, value, false);
		}
		return ret;
	}
	/**
	 * Lighter than finalRelease: ends the room manager and drops listeners, but leaves camera,
	 * senders and the room object in place.
	 */
	public void release() {
		Log.e(TAG, "VideoManager.release");

		if(mKronosRoom != null) {
			mKronosRoom.unInitRoomManager();
		}
		mEventListenList.clear();
	}
	
	/**
	 * Only PreviewCallback consumes this request, on the direct Camera path.
	 */
	public void captureImage(CaptureImageDoneListener listener, boolean full) {
		mImageListener = listener;
		mCaptureOneImage = true;
		mFullImage = full;
	}

	public void captureAlphaImage(MediaCamera.CaptureAlphaBitmapDoneListener listener) {
		if(mediaCamera != null) {
			mediaCamera.captureAlphaImage(listener);
		}
	}

	// add for capture image GLDrawer
	public void captureImage(String pic, MediaCamera.CaptureAlphaBitmapDoneListener listener) {
		if(mediaCamera != null) {
			mediaCamera.setPicPath(pic, listener);
		}
	}
	@Override
	public void onVideoEvent(int eventCode) {
		Log.e(TAG, "[VideoSender] event code:" + eventCode);
		SDKToolkit.sdkLogString(Log.DEBUG,"[VideoSender] event code:" + eventCode);
		switch (eventCode) {
			case 120: {  // TCP接管
				Log.e(TAG, "VideoManager TURBO_RTC_CHANEG_TCP_MODE");
				break;
			}
			case 112: {
				Log.e(TAG, "VideoManager send key frame :  " + mKrnsRssrc);
				break;
			}
			case 110: {
				Log.e(TAG, "VideoManager Redispatch with ssrc :  " + mKrnsRssrc);
				// Stops the push and asks the room to redispatch; the new address comes back
				// through streamInfoCallback, which restarts the send.
				stopSendInner();
				mKronosRoom.kronosRedispatch(true, mKrnsRssrc);
				break;
			}
			case 115: {
				if(mKrnsRssrc == mCurruntSSrc) {
					Log.e(TAG, "the same room ignore");
					return;
				}
				mCurruntSSrc = mKrnsRssrc;
				break;
			}
			case 113: {
				// send statistics, delivered only with the extra message
				HashMap<String, String> extMessage = new HashMap<String, String>();
				extMessage.put("turbo_video_fps", String.valueOf(QualityAssurance.getCaptureFrameRate()));
				extMessage.put("turbo_video_bitrate", String.valueOf(QualityAssurance.getSendVideoBitrate()));
				extMessage.put("turbo_audio_bitrate", String.valueOf(QualityAssurance.getSendAudioBitrate()));
				Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
				while (it.hasNext()) {
					VideoEvent.EventListener candidate = it.next();
					candidate.onVideoEvent(113, extMessage);
				}
				return;
			}
			// Sender reset: in any active state the push is rebuilt on the same URL, except on PK
			// links. 104 is handled silently, while 3 is also forwarded.
			case 3:
			case 104: {
				synchronized(this) {
					if (mCurrentState == State.StatePreparing
							|| mCurrentState == State.StateSending
							|| mCurrentState == State.StateRunning) {
						Log.e(TAG, "RESET_SENDER:" + eventCode);
						if (mLinkType != TurboEnumerates.TurboLinkType.TurboLinkTypeVideoPK) { //use rejoin for pk
							stopSendInner();
							startSendInner(mServerUrl);
						}
						Log.e(TAG, "+++++++++++++++++RESET_SENDER++++++++");
					}
				}
				if (eventCode != 3) {
					return;
				}
				break;
			}
			// Network ready; acts only from StatePreparing. Audio capture starts with the stored
			// format, then music resumes: a held request from playMusic wins and plays from 0,
			// otherwise the track saved by stopSendInner resumes at its position.
			case 2:
				synchronized(this) {
					Log.e(TAG, "NETWORK_PREPARED mMusicPos:" + mMusicPos);
					if (mCurrentState == State.StatePreparing) {
						H264Encoder encoder = (H264Encoder)mVideoSender.
								getHWEncoder();
						if (null != encoder) {
							encoder.setRecordMP4(false);
						}
						Log.e(TAG,"audioRecordChannel:" + this.audioRecordChannel + " audioRecordSampleRate:" + this.audioRecordSampleRate);
						mAudioSender.setAudioParams(16, audioRecordChannel, audioRecordSampleRate, audioRecordFramesPerBuf);
						mAudioSender.setEnableSpeechEngine(isSpeechEngine);
						mAudioSender.setEnableDrc(isDrcEnable);
						// Starts capture with the AEC mode and bitrate chosen in startSend or
						// enableLinkMode.
						mAudioSender.startSend(2, mUseAecMode, mAudioBitrate);
						// Re-evaluates the AEC type from headset state now that the audio sender
						// exists.
						enableVoiceEcho();
						if (mPendingMusic != null) {
							mLastMusicTime = 0;
							mAudioSender.playMusic(mPendingMusic, 0);
							mPendingMusic = null;
							mMusicPath = null;
							mMusicPos = 0;
						}
						else if (mMusicPath != null && 0 <= mMusicPos) {
							mAudioSender.playMusic(mMusicPath, mMusicPos);
							mMusicPath = null;
							mMusicPos = 0;
						}
						mCurrentState = State.StateSending;
						isConnected = true;
					}
				}
				break;
			case 14:
				if (mediaCamera != null) {
					mediaCamera.initGL_notuse();
				}

			case 4096: {
				Log.e(TAG, "RTMP_STREAM_KEEP_ALIVE go");
                rtmpAliveTimestamp = System.currentTimeMillis();
				break;
			}
			default:
				break;
		}
		
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		while (it.hasNext()) {
			VideoEvent.EventListener candidate = it.next();
			candidate.onVideoEvent(eventCode);
		}
	}

	@Override
	public void onVideoEvent(int event,int costtime) {
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("turbo_connect_costtime", costtime + "");
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		while (it.hasNext()) {
			VideoEvent.EventListener candidate = it.next();
			candidate.onVideoEvent(event, extMessage);
		}
	}

	@Override
	public void onVideoEvent(int warning, HashMap<String, String> message) {
		if (warning == 8194
				|| warning == 8448) {
			Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
			while (it.hasNext()) {
				VideoEvent.EventListener candidate = it.next();
				candidate.onVideoEvent(warning, message);
			}
		}
	}

	/**
	 * Map keys act as a set, so adding the same listener again does not duplicate callbacks.
	 */
	public void addEventListener(VideoEvent.EventListener listenter) {
		mEventListenList.put(listenter, 0);
		log("addEventListener : " + listenter);
	}
	public void removeEventListener(VideoEvent.EventListener listener) {
		mEventListenList.remove(listener);
		log("removeEventListener : " + listener);
	}
	
	/**
	 * These zoom helpers work on mCamera, which only initCamera assigns; while it is null they
	 * report no zoom support and zoom 1, and setting does nothing.
	 */
	public boolean supportZoom() {
		if( mCamera != null && mCamera.getParameters().isZoomSupported() )
		    return true;
		else
			return false;
	}

	/**
	 * Falls back to 1 on any camera error.
	 */
	private int getMaxZoom() {
		int mid = 1;
		if (mCamera != null) {
			try {
				mid = mCamera.getParameters().getMaxZoom();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mid;
	}

	private int getCurZoom() {
		int cz = 1;
		if (mCamera != null) {
			try {
				cz = mCamera.getParameters().getZoom();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cz;
	}

	/**
	 * Parameters are read, changed and written back; errors are printed and ignored.
	 */
	private void setCurZoom(int wt) {
        if (mCamera != null) {
            try {
            	Camera.Parameters params = mCamera.getParameters();
            	params.setZoom(wt);
            	mCamera.setParameters(params);
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
	}
	
	public void initZoom(View view, int w, int h) {
		mediaCamera.initZoom(view, w, h);
	}
	
	/**
	 * Clamps each side to -1000..1000 without moving the others, so rectangles near an edge
	 * shrink. Example: a tap at cx 950 gives right 1050, clamped to 1000.
	 */
	void limitRect(Rect rect) {
		if (rect.left < -CAMERA_WIDTH / 2) {
			rect.left = -CAMERA_WIDTH / 2;
		}
		if (rect.top < -CAMERA_HEIGHT / 2) {
			rect.top = -CAMERA_HEIGHT / 2;
		}
		if (CAMERA_WIDTH / 2 < rect.right) {
			rect.right = CAMERA_WIDTH / 2;
		}
		if (CAMERA_HEIGHT / 2 < rect.bottom) {
			rect.bottom = CAMERA_HEIGHT / 2;
		}
	}

	void dumpRect(Rect rect) {
		Log.i(TAG, "rect left: " + rect.left);
		Log.i(TAG, "rect top: " + rect.top);
		Log.i(TAG, "rect right: " + rect.right);
		Log.i(TAG, "rect bottom: " + rect.bottom);
	}
	
    /**
     * Maps a view x onto the -1000..1000 grid. Example: width 1080 and x 540 give 540 * 2000 /
     * 1080 - 1000 = 0; x 0 gives -1000.
     */
    public int viewXToCameraX(float vx, int width) {
        return (int)(vx * CAMERA_WIDTH / width) - CAMERA_WIDTH / 2;
    }
    
    /**
     * Same mapping for y, scaled by mViewHeight. Example: mViewHeight 1920 and y 480 give 500 -
     * 1000 = -500.
     */
    public int viewYToCameraY(float vy, int height) {
    	return (int)(vy * CAMERA_HEIGHT / mViewHeight) - CAMERA_HEIGHT / 2;
    }
    
	/**
	 * Acts only when the camera reports at least one focus area. Pending autofocus is cancelled,
	 * one area of weight 1000 is set around the point in auto focus mode, and autofocus starts;
	 * parameter errors are printed and ignored.
	 */
	public void focusByCameraPoint(int cx, int cy) {
		if (null == mCamera) {
			return;
		}
		
		Camera.Parameters parameters = mCamera.getParameters();
		if (0 < parameters.getMaxNumFocusAreas()) {
			mCamera.cancelAutoFocus();

			List<Camera.Area> focusList = new ArrayList<Camera.Area>();
			Rect rect = new Rect(cx - FOCUS_RADIUS, cy - FOCUS_RADIUS,
					cx + FOCUS_RADIUS, cy + FOCUS_RADIUS);
			limitRect(rect);
			Camera.Area freeFocusArea = new Camera.Area(rect, 1000);
			focusList.add(freeFocusArea);

			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			parameters.setFocusAreas(focusList);

			try {
				mCamera.setParameters(parameters);
				mCamera.autoFocus(mFocusCB);
			} catch (Exception e) {
				e.printStackTrace();
			}

			dumpRect(rect);
		}
	}

	Camera.AutoFocusCallback mFocusCB = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
		}
	};
	/**
	 * Deletes only regular files; directories and missing paths return false.
	 */
	public boolean deleteFile(String fileName) {
		File file = new File(fileName);
		if (file.isFile() && file.exists()) {
			return file.delete();
		} else
			return false;
	}
	/**
	 * Turns on range recording, after which stopMusic pushes positions and playMusic resumes from
	 * them.
	 */
	public void SetRecordRangeVideo() {
		this.isSurportRangeVideo = true;
	}

	/**
	 * The two stacks are popped independently, each only when non-empty.
	 */
	public void deleteLastVideo() {
		if (!this.mVideoRange.isEmpty()) {
			deleteFile(mVideoRange.pop());
		}
		if (!this.mAudioRange.isEmpty()) {
			mAudioRange.pop();
		}
	}
	private String mMusicPath;
	private String mPendingMusic;
	private long mMusicPos;
	private int mLastMusicTime;
	public void playMusic(String path) {
		playMusic(path, 0);
	}
	/**
	 * When not yet sending, and not an FM room or a chorus push without preview, the path is held
	 * and event 2 plays it from 0, so timems is dropped. Otherwise it plays now, from the top
	 * saved range position when range recording has one, else from timems. With no audio sender
	 * nothing is kept.
	 */
	public void playMusic(String path, long timems) {
		// A new request always replaces any held one.
		mPendingMusic = null;

		if (this.mAudioSender != null) {
			// not connected yet: keep it and play when the network is prepared
			if (mKrnsKnFM == 0 && (mkrnsChorus == 0 || mediaCamera.isPreviewStart())
					&& mCurrentState != State.StateSending) {
				mPendingMusic = path;
			} else {
				mLastMusicTime = 0;
				if (!mAudioRange.isEmpty() && isSurportRangeVideo == true) {
					mAudioSender.playMusic(path, mAudioRange.peek());
				} else {
					mMusicPos = timems;
					mAudioSender.playMusic(path, timems);
				}
			}
		}
	}
	public String getCurrentMusic(){
		if (this.mAudioSender != null) {
			return this.mAudioSender.getMusicPath();

		}
		return null;
	}
	/**
	 * With range recording on, the position is pushed before stopping so the next playMusic
	 * resumes there.
	 */
	public void stopMusic() {
		if (this.mAudioSender != null) {
			if(isSurportRangeVideo == true)
				mAudioRange.push(mAudioSender.getMusicPos());
			mAudioSender.stopMusic();
		}
	}

	//get current music play time
	public int getMusicTime() {
		int time = 0;
		if (this.mAudioSender != null) {
			time = this.mAudioSender.getMusicTime() + mLastMusicTime;
		}
		return time;
	}

	/**
	 * Enable and disable echo cancellation.
	 */
	public void setAECEnable(boolean require) {
		if(mAudioSender != null) {
			mAudioSender.setAECEnable(require);
		}
	}
	public void setEnableSpeechEngine(boolean enable) {
		if(mAudioSender != null) {
			mAudioSender.setEnableSpeechEngine
					(enable);
		}
	}
	public void setEnableDrc(boolean enable) {
		if(mAudioSender != null) {
			mAudioSender.setEnableDrc(enable);
		}
	}

	/**
	 * Reads the close_communication_mode flag from the cached config. The "Null" default is not
	 * valid JSON, so with no cached config, or a missing key, the JSONException path returns false
	 * and startFakeSendData enters communication mode.
	 */
	public static boolean shutdownCommunicationMode(Context context) {
		boolean flag = false;
		SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_CACHE, Context.MODE_PRIVATE);
		String extra = sharedPreferences.getString(KEY_SDK_JSON_PARAM_STRING, "Null");
		try {
			JSONObject jsonObject = new JSONObject(extra);
			JSONObject encParamTable = jsonObject.getJSONObject(KEY_SDK_EXT_JSON_LEV_1_VIDEO_ENC_PARAM_TABLE_JSON);
			if ( encParamTable.getInt(KEY_SDK_CLOSE_COMMUNICATION_MODE) == 1) {
				flag = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	public int getPreviewWidth() {
		return mPreviewWidth;
	}

	public int getPreviewHeight() {
		return mPreviewHeight;
	}

	public void setNewSurface(Surface surface) {
		if (mediaCamera != null) {
			this.mediaCamera.setNewSurface(surface);
		}
	}

	/**
	 * Full teardown in order: stop the push (room-link listeners get the stop event before they
	 * are cleared), stop preview, clear placeholder pictures, and release camera, SenseTimeImpl,
	 * room and headset detector. It then clears listeners, the room address and the recorder, and
	 * drops the singleton so getInstance builds a new engine.
	 */
	public void finalRelease() {
		stopSend();
		stopPreview();

		if (mediaCamera != null) {
			mediaCamera.setSendPictureP(false, null, null);
			mediaCamera.setSendPictureB(false,null,null);
			mediaCamera.finalRelease();
		}
		if (mSenseTime != null) {
			mSenseTime.release();
			mSenseTime = null;
			isUseSenseTime = false;
		}
		if(mKronosRoom != null) {
			Log.e(TAG, "mKronosRoom unInitRoomManager");
			mKronosRoom.unInitRoomManager();
			mKronosRoom.release();
			mKronosRoom = null;
		}
		if(headsetDetector != null) {
			headsetDetector.release(mContext);
			headsetDetector = null;
		}
		if(mEventListenList!=null && mEventListenList.size()>0) {
			mEventListenList.clear();
		}
        mKrnsIP = null;
		AudioRecorder.finalRelease();
		s_instance = null;
		Log.e(TAG,"finalRelease over");
		log("finalRelease");
	}
	/**
	 * The size comes from CameraOpen's static state; the result is null only when no MediaCamera
	 * exists.
	 */
	public int[] getPreviewWH(int mode) {
		if (this.mediaCamera != null) {
			return CameraOpen.getPreviewWidthAndHeight(mode);
		} else
			return null;
	}
	// cap fps
	public int getCurCaptureFPS() {
		int result = QualityAssurance.getCaptureFrameRate();
		Log.e(TAG,"cap FPS:"+result);
		return result;
	}
	//network quality
	public enum TurboNetworkQuality{
		TURBO_NETWORK_QUALITY_UNKNOW,
		TURBO_NETWORK_QUALITY_EXCELLENT,
		TURBO_NETWORK_QUALITY_GOOD,
		TURBO_NETWORK_QUALITY_POOR
	}
	/**
	 * Room or RTMP pushes use the sender's change value while connected: 0 or below is excellent,
	 * 1 to 19 good, 20 or more poor. Before connecting they fall back to the Agora value and stay
	 * unknown unless it is 1 or 2. Agora links map 1 to excellent, 2 to good, anything else to
	 * poor.
	 */
	public TurboNetworkQuality getNetWorkQuality(){
		TurboNetworkQuality rst = TurboNetworkQuality.TURBO_NETWORK_QUALITY_UNKNOW;
		if(mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP || this.getTurboRtcType() || (mServerUrl != null && mServerUrl.contains(RTC_PROTOCOL)))  { // turbo
			if (this.mVideoSender != null && this.isConnected) {
				int tempRst = this.mVideoSender.getNetWorkChangeValue();
				Log.e(TAG, "TurboNetworkQuality " + tempRst);
				if (tempRst <= 0) {
					rst = TurboNetworkQuality.TURBO_NETWORK_QUALITY_EXCELLENT;
				} else if (tempRst > 0 && tempRst < 20) {
					rst = TurboNetworkQuality.TURBO_NETWORK_QUALITY_GOOD;
				} else
					rst = TurboNetworkQuality.TURBO_NETWORK_QUALITY_POOR;
			} else if(this.agoraPushQuality == 1) {
				rst = TurboNetworkQuality.TURBO_NETWORK_QUALITY_EXCELLENT;
			} else if (this.agoraPushQuality == 2) {
				rst = TurboNetworkQuality.TURBO_NETWORK_QUALITY_GOOD;
			}

		}
		else { // agora
			if( this.agoraPushQuality == 1) {
				rst = TurboNetworkQuality.TURBO_NETWORK_QUALITY_EXCELLENT;
			}
			else if( this.agoraPushQuality == 2) {
				rst = TurboNetworkQuality.TURBO_NETWORK_QUALITY_GOOD;
			}
			else
				rst = TurboNetworkQuality.TURBO_NETWORK_QUALITY_POOR;
		}
		return rst;
	}
	/**
	 * Returns 0 while no video sender exists.
	 */
	public int getNetWorkChangeValue(){
		int nwv = 0;
		if(this.mVideoSender != null)
		{
			nwv = this.mVideoSender.getNetWorkChangeValue();
		}
		return nwv;
	}
	public void enableDSPMode(boolean en) {
		this.isDSPMode = en;
	}

	/**  set camera exposure  **/
    public void setCameraExposure(int exposure) {
        if (mediaCamera != null) {
            mediaCamera.setCameraExposure(exposure);
        }
    }

    /**  set camera frame rate  **/
    public void setCameraFrameRate(int fps) {
        if (mediaCamera != null) {
            mediaCamera.setCameraFrameRate(fps);
        }
    }

	/**  set new surface width and height **/
	public void setNewScWH(int w, int h) {
		if (mediaCamera != null) {
			surfaceWidth = w;
			surfaceHeight = h;
			mediaCamera.setNewScWH(w, h);
		}
	}

	/**  link mode(RTC)**/
	public void enableLinkMode(boolean mono, 
			boolean onlyAudio) {
		mLinkUseAudioOnly = onlyAudio;
		if(onlyAudio) {
			if(audioEncodeType == 1) {
				mAudioBitrate = 48 * 4 * 1024;
			}
			else {
				mAudioBitrate = 16 * 4 * 1024;
			}
			mCurrentState = State.StateRunning;
		}
		if (mono) {
			mUseAecMode = 1;
			mLinkMode = 2;
			audioRecordChannel = 1;
			audioRecordSampleRate = 48000;
		    audioEncodeType = 1;
			mAudioBitrate = 48 * 4 * 1024;
		}
		else {
			mUseAecMode = 0;
			mLinkMode = 1;
			audioRecordChannel = 2;
			audioRecordSampleRate = 44100;
		}
	}
	/**
	 * Stored so the next AudioSender gets it; applied at once to a running one.
	 */
	public void setLinkReduceAudioLevel(int level) {
		this.mCapLevel = level;
		if (this.mAudioSender != null) {
			mAudioSender.setCaptureAudioLevel(level);
		}
	}
	public void setEnableBWE(boolean enable) {
		this.enableBWE = enable;
	}
	/**
	 * Stored and applied at the next startSendInner.
	 */
	public void setInitBandWitdh(int audio, int video, int min, int max) {
		mInitAudioBW = audio;
		mInitVideoBW = video;
		mMinVideoBW = min;
		mMaxVideoBW = max;
	}
	/**
	 * startSend overwrites the flag and size from the URL, always for RTMP and for RTC when the
	 * slot is 0 or above.
	 */
	public void setForceUseEncParam(boolean en, int width, int height, int bitrate) {
		Log.e(TAG, "setForceUseEncParam:" + en + " width:" + width + " height:" +height);
		useForceEncParam = en;
		forceEncWidth = width;
		forceEncHeight  = height;
		forceEncBitrate = bitrate;
	}
    /**
     * Returns -1 when there is no audio sender or recorder.
     */
    public int getAudioRecordSid() {
    	int sid = -1;
    	if (this.mAudioSender != null) {
    		AudioRecorder recorder = (AudioRecorder)this.mAudioSender.getRecorderObj();
    		if (recorder != null)
    			sid = recorder.getSID();
    	}
        return sid;
    }
    public void setAudioEncodeType(int type) {
        this.audioEncodeType = type;
    }

	public int getVoicePower() {
		if (this.mAudioSender != null) {
			return mAudioSender.getVoicePower();
		}
		else
			return 0;
	}
	/**
	 * Stops the current push (with listener callback only for RTMP) and any room, then starts
	 * again on strUrl. Audio-only room pushes are stopped first only while sending.
	 */
	private void restartPushIfNeed(String strUrl) {
		Log.e(TAG,"userUrl:" + strUrl + " mLinkType:" + mLinkType );
		// stopSendInner clears mKrnsUseAudioOnly, so it is saved and put back before the restart
		// reads it.
		boolean audioOnly = this.mKrnsUseAudioOnly;
		// An audio-only room push that has not started yet is left alone; RTMP stops with the
		// listener event, other links stop quietly.
		if (!this.mKrnsUseAudioOnly || isSending()) {
			if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP) {
				stopSend(false);
			} else {
				stopSend(true);
			}
		}
		this.mKrnsUseAudioOnly = audioOnly;
		if (null != mKronosRoom) {
			Log.e(TAG, "mKronosRoom unInitRoomManager pkend");
			mKronosRoom.unInitRoomManager();
			mKronosRoom.release();
			mKronosRoom = null;
			mKrnsIP = null;
		}
		this.startSend(strUrl, false);
	}
	/**
	 * Widths of 0 or below, or above 324, become 324; returns -1 when the source or temporary path
	 * is null.
	 */
	public static int createGifFromMp4(String srcfilepath, String dstfilepath, String dsttmpfilepath, double fps, int width, int frame){
		int result = -1;

		if(srcfilepath!=null && dsttmpfilepath!=null) {

			int temp_width = width <= 324 && width > 0 ? width : 324;
			result = VideoEffect.createGifFromMp4(srcfilepath, dstfilepath, dsttmpfilepath, fps, temp_width, frame);
		}
		return result;
	}
	/**
	 * Turning the picture on while not sending is refused for RTMP or before any link type is set;
	 * otherwise the values are stored for startSend to replay and passed to MediaCamera now.
	 */
	public void setSendPictureP(boolean sendPic, String imagePath, String imagePathHL) {
		if ((!isSending() && sendPic)
				&& (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP
				|| mLinkType == null)) {
			return;
		}
		this.mNeedSendPic = sendPic;
		this.mSendPicPath = imagePath;
		this.mSendPicPathHL = imagePathHL;
		Log.e(TAG,"mNeedSendPic:"+this.mNeedSendPic + " mSendPicPath:" + this.mSendPicPath + " mSendPicPathHL:" + this.mSendPicPathHL );
		this.mediaCamera.setSendPictureP(sendPic, imagePath, imagePathHL);
	}
	public void setSendPictureB(boolean sendPic, Bitmap imageBitmap, Bitmap imageBitmapHL) {
		if ((!isSending() && sendPic)
				&& (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP
				|| mLinkType == null)) {
			return;
		}
		this.mNeedSendPic = sendPic;
		this.mSendPicBitmap = imageBitmap;
		this.mSendPicBitmapHL = imageBitmapHL;
		Log.e(TAG,"mNeedSendPic:"+this.mNeedSendPic + " mSendPicBitmap:" + this.mSendPicBitmap + " mSendPicBitmapHL:" + this.mSendPicBitmapHL);
		log("mNeedSendPic : " + mNeedSendPic + " mSendPicBitmap:" + mSendPicBitmap);
		this.mediaCamera.setSendPictureB(sendPic, imageBitmap, imageBitmapHL);
	}

	/**
	 * Timer task that feeds placeholder H.264 through senderH264Data(0, 0); release drops the
	 * sender so a run after stop does nothing.
	 */
	class TaskSenderH264 extends TimerTask {
		private VideoSender m_vd;
		public TaskSenderH264(VideoSender vd) {
			m_vd = vd;
		}
		@Override
		public void run() {
			if(m_vd!=null) {
				m_vd.senderH264Data(0, 0);
			}
		}
		public void release() {
			m_vd = null;
		}
	}
	/**
	 * Schedules the placeholder task every 200 ms, routes audio to the speaker when headset status
	 * is 0 and away from it otherwise, and enters communication mode unless the cached config
	 * turns it off. Needs the headset detector from initTurboEnv.
	 */
	private void startFakeSendData(){
		Log.e(TAG, "startFakeSendData");
		if(taskSenderH264 == null) {
			taskSenderH264 = new TaskSenderH264(mVideoSender);
		}
		TimeManager.getInstance().startTimerTask(taskSenderH264, 200);
		int status = headsetDetector.getHeadsetStatus();
		AudioManager localAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		if(status == 0) {
			localAudioManager.setSpeakerphoneOn(true);  // 使用扬声器播放
		}
		else {
			localAudioManager.setSpeakerphoneOn(false);
		}

		if (false == shutdownCommunicationMode(mContext)) {
			localAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			Log.e(TAG,"audio mode" + localAudioManager.getMode());
		}
	}
	/**
	 * Returns audio to normal mode and stops the timer task before releasing it.
	 */
	private void stopFakeSendData(){
		AudioManager localAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		localAudioManager.setMode(AudioManager.MODE_NORMAL);
		TimeManager.getInstance().stopTimerTask(taskSenderH264);
		if(taskSenderH264 != null) {
			taskSenderH264.release();
		}
		taskSenderH264 = null;
	}
	/**
	 * Turns off the forced encode size and restarts the push when asked. In a PK with a room it
	 * then posts the start with the mix URL and remote ids, and it turns the speech engine on.
	 */
	public void postEventForStart(String rid, String url, String[] remoteIds, Boolean restart) {
		this.useForceEncParam = false;
		if (restart) {
			this.restartPushIfNeed(url);
		}

		if (mKronosRoom != null && mPushMixUrl != null && mPKState) {
			mKronosRoom.postEventForStart(rid, mPushMixUrl, remoteIds);
		}

		if (this.mAudioSender != null) {
			this.mAudioSender.setEnableSpeechEngine(true);
		}
	}
	/**
	 * Posts the room end during a PK, falls back to the mix URL when url is null, restarts when
	 * asked, and turns the speech engine off.
	 */
	public void postEventForEnd(String rid, String url, Boolean restart) {
		if (mKronosRoom != null && mPKState) {
			mKronosRoom.kronosPostEventForEnd(rid);
		}

		if (url == null) {
			url = mPushMixUrl;
		}

		if (restart) {
			restartPushIfNeed(url);
		}

		if (this.mAudioSender != null) {
			this.mAudioSender.setEnableSpeechEngine(false);
		}
	}
	/**
	 * Creates the room and starts the address request. Device info and int parameters are set
	 * before initRoomManager, MTU and NACK sizes after it, then room info and the request itself;
	 * the answer arrives in streamInfoCallback.
	 */
	public void KronosStartSendGet() {
		mKronosRoom = new KronosRoom(this);
		initKronosDpExtInfo();
	    if (mLongTimeRoom) {
	        mKronosRoom.kronosSetIntParam(1, 1);
	    }
	    Log.e(TAG, "tcp env :" + SDKToolkit.getForceTcpMode());
	    mKronosRoom.kronosSetIntParam(10003, this.mForceTcpMode);
		mKronosRoom.initRoomManager(mKrnsRid, mKrnsSlot);
		if (this.mMtuSize > 0) {
			Log.e(TAG, "mtu size :" + this.mMtuSize);
			mKronosRoom.setMaxMtuSize(this.mMtuSize);
		}
		if (this.mNackListSize > 0) {
			Log.e(TAG, "nack list :" + this.mNackListSize);
			mKronosRoom.setNackListSize(this.mNackListSize);
		}
		if (null == mPushMixUrl) {
            mPushMixUrl = RTC_PROTOCOL + "://";
        }
		mKronosRoom.kronosSetRoomInfo(mServerUrl, mKrnsRid, mKrnsSlot);
	    mKronosRoom.kronosStartGetInfo();

	}

    /**
     * Sends client version as IK + versionName + _Android (null if the package lookup fails), OS
     * as Android_ + release, and user agent as manufacturer_model.
     */
    public void initKronosDpExtInfo() {
        String clientVersion = null;

        String clientVersionPrefix = "IK";
        String strOsVer = android.os.Build.VERSION.RELEASE;
        String strUa = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;

        PackageManager pm = mContext.getPackageManager();
        try {
            clientVersion = clientVersionPrefix + pm.getPackageInfo(mContext.getPackageName(), 0).versionName + "_Android";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String strOsV = "Android_" + strOsVer;

        Log.e(TAG, "initKronosDpExtInfo cv:[" + clientVersion + "], ua:[" + strUa + "], osVer:[" + strOsV + "]");

        if (mKronosRoom != null) {
            mKronosRoom.kronosSetStrParam(clientVersion, 2);     //client version
            mKronosRoom.kronosSetStrParam(strOsV, 3);            //os version
            mKronosRoom.kronosSetStrParam(strUa, 4);             //user agent
        }
    }
	/**
	 * Room address callback. It stores the address and ssrcs, reports them to QualityAssurance and
	 * sends event 33024 with the current uid. It then starts the send under the room lock when the
	 * state is StateRunning, or marks it pending for startPreview_gl otherwise.
	 */
	public void streamInfoCallback(int reqSeq, int status, long local_ssrc, long dst_ssrc, String cls_srv_ip, int port){
		Log.e(TAG,"streamInfoCallback reqSeq:" + reqSeq + 
				" status:" + status + " local_ssrc:" + local_ssrc + " dst_ssrc:" + dst_ssrc + " cls_srv_ip:" + cls_srv_ip + " port:" + port);
		mKrnsIP = cls_srv_ip;
		mKrnsPort = port;
		mKrnsLssrc = local_ssrc;
		mKrnsRssrc = dst_ssrc;
		Log.e(TAG,"streamInfoCallback mCurrentState:" + mCurrentState);
		QualityAssurance.setStreamURL(true, mServerUrl, mServerUrl, mKrnsIP  + ":" + mKrnsPort + " ssrc:" + mKrnsRssrc, false);
  		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("channel", "");
		extMessage.put("uid", String.valueOf(SDKToolkit.mCurUid));
		extMessage.put("isTurboRtc", "1");
		while (it.hasNext()) {
			VideoEvent.EventListener candidate = it.next();
			candidate.onVideoEvent(33024, extMessage);
		}
		if(mCurrentState == State.StateRunning) {
			synchronized(this.mKrnsStartSyncObj) {
                this.startSendInner(mServerUrl);
            }
		}
		else {
			pendingStartInPreview = true;
		}
	}
	/**
	 * Room actions 4 and 6 become listener event 33027 and action 19 becomes event 33033, each
	 * with leave_reason 0 and the given id; other actions are only logged.
	 */
	public void actionEventCallBack(int action, String rid) {
		Log.e(TAG, "actionEventCallBack :" + action);
		switch (action) {
			case 4:
			case 6: {
				Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
				HashMap<String, String> extMessage = new HashMap<String, String>();
				extMessage.put("leave_reason", String.valueOf(0));
				extMessage.put("uid", String.valueOf(rid));
				extMessage.put("isTurboRtc", "1");
				while (it.hasNext()) {
					VideoEvent.EventListener candidate = it.next();
					candidate.onVideoEvent(33027, extMessage);
				}
				break;
			}
			case 19: {
				Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
				HashMap<String, String> extMessage = new HashMap<String, String>();
				extMessage.put("leave_reason", String.valueOf(0));
				extMessage.put("uid", String.valueOf(rid));
				extMessage.put("isTurboRtc", "1");
				while (it.hasNext()) {
					VideoEvent.EventListener candidate = it.next();
					candidate.onVideoEvent(33033, extMessage);
				}
				break;
			}
		}
	}
	/* use krns debug*/
	boolean mIsClsTest = false;
	/**
	 * Debug override of the room address; the remote ssrc is twice the given one, so 1000 gives
	 * 2000. With enable true, startSend uses this address instead of requesting a room.
	 */
	public void rtcCoreSetPublishAddr(boolean enable, String ip, int port, int ssrc) {
		mIsClsTest = enable;
		this.mKrnsIP = ip;
		this.mKrnsPort = port;
		this.mKrnsLssrc = ssrc;
		this.mKrnsRssrc = ssrc * 2;
	}
	public void setTestRoomId(String rid) {
		mKrnsRid = rid;
	}
	public void setTestKrnsSlot(int slot) {
		mKrnsSlot = slot;
	}
	/* end krns debug*/
	public void setMuteRemoteVoice(String id, int mute) {
		Log.e(TAG, "setMuteRemoteVoice localId: " + mKrnsRid + " remoteId: " + id + " isMute: " + mute);
		if(this.getTurboRtcType())
			mKronosRoom.muteRemoteVoice(mKrnsRid, id, mute);
		else
			AgoraManager.getInstance().muteRemoteAudioStream(Integer.parseInt(mKrnsRid), Integer.parseInt(id), mute == 1 ? true : false);
	}
	public void setVoiceEnvironment(int typeEnv) {
		if(mAudioSender != null) {
			mAudioSender.setEnvironment(typeEnv);
		}
	}
	public void setVoiceGain(int value) {
		if (mAudioSender != null) {
			mAudioSender.setVoiceGain(value);
		}
	}
	public void setMusicTone(int type) {
		if(mAudioSender != null) {
			mAudioSender.setMusicTone(type);
		}
	}
    public void setMusicGain(int value) {
		if (mAudioSender != null) {
			mAudioSender.setMusicGain(value);
		}
	}
	public int  isSupportMuiscFile(String filePath){
		return VideoEffect.isSupportMuiscFile(filePath);
	}
	public long getMusicPos() {
		long time = 0;
		if (this.mAudioSender != null) {
			time = this.mAudioSender.getMusicPos();
		}
		return time;
	}
	/**
	 * Position saved by pauseMusic; -1 until the first pause.
	 */
	private long mCurMusicPos = -1;
	public void pauseMusic() {
		if (this.mAudioSender != null) {
			mCurMusicPos = this.mAudioSender.getMusicPos();
			this.mAudioSender.stopMusic();
		}

	}
	/**
	 * Resumes from the position saved by pauseMusic.
	 */
	public void resumeMusic(String musicFile) {
		if (this.mAudioSender != null) {
			this.mAudioSender.playMusic(musicFile, mCurMusicPos);
		}
	}
	private SenseTimeImpl mSenseTime;
	/**
	 * Replaces SenseTimeImpl and sets its tracking model, but does not init it or hand it to
	 * MediaCamera; the next init_view does that.
	 */
	public void resetSenseTime() {
		Log.e(TAG,"resetSenseTime");
		if (this.mSenseTime != null) {
			this.mSenseTime.release();
			this.mSenseTime = null;
		}
		this.mSenseTime = new SenseTimeImpl();
		FileUtils.copyFileIfNeed(this.mContext,"M_SenseME_Action_5.5.1.model");
		if(this.getSenseTimeHandler() != null) {
			this.getSenseTimeHandler().setTrackModelPath(FileUtils.getFilePath(mContext, "M_SenseME_Action_5.5.1.model"));
		}
	}

	public void setSticker(String idxOrPath, boolean isFaceSticker) {
		this.mediaCamera.setIsFaceSticker(isFaceSticker);
		setSticker(idxOrPath);
	}

    /**
     * SenseMe mode sends the sticker to the SenseTime client and returns with a log if it is
     * missing; other modes hand the path to MediaCamera.
     */
    public void setSticker(String idxOrPath) {
        Log.e(TAG,"setSticker,path+" + idxOrPath);
        if(MediaCamera.getBeautyMode() == TurboEnumerates.turbo_beauty_sdk.TurboBeautySenseMe){
            SenseTimeImpl handler = this.mSenseTime;
            if(handler == null){
                Log.e(TAG, "mSenseTime is null!");
                return;
            }
            ISenseTimeClient iSenseTimeClient = handler.getSenseTimeClient();
            if(iSenseTimeClient == null){
                Log.e(TAG, "iSenseTimeClient is null!");
                return;
            }
            iSenseTimeClient.selectSpecificCommonGift(idxOrPath);
        }else {
            this.mediaCamera.setStickerPath(idxOrPath);
        }
    }
    /**
     * Only TurboBeautyOrange mode acts. The result from MediaCamera, or -999 without a camera,
     * goes to listeners as event 8451 with the gesture and show flag.
     */
    public void setGesture(String idxOrPath, boolean bShow) {
		Log.e(TAG,"setGesture,path+" + idxOrPath +" bShow+"+bShow);
		if(MediaCamera.getBeautyMode() == TurboEnumerates.turbo_beauty_sdk.TurboBeautyOrange){
			int value = 0;
			MediaCamera mediaCamera = this.mediaCamera;
			if(mediaCamera == null){
				value = -999;
			}else{
				value = mediaCamera.setGesturePath(idxOrPath,bShow);
			}

			Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
			HashMap<String, String> extMessage = new HashMap<String, String>();
			extMessage.put("gesture", idxOrPath);
			extMessage.put("bShow", bShow+"");
			extMessage.put("result", value+"");
			while (it.hasNext()) {
				VideoEvent.EventListener candidate = it.next();
				candidate.onVideoEvent(8451, extMessage);
			}
		}
	}
	private void enableSticker(boolean enable) {

		SenseTimeImpl handler = this.mSenseTime;
		if(handler == null){
			Log.e(TAG, "mSenseTime is null!");
			return;
		}
		ISenseTimeClient iSenseTimeClient = handler.getSenseTimeClient();
		if(iSenseTimeClient == null){
			Log.e(TAG, "iSenseTimeClient is null!");
			return;
		}

		iSenseTimeClient.setCommonGiftSupportFlag(enable);
	}

	public void setFilterStyle(String idxOrPath) {
		Log.e(TAG,"setFilter,path+" + idxOrPath);
		if(MediaCamera.getBeautyMode() == TurboEnumerates.turbo_beauty_sdk.TurboBeautySenseMe){
			SenseTimeImpl handler = this.mSenseTime;
			if(handler == null){
				Log.e(TAG, "mSenseTime is null!");
				return;
			}
			ISenseTimeClient iSenseTimeClient = handler.getSenseTimeClient();
			if(iSenseTimeClient == null){
				Log.e(TAG, "iSenseTimeClient is null!");
				return;
			}
			iSenseTimeClient.selectSpecificFilter(idxOrPath);
		}else {
			this.mediaCamera.setFilerPath(idxOrPath);
		}
	}
	public void setFilterStrength(float strength) {
        Log.e(TAG,"setFilter,strength+" + strength);
        if(MediaCamera.getBeautyMode() == TurboEnumerates.turbo_beauty_sdk.TurboBeautySenseMe){
            SenseTimeImpl handler = this.mSenseTime;
            if(handler == null){
                Log.e(TAG, "mSenseTime is null!");
                return;
            }
            ISenseTimeClient iSenseTimeClient = handler.getSenseTimeClient();
            if(iSenseTimeClient == null){
                Log.e(TAG, "iSenseTimeClient is null!");
                return;
            }
            iSenseTimeClient.setFilterStrength(strength);
        }else {
            // The strength is cast to int, so fractions are dropped: 0.8 becomes 0 and 45.6
            // becomes 45.
            this.mediaCamera.setFilerStrength((int)strength);
        }
    }
	public ISenseTimeClient getSenseTimeHandler() {

		if (this.mSenseTime == null) {
			return null;
		} else {
			return mSenseTime.getSenseTimeClient();
		}
	}

	public SenseTimeImpl getmSenseTime() {
		return mSenseTime;
	}

	public void setEnableSenseTime(boolean enable) {
		this.isUseSenseTime = enable;
	}
	public void enableDetectHumanAction(boolean enable) {

		if (mediaCamera != null) {
			this.mediaCamera.enableDetectHumanAction(enable, mShaderPath);
		}
	}


	public int[] getDetectHumanActionResult() {

		if(mediaCamera != null) {
			return mediaCamera.getDetectHumanActionResult();
		} else {
			return null;
		}
	}

	private TurboEnumerates.turbo_beauty_sdk mBeautyMode;
	/**
	 * The beauty face is shown in SenseMe mode or while beauty is enabled; listeners get event 114
	 * after the mode is applied.
	 */
	public void setBeautyMode(TurboEnumerates.turbo_beauty_sdk mode) {
		Log.e(TAG,"setBeautyMode "+mode+"!");
		mBeautyMode = mode;
		if(mBeautyMode == TurboEnumerates.turbo_beauty_sdk.TurboBeautySenseMe
				|| this.mIsBeautyEnabled){
			this.mediaCamera.setShowBeautyFace(true);
		}else {
			this.mediaCamera.setShowBeautyFace(false);
		}
		this.mediaCamera.setBeautyMode(mode);
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		while (it.hasNext()) {
			VideoEvent.EventListener candidate = it.next();
			candidate.onVideoEvent(114);
		}
	}
	public void enableBeauty(boolean enable) {
		Log.e(TAG,"lzq enableBeauty:" + enable);
		this.mIsBeautyEnabled = enable;
		this.mediaCamera.setShowBeautyFace(this.mIsBeautyEnabled);
	}

	public boolean is_support_beauty() {
		return  AdaptFeature.getInstance().mBeauty_enable;
	}

	public void setBeautyParam(TurboEnumerates.turbo_beauty_type type, float value) {
		if (AdaptConfigMgr.getInstance().SupportBeauty()) {
			if (this.mediaCamera != null) {
				this.mediaCamera.setBeautyParam(type, value);
				Log.e(TAG, "setBeautyParam type: " + type + " value: " + value);
				log("setBeautyParam type : " + type + " value : " + value);
			}
		}
	}

	/**
	 * Integer values are percentages: 50 becomes 0.5.
	 */
	public void setBeautyParam(int type, int val0, int val1, int val2) {
		if (AdaptConfigMgr.getInstance().SupportBeauty()) {
			if (this.mediaCamera != null) {
				this.mediaCamera.setBeautyParam(type, (float)val0*1.0f/100.0f, (float)val1*1.0f/100.0f, (float)val2*1.0f/100.0f);
			}
		}
	}
	public void setBeautyParam(int type, float val0, float val1, float val2) {
		if (AdaptConfigMgr.getInstance().SupportBeauty()) {
			if (this.mediaCamera != null) {
				this.mediaCamera.setBeautyParam(type, val0, val1, val2);
			}
		}
	}
	public void setSTBeauty(float smooth, float bright, float red) {
		Log.e(TAG,"setSTBeauty");
		if (this.mediaCamera != null) {
			this.mediaCamera.setSTBeautyParam(smooth, bright, red);
		}
	}
	/**
	 * Creates a SenseTimeImpl if none exists. Values go to beauty slots 0 to 5 in the order
	 * smooth, reddish, whiten, dehighlight, enlarge, shrink.
	 */
	public void setSTBeauty(float smooth, float reddish, float whiten, float dehighlight, float enlarge, float shrink) {
		Log.e(TAG,"setSTBeauty");
		if(mSenseTime == null){
			mSenseTime = new SenseTimeImpl();
		}
		ISenseTimeClient iSenseTimeClient = this.getSenseTimeHandler();
		if(iSenseTimeClient == null){
			Log.e(TAG,"getSenseTimeHandler fail!");
		}else {
			iSenseTimeClient.setBeautyParam(0, smooth);
			iSenseTimeClient.setBeautyParam(1, reddish);
			iSenseTimeClient.setBeautyParam(2, whiten);
			iSenseTimeClient.setBeautyParam(3, dehighlight);
			iSenseTimeClient.setBeautyParam(4, enlarge);
			iSenseTimeClient.setBeautyParam(5, shrink);
		}
	}

	/**
	 * True only when the cached st_beauty_live flag is 1, the cached hardcode flag is 1 and the
	 * API level is 18 or higher; missing config gives false.
	 */
	public static boolean isSupportSTBeautyForLiving(Context context) {
		boolean ret = false;
		SharedPreferences sp = context.getSharedPreferences(KEY_CACHE, Context.MODE_PRIVATE);
		String extra = sp.getString(KEY_SDK_JSON_PARAM_STRING, "Null");

		int hardCode = sp.getInt(KEY_HARDCODE_INT, 0);

		try {
			JSONObject jsonObject = new JSONObject(extra);
			JSONObject encParamTable = jsonObject.getJSONObject(KEY_SDK_EXT_JSON_LEV_1_VIDEO_ENC_PARAM_TABLE_JSON);
			int result =  encParamTable.getInt(KEY_SDK_ST_BEAUTY_LIVING);
			Log.e(TAG,"STBeautyForLiving is "+result+"!");
			if(result ==1 && hardCode == 1 && Build.VERSION.SDK_INT >= 18){
				ret = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ret = false;
		}

		return ret;
	}
	/**
	 * True when the cached useHW265ENC flag is 1 on API 18 or higher; missing config gives false.
	 */
	public static boolean isSupportSTHWHevcEnc(Context context) {
		boolean ret = false;
		SharedPreferences sp = context.getSharedPreferences(KEY_CACHE, Context.MODE_PRIVATE);
		String extra = sp.getString(KEY_SDK_JSON_PARAM_STRING, "Null");

		sp.getInt(KEY_HARDCODE_INT, 0);

		try {
			JSONObject jsonObject = new JSONObject(extra);
			JSONObject encParamTable = jsonObject.getJSONObject(KEY_SDK_EXT_JSON_LEV_1_VIDEO_ENC_PARAM_TABLE_JSON);
			int result =  encParamTable.getInt(KEY_SDK_ST_HW_HEVC_ENC);
			Log.e(TAG,"STHWHevcEnc is "+result+"!");
			if(result ==1 && Build.VERSION.SDK_INT >= 18){
				ret = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ret = false;
		}

		return ret;
	}
	/**
	 * These read the YY beauty utility held inside MediaCamera, so they need initTurboEnv to have
	 * created the camera link.
	 */
	public synchronized int getBeautyOptionMinValue(int option) {
		int result = this.mediaCamera.mSDkYYBeauty.yyBeautyUtil.getBeautyOptionMinValue(option);

		return result;
	}
	public synchronized int getBeautyOptionMaxValue(int option) {
		int result = this.mediaCamera.mSDkYYBeauty.yyBeautyUtil.getBeautyOptionMaxValue(option);
		return result;
	}
	public synchronized int getBeautyOptionValue(int option) {
		int result = this.mediaCamera.mSDkYYBeauty.yyBeautyUtil.getBeautyOptionValue(option);
		return result;
	}
	public void turnLightOn() {
		this.mediaCamera.toggleCameraFlashLight();
	}
	public void turnLightOff() {
  		this.mediaCamera.toggleCameraFlashLight();
	}
	public static void traceImageFormat(int format) {
		String s;
		switch (format) {
			case ImageFormat.NV16:
				s = "YCbCr_422_SP, NV16";
				break;
			case ImageFormat.NV21:
				s = "YCbCr_420_SP, NV21";
				break;
			case ImageFormat.YUY2:
				s = "YCbCr_422_I, YUY2";
				break;
			case ImageFormat.YV12:
				s = "YCbCr_420_P, YV12";
				break;
			default:
				s = "unknown image format " + format;
				break;
		}
		Log.i(TAG, s);
	}
	/**
	 * Each Integer is unboxed for the comparison.
	 */
	private static boolean supportColorFormat(List<Integer> formatList, int format) {
		boolean result = false;
		for (Integer holder : formatList) {
			if (holder == format) {
				result = true;
				break;
			}
		}
		return result;
	}
	private static boolean mInitFormat = true;
	private static int mColorFormat;
	/**
	 * Chooses the camera preview format and encoder color format once. With NV21 the camera uses
	 * NV21 and the encoder 21, unless on API 16+ the encoder lacks 21; then the camera switches to
	 * YV12 if it can and the encoder keeps 19. Without NV21 the camera uses YV12 and the encoder
	 * 19 if supported, else 21. Below API 16 no encoder format is set.
	 */
	private static void initFormat(List<Integer> formatList) {
		boolean bUse264Format = false;
		if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
			bUse264Format = true;
		}
		int format = 19;
		if (supportColorFormat(formatList, ImageFormat.NV21)) {
			mColorFormat = ImageFormat.NV21;
			if (bUse264Format
					&& !H264Encoder.supportColorFormat(21)) { // 21 == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
				if (supportColorFormat(formatList, ImageFormat.YV12)) {
					mColorFormat = ImageFormat.YV12;
				}
			} else {
				format = 21;
			}
		} else {
			mColorFormat = ImageFormat.YV12;
			if (bUse264Format
					&& H264Encoder.supportColorFormat(19)) { // 19 == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
				format = 19;
			} else {
				format = 21;
			}
		}
		if (bUse264Format) {
			H264Encoder.setColorFormat(format);
		}
		// Static flag, so later initCamera calls reuse mColorFormat.
		mInitFormat = false;
	}

	public  void previewUseSelfScale(boolean enable ) {
		if (mediaCamera != null) {
			this.mediaCamera.setUseSelfScale(enable);
		}
	}
	public void previewUseNoScale(boolean enable){
		if (mediaCamera != null) {
			this.mediaCamera.setNoScale(enable);
		}
	}
	public void handleFocusMetering(int x, int y, int viewWidth, int viewHeight) {
		mediaCamera.handleFocusMetering(x,y,viewWidth,viewHeight);
	}

	/**
	 * Direct Camera setup: opens mCameraFacing, picks a preview size, sets the format and a 90
	 * degree display orientation, then reads back the format the camera accepted.
	 */
	private void initCamera() {
		int displayOrientation = 90;
		mCamera = Camera.open(mCameraFacing);
		Camera.Parameters params = mCamera.getParameters();

		List<Camera.Size> sizes = params.getSupportedPreviewSizes();

		Collections.sort(sizes, new SizeWidthComparator());

		int standardSizePos = -1;
		int index = 0;
		// Sizes are sorted by width ascending and the first landscape size covering the portrait
		// target wins. Example: for 368x640, a 640x480 size qualifies since 480 >= 368 and 640 >=
		// 640.
		for (Camera.Size i : sizes) {
			if ((i.height >= VIDEO_WIDTH) && (i.width >= VIDEO_HEIGHT)) {
				standardSizePos = index;
				break;
			}
			++index;
		}
		Log.i(TAG, "standardSizePos: " + standardSizePos);
		// When no size is large enough, the widest is taken.
		Camera.Size chosenSize = (-1 != standardSizePos) ? sizes.get(standardSizePos) : sizes.get(sizes.size() - 1);
		if (chosenSize != null) {
			Log.i(TAG, "chosenSize.width: " + chosenSize.width + " chosenSize.height: " + chosenSize.height);
		}
		params.setPreviewSize(chosenSize.width, chosenSize.height);
		mPreviewWidth = chosenSize.width;
		mPreviewHeight = chosenSize.height;

		// format
		if (mInitFormat) {
			List<Integer> formatList = params.getSupportedPreviewFormats();

			Log.i(TAG, "supported preview format:");
			for (Integer holder : formatList) {
				traceImageFormat(holder);
			}

			initFormat(formatList);
		}

		params.setPreviewFormat(mColorFormat);
		mCamera.setParameters(params);

		mCamera.setDisplayOrientation(displayOrientation);

		mPreviewFormat = mCamera.getParameters().getPreviewFormat();
		Log.i(TAG, "current preview format:");
		traceImageFormat(mPreviewFormat);
	}
    /**
     * The value is always stored, but reaches the sender and camera only while a video sender
     * exists; cameras flagged frontRotRevert get the opposite value.
     */
    public void setFrontMirror(boolean enable) {
    	if ((USE_GL
    			&& this.screenCapLevel == 11
    			&& this.mirrorNeedRevert)) {
			Log.e(TAG, "setFrontMirror revert:" + enable);
			enable = !enable;
		}
        Log.e(TAG,"setFrontMirror:"+enable);
    	mFrontMirror = enable;
    	if( mVideoSender != null ) {
    		if( mediaCamera.frontRotRevert ) {
    			mVideoSender.setFrontMirror(!mFrontMirror);
    			this.mediaCamera.setFrontMirror(!mFrontMirror);
    		}else {
    			mVideoSender.setFrontMirror(mFrontMirror);
    			this.mediaCamera.setFrontMirror(mFrontMirror);
    		}
    	}
    }	
    private boolean mFlip = false;
    /**
     * Repeated values are ignored. The flag is stored for every facing but sent to the sender only
     * when facing is not 0; setCameraFacing applies it again on a switch.
     */
    public void setFlip(boolean flip) {
		if( mFlip == flip )
    		return;

		this.mFlip = flip;
    	if( mCameraFacing == 0 )
    		return;

    	if( mVideoSender != null ) {
			mVideoSender.setFlip(flip);
		}

    }
    public boolean getFlip() {
    	return mFlip;
    }
    
    private void releaseCamera() {
    	mCamera.release();
    	mCamera = null;
    }

    /**
     * Ignored while a rotation is in progress. The camera rotation is split around the facing
     * change; mirroring is switched off, the sender gets preview parameters for the new
     * orientation, and beauty visibility is applied again.
     */
    public void switchCameraFacing() {
		if (MediaCamera.rotate_change) {
			return;
		}
		this.mediaCamera.rotateCamera1();
    	int nextFacing = mCameraFacing == 1 ? 0 : 1;
    	setCameraFacing(nextFacing);
    	if( mVideoSender != null )
    		mVideoSender.setFrontMirror(false);
		this.mediaCamera.setFrontMirror(false);
		this.mediaCamera.rotateCamera2();
		Log.e(TAG,"LYN---change_facing1");
		int facing = mCameraFacing;
		if (mediaCamera.getCamera_info_degree() == 90) {
			facing = 0;
		} else if (mediaCamera.getCamera_info_degree() == 270) {
			facing = 1;
		}
		if (mVideoSender != null) {
			mVideoSender.setPreviewParams(mPreviewWidth, mPreviewHeight, dstWidth, dstHeight,
					mPreviewFormat, facing, screenCapLevel, mEnableHd, mLinkUseAudioOnly);
		}
		if(mediaCamera != null) {
			if (this.mBeautyMode == TurboEnumerates.turbo_beauty_sdk.TurboBeautySenseMe
					|| this.mIsBeautyEnabled){
				this.mediaCamera.setShowBeautyFace(true);
			}else {
				this.mediaCamera.setShowBeautyFace(false);
			}
		}
    }

	/**
	 * Uses the adaptive camera size and the last surface size.
	 */
	private void startPreview_gl() {
		startPreview_gl(AdaptFeature.getInstance().GetPreviewWH()[0], AdaptFeature.getInstance().GetPreviewWH()[1],
				surfaceWidth, surfaceHeight);
	}

	/**
	 * Opens the camera through MediaCamera when needed; if it still fails the method returns
	 * without starting. After start it refreshes preview size and format, passes them with the
	 * picture size to the sender, and then runs a send that was waiting for the camera.
	 */
	public void startPreview_gl(int cameraWidth, int cameraHeight, int sw, int sh) {
		if (mediaCamera.cameraOpen == null || mediaCamera.getCamera() == null) {
			mediaCamera.setContext(mContext);
			mediaCamera.setEventListener(this);
			mediaCamera.init(cameraWidth, cameraHeight, mCameraFacing, mGLSurfaceView, mGLSurface, sw, sh);
			if (this.mBeautyMode == TurboEnumerates.turbo_beauty_sdk.TurboBeautySenseMe
					|| this.mIsBeautyEnabled) {
				this.mediaCamera.setShowBeautyFace(true);
			} else {
				this.mediaCamera.setShowBeautyFace(false);
			}
		}
		if (mediaCamera.getCamera() == null) {
			return;
		}
		mediaCamera.start();
		int picHeight = mediaCamera.getPic_height();
		int picWidth = mediaCamera.getPic_width();
		mPreviewWidth = mediaCamera.getPreview_width();
		mPreviewHeight = mediaCamera.getPreview_height();
		mPreviewFormat = mediaCamera.getCameraPreviewFormat();
		int facing = mCameraFacing;
		if (mediaCamera.getCamera_info_degree() == 90) {
			facing = 0;
		} else if (mediaCamera.getCamera_info_degree() == 270) {
			facing = 1;
		}
		if (mVideoSender != null) {
			mVideoSender.setPreviewParams(mPreviewWidth, mPreviewHeight, picWidth, picHeight,
					mPreviewFormat, facing, screenCapLevel, mEnableHd, mLinkUseAudioOnly);
		}
		Log.e(TAG, "!!!!!mPreviewFormat:" + mPreviewFormat);
		// a send was requested before the camera was ready
		if (pendingStartInPreview) {
			Log.e(TAG, "pendingStartInPreview startSendInner");
			pendingStartInPreview = false;
			synchronized (this.mKrnsStartSyncObj) {
				this.startSendInner(mServerUrl);
			}
		}
	}

	/**
	 * Stops capture, releases the camera, then releases the draw surface.
	 */
	private void stopPreview_gl() {
		mediaCamera.stop();
		mediaCamera.release();
		mediaCamera.releaseSurfaceDraw();
	}

	/**
	 * Direct Camera preview: frames go to PreviewCallback rather than through MediaCamera.
	 */
	private void startPreview_i() {
		initCamera();
		int facing = mCameraFacing;
		if (mediaCamera.getCamera_info_degree() == 90) {
			facing = 0;
		} else if (mediaCamera.getCamera_info_degree() == 270) {
			facing = 1;
		}
		if (mVideoSender != null) {
			mVideoSender.setPreviewParams(mPreviewWidth, mPreviewHeight, VIDEO_WIDTH, VIDEO_HEIGHT,
					mPreviewFormat, facing, screenCapLevel, mEnableHd, mLinkUseAudioOnly);
		}
		try {
			mCamera.setPreviewDisplay(mSurfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mCamera.setPreviewCallback(mPreviewCallback);
		mCamera.startPreview();
	}

	/**
	 * Runs once per preview: registers for connectivity changes and sets StateRunning before
	 * starting the camera, so a pending send can start inside startPreview_gl.
	 */
	public void startPreview() {
		if (!isPreviewing) {
			IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			mContext.registerReceiver(this, filter);
			mCurrentState = State.StateRunning;
			startPreview_gl();
			rtmpAliveTimestamp = System.currentTimeMillis();
			isPreviewing = true;
		}
	}

	private void stopPreview_i() {
		mCamera.setPreviewCallback(null);
		mCamera.stopPreview();
		releaseCamera();
	}

	/**
	 * The state becomes StateNone even when no preview runs. The receiver is unregistered only if
	 * preview started, since unregistering an unregistered receiver throws.
	 */
	public synchronized void stopPreview() {
		mCurrentState = State.StateNone;
		log("stopPreview");
		if (isPreviewing) {
			stopPreview_gl();
			mContext.unregisterReceiver(this);
			isPreviewing = false;
		}
	}
    
    /**
     * The same facing is ignored. A change resets pinch scale and updates flip: facing 0 clears it
     * on the sender, other facings apply the stored flip. The camera is not reopened here.
     */
    public void setCameraFacing(int facing) {
    	if (mCameraFacing == facing) {
			return;
		}
		Log.e(TAG, "current camera faceing:" + facing);
    	mCameraFacing = facing;
		this.mScale = 1.0f;
		if(mVideoSender != null) {
			if (facing == 0) {
				mVideoSender.setFlip(false);
			} else {
				mVideoSender.setFlip(mFlip);
			}
		}
    }
    
    public int getCameraFacing() {
    	return mCameraFacing;
    }
    
    public Camera getCamera() {
    	return mediaCamera.getCamera();
    }
    
    // 1: vivo engine, 2: pro engine, 3: low latency engine, 0: default hardware engine
    public int getVoiceEchoType() {
    	if(hasVivoFeature)
    		return 1;
    	else if (hasProFeature)
    		return 2;
    	else if (hasLowLatencyFeature)
    	    return 3;
		else
			return 0;
    }

	/**
	 * The stored delay from the device config is reused.
	 */
	public void setAecType(int type) {
		this.useAecType = type;
		if (this.mAudioSender != null) {
			mAudioSender.setAecType(type, this.aecDelayMs);
		}
	}
	
	/**
	 * Created by startDetectPhoneset and cancelled by stopDetectPhoneset, which every stop path
	 * calls.
	 */
	Timer Detectimer = null;
	private void startDetectPhoneset(int  state, long interval) {
		Log.e(TAG, "startDetectPhoneset,ms=" + interval );
		if (Detectimer == null) {
			 Detectimer = new Timer();
			 Detectimer.schedule(new TimerTask(){

				@Override
				public void run() {
					int type = headsetDetector.getHeadsetStatus();
					QualityAssurance.setHeadset(type);
				}
				 
			 }, 0, interval);
		}
	}
	private  void stopDetectPhoneset() {
		Log.e(TAG, "stopDetectPhoneset");
		if (Detectimer != null) {
			Detectimer.cancel();
			Detectimer = null;
		}
	}

	/**
	 * Acts only with headset detection enabled by the URL: status 0 selects AEC type 1, any other
	 * status type 0.
	 */
	public void enableVoiceEcho() {
		if(enableHeadDetect) {
			Log.e(TAG, "mEnableVoiceEchoType:" + enableHeadDetect );
			if(headsetDetector != null) {
				int status = headsetDetector.getHeadsetStatus();
				Log.e(TAG, "enableVoiceEcho status:" + status);
				if (mAudioSender != null) {
					if (status == 0) {
						this.mAudioSender.setAecType(1, this.aecDelayMs);
					} else
						this.mAudioSender.setAecType(0, this.aecDelayMs);
				}
			}
		}
	}
	/**
	 * Status 1 means plugged; no detector counts as unplugged.
	 */
	public boolean isHeadphonePlugged() {
		if (headsetDetector == null)
			return false;
		return headsetDetector.getHeadsetStatus() == 1? true : false;
	}

	HeadsetDetector headsetDetector = null;
	/**
	 * Sends event 8208 with the new state, then updates the AEC type of a running sender.
	 */
	@Override
	public int OnHeadSetDetect(int state) {
		Log.e(TAG,"OnHeadSetDetect isInsert:"+state);
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("state", "" + state);
		while (it.hasNext()) {
			VideoEvent.EventListener candidate = it.next();
			candidate.onVideoEvent(8208, extMessage);
		}
		enableVoiceEcho();
		return 0;
	}

	public void setHeadphone(boolean state) {
		if (mAudioSender != null) {
			mAudioSender.setHeadphone(state);
		}
	}

	public void setTurboRtcType(boolean turbo) {
		Log.e(TAG, "[rtcType] setTurboRtcType : " + turbo);
		turboRtcType = turbo;
	}

	public boolean getTurboRtcType() {
		return turboRtcType;
	}

	// add for AgoraEngine
	private TurboEnumerates.TurboClientRole mClientRole;
	/**
	 * Kept for both paths but only passed to AgoraManager when the room path is off.
	 */
	public void setClientRole(TurboEnumerates.TurboClientRole role) {
		mClientRole = role;
		if(!turboRtcType) {
			AgoraManager.getInstance().setClientRole(role);
		}
	}

	/**
	 * Registers this engine for Agora callbacks before building the battle view.
	 */
	public SurfaceView updateBattleSettings(Context context, boolean isLandscape)
	{
		AgoraManager.getInstance().addAgoraEventListener(this);
		return AgoraManager.getInstance().updateBattleSettings(context, isLandscape);
	}
	public void updateRoomLiveTranscoding(ArrayList<AgoraUser> agoraUsers, int width, int height, AgoraImage logo) {
		AgoraManager.getInstance().updateRoomLiveTranscoding(agoraUsers, width, height, logo);
		log("updateRoomLiveTranscoding agoraUsers : " + agoraUsers +
				" width : " + width + " height : " + height);
	}
	public void addPushStreamUrl(String url) {
		AgoraManager.getInstance().addPushStreamUrl(url);
		log("addPushStreamUrl : " + url);
	}

	public void enableLocalAudio(boolean enable) {
		AgoraManager.getInstance().enableLocalAudio(enable);
	}

	public void muteLocalAudioStream(boolean mute) {
		AgoraManager.getInstance().muteLocalAudioStream(mute);
	}

	public int setupRemoteVideo(SurfaceView surface, int uid) {
		AgoraManager.getInstance().setupRemoteVideo(surface, uid);
		return 0;
	}

	public SurfaceView getRemoteView(Context context) {
		return AgoraManager.getInstance().getRemoteView(context);
	}

	public void leaveChannel() {
		AgoraManager.getInstance().leaveChannel();
		log("leaveChannel");
	}

	/**
	 * Always clears the battle layout; releases the Agora service only for Agora links other than
	 * RTMP.
	 */
	public void releaseAgoraService(String channel) {
		if (mBattleUsers != null && !mBattleUsers.isEmpty()) {
			mBattleUsers.clear();
		}
		if (!turboRtcType && mLinkType != TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP && mLinkType != null) {
			Log.e(TAG, "[Agora] releaseAgoraService");
			log("releaseAgoraService : " + channel);
			AgoraManager.getInstance().releaseAgoraService(channel);
		}
	}

	public synchronized void setAgoraDebug(boolean debug) {
		AgoraManager.IS_AGORA_DEBUG = debug;
		log("setAgoraDebug " + debug);
	}

	public Boolean isOldRtcPush() {
		return isOldPush;
	}

	/**
	 * Agora path: video types need channelId, token, uid, width and height in params, the audio
	 * type needs no size, and a missing key or non-numeric value throws. Room path: the link type
	 * is forced to Qtt and RTMP ends a PK. Other types need uid, slot and remoteUid, append
	 * sdkParam to the server URL and post a room start; an audio link becomes an FM push to the
	 * remote uid on slot 1.
	 */
	public int switchSendToLinkType(TurboEnumerates.TurboLinkType linkType, HashMap<String, String> params,
			String url) {
		mLinkType = linkType;
		Log.e(TAG, "switchSendToLinkType : " + linkType);
		log("switchSendToLinkType : " + linkType);
		int ret = 0;
		if (!getTurboRtcType()) {
			switch (linkType) {
				case TurboLinkTypeRTMP:
					if (mBattleUsers != null && !mBattleUsers.isEmpty()) {
						mBattleUsers.clear();
					}
					mediaCamera.setVideoSender(mVideoSender, TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP);
					break;
				case TurboLinkTypeVideoPK:
					_curLkChannelId = params.get("channelId").toString();
					mAgoraWidth = Integer.parseInt(params.get("width"));
					mAgoraHeight = Integer.parseInt(params.get("height"));
					AgoraManager.getInstance().enableAudioEffect(true);
					ret = AgoraManager.getInstance().joinChannel(params.get("token").toString(),
							params.get("channelId").toString(), Integer.valueOf(params.get("uid").toString()));
					mServerUrl = url;
					mediaCamera.setVideoSender(null, TurboEnumerates.TurboLinkType.TurboLinkTypeVideoPK);
					break;
				case TurboLinkTypeVideo:
					_curLkChannelId = params.get("channelId").toString();
					mAgoraWidth = Integer.parseInt(params.get("width"));
					mAgoraHeight = Integer.parseInt(params.get("height"));
					AgoraManager.getInstance().addAgoraEventListener(this);
					AgoraManager.getInstance().updateHostLinkMicSettings(mAgoraWidth, mAgoraHeight);
					ret = AgoraManager.getInstance().joinChannel(params.get("token").toString(),
							params.get("channelId").toString(), Integer.valueOf(params.get("uid").toString()));
					mServerUrl = url;
					mediaCamera.setVideoSender(null, TurboEnumerates.TurboLinkType.TurboLinkTypeVideo);
					break;
				case TurboLinkTypeAudio:
					_curLkChannelId = params.get("channelId").toString();
					AgoraManager.getInstance().addAgoraEventListener(this);
					AgoraManager.getInstance().updateGuestLinkMicSettings();
					ret = AgoraManager.getInstance().joinChannel(params.get("token").toString(),
							params.get("channelId").toString(), Integer.valueOf(params.get("uid").toString()));
					break;
				case TurboLinkTypeVideoAnchor:
					_curLkChannelId = params.get("channelId").toString();
					mAgoraWidth = Integer.parseInt(params.get("width"));
					mAgoraHeight = Integer.parseInt(params.get("height"));
					AgoraManager.getInstance().addAgoraEventListener(this);
					AgoraManager.getInstance().updateRoomLinkMicSettings(mAgoraWidth, mAgoraHeight);
					AgoraManager.getInstance().enableAudioEffect(true);
					ret = AgoraManager.getInstance().joinChannel(params.get("token").toString(),
							params.get("channelId").toString(), Integer.valueOf(params.get("uid").toString()));
					mServerUrl = url;
					mediaCamera.setVideoSender(null, TurboEnumerates.TurboLinkType.TurboLinkTypeVideoAnchor);
					break;
				case TurboLinkTypeVideoGuest:
					_curLkChannelId = params.get("channelId").toString();
					mAgoraWidth = Integer.parseInt(params.get("width"));
					mAgoraHeight = Integer.parseInt(params.get("height"));
					AgoraManager.getInstance().addAgoraEventListener(this);
					AgoraManager.getInstance().updateRoomLinkMicSettings(mAgoraWidth, mAgoraHeight);
					AgoraManager.getInstance().enableAudioEffect(true);
					ret = AgoraManager.getInstance().joinChannel(params.get("token").toString(),
							params.get("channelId").toString(), Integer.valueOf(params.get("uid").toString()));
					mediaCamera.setVideoSender(null, TurboEnumerates.TurboLinkType.TurboLinkTypeVideoGuest);
					break;
				default:
					break;
			}
		} else {
			mLinkType = TurboEnumerates.TurboLinkType.TurboLinkTypeQtt;
			// A URL already using RTC_PROTOCOL does not need a push restart.
			boolean restart = !url.contains(RTC_PROTOCOL);
			if (linkType == TurboEnumerates.TurboLinkType.TurboLinkTypeRTMP) {
				postEventForEnd(mKrnsRid, url, restart);
				mPKState = false;
				return 0;
			}
			if (linkType == TurboEnumerates.TurboLinkType.TurboLinkTypeVideoPK) {
				mPKState = true;
			}
			SDKToolkit.mCurUid = params.get("uid");
			mPushMixUrl = url;
			mKrnsRid = params.get("uid");
			String sdkParam = params.get("sdkParam");
			Log.e(TAG, "sdkParam :  " + sdkParam);
			setSDKParam(sdkParam);
			String[] remoteIds = {params.get("remoteUid")};
			mKrnsSlot = Integer.parseInt(params.get("slot"));
			if (linkType == TurboEnumerates.TurboLinkType.TurboLinkTypeAudio) {
				mKrnsKnFM = 1;
				mKrnsRid = params.get("remoteUid");
				mKrnsSlot = 1;
				mKrnsUseAudioOnly = true;
				postEventForStart(mKrnsRid, replaceProtocolHeader(url), remoteIds, restart);
			} else {
				mKrnsUseAudioOnly = false;
				postEventForStart(mKrnsRid, replaceProtocolHeader(url), remoteIds, restart);
			}
		}
		return ret;
	}

	/**
	 * Replaces everything before the first colon with RTC_PROTOCOL: abc:rest becomes qttrtc:rest;
	 * with no colon only the protocol is returned.
	 */
	String replaceProtocolHeader(String url) {
		String[] parts = url.split(":", 2);
		if (parts.length > 1) {
			return RTC_PROTOCOL + ":" + parts[1];
		}
		return RTC_PROTOCOL;
	}

	/**
	 * Appends the parameters to the current server URL, parses it again, and keeps the NACK list
	 * and MTU sizes for the next room.
	 */
	void setSDKParam(String sdkParam) {
		mServerUrl = mServerUrl + sdkParam;
		SDKToolkit.setParseUrl(mServerUrl);
		mNackListSize = SDKToolkit.getNackListSize();
		mMtuSize = SDKToolkit.getMaxMtuSize();
	}

	@Override
	public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
		Log.e(TAG, "[Agora] firstLocalVideoFrameWithSize uid" + uid + "streamUrl:" + mServerUrl + " size: " + width + "*" + height);
		log("[Agora] firstLocalVideoFrameWithSize uid" + uid + "streamUrl:" + mServerUrl + " size: " + width + "*" + height);
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("size", "[" + width + height + "]");
		extMessage.put("uid", String.valueOf(uid));
		extMessage.put("width", String.valueOf(width));
		extMessage.put("height", String.valueOf(height));
		extMessage.put("elapsed", String.valueOf(elapsed));
		while (it.hasNext()) {
			it.next().onVideoEvent(33029, extMessage);
		}
	}

	@Override
	public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
		Log.e(TAG, "[Agora] didJoinChannel  uid " + uid + "  channel  %@ " + channel + " streamUrl  " + mServerUrl);
		log("[Agora] didJoinChannel  uid " + uid + "  channel  %@ " + channel + " streamUrl  " + mServerUrl);
		if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeVideoPK) {
			mBattleUsers.add(0, Integer.valueOf(uid));
			AgoraManager.getInstance().updateLiveTranscoding(mBattleUsers, mAgoraWidth, mAgoraHeight, true);
			AgoraManager.getInstance().addPushStreamUrl(mServerUrl);
		} else if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeVideo) {
			mBattleUsers.add(0, Integer.valueOf(uid));
			AgoraManager.getInstance().updateLiveTranscoding(mBattleUsers, mAgoraWidth, mAgoraHeight, false);
			AgoraManager.getInstance().addPushStreamUrl(mServerUrl);
		}
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("channel", channel);
		extMessage.put("uid", String.valueOf(uid));
		while (it.hasNext()) {
			it.next().onVideoEvent(33024, extMessage);
		}
	}

	@Override
	public void onUserOffline(int uid, int reason) {
		Log.e(TAG, "[Agora] onUserOffline  uid " + uid + " streamUrl  " + mServerUrl);
		log("[Agora] onUserOffline  uid " + uid + " streamUrl  " + mServerUrl);
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("leave_reason", String.valueOf(reason));
		extMessage.put("uid", String.valueOf(uid));
		while (it.hasNext()) {
			it.next().onVideoEvent(33027, extMessage);
		}
	}

	@Override
	public void onUserJoined(int uid, int elapsed) {
		Log.e(TAG, "[Agora] onUserJoined  uid " + uid + " streamUrl  " + mServerUrl);
		log("[Agora] onUserJoined  uid " + uid + " streamUrl  " + mServerUrl);
		if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeVideoPK) {
			mBattleUsers.add(1, Integer.valueOf(uid));
			AgoraManager.getInstance().updateLiveTranscoding(mBattleUsers, mAgoraWidth, mAgoraHeight, true);
		} else if (mLinkType == TurboEnumerates.TurboLinkType.TurboLinkTypeVideo) {
			mBattleUsers.add(1, Integer.valueOf(uid));
			AgoraManager.getInstance().updateLiveTranscoding(mBattleUsers, mAgoraWidth, mAgoraHeight, false);
		}
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("uid", String.valueOf(uid));
		extMessage.put("elapsed", String.valueOf(elapsed));
		while (it.hasNext()) {
			it.next().onVideoEvent(33025, extMessage);
		}
	}

	@Override
	public void onStreamPublished(String url, int error) {
		Log.e(TAG, "[Agora] onStreamPublished url:" + url + " error:" + error);
		log("[Agora] onStreamPublished url:" + url + " error:" + error);
		if (mLinkType != TurboEnumerates.TurboLinkType.TurboLinkTypeAudio) {
			if (error == 0) {
				_tryAddPublishCount = 0;
			} else if (error == 1 || error == 10 || error == 20 || error == 22 || error == 151 || error == 154 || error == 157) {
				// retry publishing a limited number of times
				if (_tryAddPublishCount < maxTryAddPublishCount) {
					_tryAddPublishCount++;
					AgoraManager.getInstance().addPushStreamUrl(mServerUrl);
				}
			}
			Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
			HashMap<String, String> extMessage = new HashMap<String, String>();
			extMessage.put("url", mServerUrl);
			extMessage.put("error", String.valueOf(error));
			while (it.hasNext()) {
				it.next().onVideoEvent(33033, extMessage);
			}
		}
	}

	@Override
	public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
		log("[agora] onRtmpStreamingStateChanged url : " + url + " state : " + state + " errCode : " + errCode);
		if (errCode == 3 || errCode == 4 || errCode == 5) {
			AgoraManager.getInstance().addPushStreamUrl(mServerUrl);
		}
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("url", mServerUrl);
		extMessage.put("state", String.valueOf(state));
		extMessage.put("error", String.valueOf(errCode));
		while (it.hasNext()) {
			it.next().onVideoEvent(33041, extMessage);
		}
	}

	@Override
	public void onNetworkQuality(int quality) {
		this.agoraPushQuality = quality;
	}

	@Override
	public void onLeaveChannel() {
		Log.e(TAG, "[Agora] onLeaveChannel");
		log("[Agora] onLeaveChannel");
		AgoraManager.getInstance().removeAgoraEventListener(this);
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		while (it.hasNext()) {
			it.next().onVideoEvent(33032, null);
		}
	}

	@Override
	public void onRtcStats(int sendVideoKBitrate, int recvVideoKBitrate, int sendAudioKBitrate, int recvAudioKBitrate) {
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("RecvAudioKBitrate", String.valueOf(recvAudioKBitrate));
		extMessage.put("SendAudioKBitrate", String.valueOf(sendAudioKBitrate));
		extMessage.put("RecvVideoKBitrate", String.valueOf(recvVideoKBitrate));
		extMessage.put("SendVideoKBitrate", String.valueOf(sendVideoKBitrate));
		extMessage.put("CurrentChannel", _curLkChannelId);
		while (it.hasNext()) {
			it.next().onVideoEvent(33031, extMessage);
		}
	}

	@Override
	public void onLocalVideoFps(int fps) {
		Iterator<VideoEvent.EventListener> it = mEventListenList.keySet().iterator();
		HashMap<String, String> extMessage = new HashMap<String, String>();
		extMessage.put("sentFrameRate", String.valueOf(fps));
		while (it.hasNext()) {
			it.next().onVideoEvent(33030, extMessage);
		}
	}

	@Override
	public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
		Log.e(TAG, "[Agora] didRejoinChannel  uid" + uid + "streamurl:" + mServerUrl);
		log("[Agora] didRejoinChannel  uid" + uid + "streamurl:" + mServerUrl);
		if (mLinkType != TurboEnumerates.TurboLinkType.TurboLinkTypeAudio) {
			AgoraManager.getInstance().addPushStreamUrl(mServerUrl);
		}
	}

	public void changeEffectMusicSate(boolean enable) {
	}

	public void changeEyeEffect(float value) {
	}

	public void changeFaceEffect(float value) {
	}

	public void clearCurEffect() {
	}

	public void clearCurGiftEffect() {
	}

	public void enableEyeEffect(String path, boolean enable) {
	}

	public void enableFaceEffect(String path, boolean enable) {
	}

	public void finalReleaseGiftEffect() {
	}

	public void initGiftEffect(SurfaceTexture texture, int width, int height) {
	}

	@Override
	public void onStreamUnpublished(String url, int error) {
	}

	public void setEffectEventListener(VideoEvent.EffectEventListener listener) {
	}

	public void setFaceDetectTrackDataPath(String path) {
	}

	public void setGiftEventListener(VideoEvent.EffectEventListener listener) {
	}

	public void unInitGiftEffect() {
	}

	/**
	 * Frame callback for the direct Camera path: sends the frame while StateSending and serves one
	 * pending JPEG capture.
	 */
	class PreviewCallback implements Camera.PreviewCallback {
		
		@Override
		public void onPreviewFrame(byte[] buffer, Camera camera) {

			if( mCurrentState == State.StateSending ) {
				mVideoSender.previewFrame(buffer);
			}

			if (mCaptureOneImage) {
				
				byte[] working = buffer;
				if (mPreviewFormat == ImageFormat.YV12) {
					// convert planar YV12 to semi-planar NV21
					working = new byte[buffer.length];
					// YV12 stores Y then two quarter-size chroma planes, while NV21 wants Y then
					// interleaved chroma; each output pair takes a byte from the first plane then
					// the second. Example: 640x480 has 307200 Y bytes and 76800 per chroma plane.
					int uvLength = mPreviewWidth * mPreviewHeight / 4;
					int offsetOfVPlane = mPreviewWidth * mPreviewHeight + uvLength;
					int offset = 0;
					System.arraycopy(buffer, offset, working, offset, mPreviewWidth * mPreviewHeight);
					offset += (mPreviewWidth * mPreviewHeight);
					for (int i = 0; i < uvLength; i++) {
						working[offset++] = buffer[mPreviewWidth * mPreviewHeight + i];
						working[offset++] = buffer[offsetOfVPlane + i];
					}
				}
				
				// Crop width is half the preview height unless a full image is asked for; facing 0
				// crops from the left edge, others from the right. Example: 640x480 gives 240
				// wide, covering 0..240 or 400..640.
				int width = mPreviewHeight / 2;
				if (mFullImage) {
					width = mPreviewWidth;
				}
				Rect rect = null;
				if (mCameraFacing == 0) {
					rect = new Rect(0, 0, width, mPreviewHeight);
				} else {
					rect = new Rect(mPreviewWidth - width, 0, mPreviewWidth, mPreviewHeight);
				}

				YuvImage yuv = new YuvImage(working, ImageFormat.NV21, mPreviewWidth, mPreviewHeight, null);
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				// JPEG quality 90, over the cropped rectangle only.
				yuv.compressToJpeg(rect, 90, output);

				if (mImageListener != null) { 
					mImageListener.onImageDone(output.toByteArray());
				}

				// Cleared after delivery so one request captures one frame.
				mCaptureOneImage = false;
			}
		}
	}

	/**
	 * Orders sizes by width ascending; equal widths compare as equal whatever their heights.
	 */
	private class SizeWidthComparator implements Comparator<Camera.Size> {
		@Override
		public int compare(Camera.Size lhs, Camera.Size rhs) {
			if (lhs.width > rhs.width) {
				return 1;
			}
			return lhs.width == rhs.width ? 0 : -1;
		}
	}

	/**
	 * Receives the JPEG bytes produced by PreviewCallback.
	 */
	public interface CaptureImageDoneListener {
		public void onImageDone(byte[] bitmap);
	}
}
