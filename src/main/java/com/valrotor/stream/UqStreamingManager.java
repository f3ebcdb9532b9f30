/*
 * Holds the host-side state of a live push session (preview views and size, camera facing, mirror,
 * light, beauty choice, publish url, streaming and pause flags) and turns calls into callbacks and
 * report events. Preview setup and push results reach UqStreamingCallback as posts to the main
 * looper, so they arrive after the triggering call returns and are dropped once destroy has run.
 * Report events go through an internal UqStreamReport, which also carries the link statistics set
 * by the setLk methods. The engine choice parsed from the url is static and shared by every
 * instance.
 */
package com.valrotor.stream;

import android.content.Context;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;

import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.valrotor.live.widget.CameraPreviewFrameView;

import java.util.HashMap;

/**
 * Facade over the camera and push engine for the host screen. The engine itself is not part of
 * this build, so the facade keeps the host-side state (preview, camera facing, mirror, light,
 * publish url, streaming, render pauses) and tells the screen through UqStreamingCallback what the
 * engine would report.
 */
public class UqStreamingManager {

    private static final String TAG = "UqStreamingManager";

    public static final int EVENT_PUSH_CONNECTED = 1002;
    public static final int EVENT_PUSH_LOST = -1307;

    /**
     * true when the publish url asks for the old PK push (no "qttrtc://" part).
     */
    public static boolean isOldPkPush = true;
    /**
     * Static like isOldPkPush, so parsing any url changes the choice for every instance.
     */
    private static boolean sTurbo = false;

    private final Context mContext;
    private final UqStreamingCallback mCallback;
    private final UqStreamReport mReport;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CameraPreviewFrameView mPreviewView;
    private TextureView mTextureView;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private boolean mPreviewFit;
    private boolean mPreviewing;
    /**
     * One pause flag per render slot, indexes 0 and 1; pauseRender and resumeRender ignore any
     * other index.
     */
    private final boolean[] mRenderPaused = new boolean[2];

    private String mPublishUrl = "";
    private boolean mStreaming;
    private boolean mPaused;
    private boolean mDestroyed;
    private boolean mFrontCamera = true;
    private boolean mMirror;
    private boolean mLightOn;
    private int mPauseImageRes;
    /**
     * Type and source both start at 1 and are read only by the beauty reports.
     */
    private int mBeautyType = 1;
    private int mBeautySource = 1;

    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoFps;
    private int mVideoBitrate;

    public UqStreamingManager(Context context, UqStreamReport.Callback reportCallback, UqStreamingCallback callback) {
        mContext = context;
        mCallback = callback;
        mReport = new UqStreamReport(reportCallback);
    }

    /**
     * Reads the engine choice from the publish url: "isTurboSDK=1" selects turbo, "qttrtc://"
     * selects the new PK push.
     */
    public static void parseUrlForRtc(String url) {
        sTurbo = url != null && url.contains("isTurboSDK=1");
        isOldPkPush = url == null || !url.contains("qttrtc://");
    }

    public static boolean isTurbo() {
        return sTurbo;
    }

    public static boolean getTurboRtcType() {
        return TurboRtcEngine.getInstance().getTurboRtcType();
    }

    /**
     * The beauty engine's licence is checked by that engine, which this build does not contain.
     */
    public static void setLicence(Context context) {
        Log.d(TAG, "setLicence: no beauty engine in this build");
    }

    public void setStreamParams(int previewWidth, int previewHeight, int previewFps, int codecWidth, int codecHeight,
                                int fps, int bitrate, int encoderMode, int profile, int yuvFilterMode,
                                String configType, String focusMode, int maxKeyFrameInterval) {
        // Only the codec size, fps and bitrate are kept, for reportCreateRoom; the other arguments
        // are not stored.
        mVideoWidth = codecWidth;
        mVideoHeight = codecHeight;
        mVideoFps = fps;
        mVideoBitrate = bitrate;
        Log.d(TAG, "setStreamParams codec " + codecWidth + "x" + codecHeight + " fps " + fps + " bitrate " + bitrate
                + " config " + configType);
    }

    public void setDisplayPreview(CameraPreviewFrameView view) {
        mPreviewView = view;
        // The listener is set only when the context itself implements
        // CameraPreviewFrameView.Listener.
        if (view != null && mContext instanceof CameraPreviewFrameView.Listener) {
            view.setListener((CameraPreviewFrameView.Listener) mContext);
        }
        startPreview();
    }

    public void setDisplayPreview(TextureView view, int width, int height, boolean fit) {
        mTextureView = view;
        scalePreview(view, width, height, fit);
        startPreview();
    }

    public void scalePreview(TextureView view, int width, int height, boolean fit) {
        // Only records the size and fit mode; the view itself is not changed here.
        mPreviewWidth = width;
        mPreviewHeight = height;
        mPreviewFit = fit;
    }

    private void startPreview() {
        mPreviewing = true;
        // Posting defers onInitConfig and then onSetBeautyParams to the main thread after the
        // caller returns; the destroyed check drops them if destroy ran in between.
        mMainHandler.post(() -> {
            if (!mDestroyed && mCallback != null) {
                mCallback.onInitConfig();
                mCallback.onSetBeautyParams();
            }
        });
    }

    public void stopPreview() {
        mPreviewing = false;
    }

    public void pauseRender(int index) {
        if (index >= 0 && index < mRenderPaused.length) {
            mRenderPaused[index] = true;
        }
    }

    public void resumeRender(int index) {
        if (index >= 0 && index < mRenderPaused.length) {
            mRenderPaused[index] = false;
        }
    }

    public void setPauseImage(int resId) {
        mPauseImageRes = resId;
    }

    public void setBeautyType(int type) {
        mBeautyType = type;
    }

    public void switchBeautySource(int source) {
        mBeautySource = source;
        // Choosing a source also sets the beauty type to the same value.
        mBeautyType = source;
    }

    public void switchCamera() {
        // Every switch turns mirror and light off, so setMirror and turnLightOn must be called
        // again for the new camera.
        mFrontCamera = !mFrontCamera;
        mMirror = false;
        // The light exists only on the back camera.
        mLightOn = false;
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public boolean turnLightOn() {
        // Gives false and keeps the light off while the front camera is active.
        mLightOn = !mFrontCamera;
        return mLightOn;
    }

    public boolean turnLightOff() {
        mLightOn = false;
        return true;
    }

    /**
     * The device rotation is only used by the effect engine.
     */
    public void setSensorEvent(SensorEvent event) {
    }

    public boolean onTouchEventForCamera(CameraPreviewFrameView view, MotionEvent event) {
        // A null view means the event is not consumed.
        return view != null && view.onTouchEvent(event);
    }

    public void setPublishUrl(String url) {
        mPublishUrl = url == null ? "" : url;
    }

    public boolean isStreaming() {
        return mStreaming;
    }

    /**
     * Starts pushing to the publish url. Without a url the push is reported lost, which makes the
     * screen retry.
     */
    public void startStreaming(int reason) {
        if (mDestroyed) {
            return;
        }
        HashMap<String, Object> detail = new HashMap<>();
        detail.put("reason", String.valueOf(reason));
        detail.put("url", mPublishUrl);
        // The start event is reported before the url check, so failed attempts are reported too.
        mReport.report("start_streaming", detail);
        // A null or empty url leaves streaming off and posts -1307; for example, calling
        // startStreaming before any setPublishUrl gives a lost event.
        if (TextUtils.isEmpty(mPublishUrl)) {
            mStreaming = false;
            postPushEvent(EVENT_PUSH_LOST);
            return;
        }
        mStreaming = true;
        postPushEvent(EVENT_PUSH_CONNECTED);
    }

    public void stopStreaming(int reason) {
        // Stopping while not streaming does nothing and reports nothing.
        if (!mStreaming) {
            return;
        }
        mStreaming = false;
        HashMap<String, Object> detail = new HashMap<>();
        detail.put("reason", String.valueOf(reason));
        mReport.report("stop_streaming", detail);
    }

    private void postPushEvent(int event) {
        mMainHandler.post(() -> {
            if (!mDestroyed && mCallback != null) {
                mCallback.onPushEvent(event, new Bundle());
            }
        });
    }

    public void onResume() {
        mPaused = false;
    }

    public void onPause() {
        mPaused = true;
    }

    public void destroy() {
        // stopStreaming runs first so an active push still reports its stop; mDestroyed then stays
        // set, so any later post is dropped by its own check.
        stopStreaming(1);
        mPreviewing = false;
        mDestroyed = true;
        // Removing every pending message cancels queued preview and push callbacks.
        mMainHandler.removeCallbacksAndMessages(null);
        if (mPreviewView != null) {
            mPreviewView.setListener(null);
            mPreviewView = null;
        }
        mTextureView = null;
    }

    public void setLkStats(int videoWidth, int videoHeight, int fps, int avgLinkRate) {
        mReport.setStats(videoWidth, videoHeight, fps, avgLinkRate);
    }

    public void setLkFps(int fps) {
        mReport.setFps(fps);
    }

    public void setLkMicNo(String micNo) {
        mReport.setMicNo(micNo);
    }

    public void setLkInvitee(long invitee) {
        mReport.setInvitee(invitee);
    }

    public void setLkInviter(long inviter) {
        mReport.setInviter(inviter);
    }

    public void resetReportParam() {
        mReport.reset();
    }

    public void reportEvent(String eventId) {
        mReport.report(eventId, new HashMap<>());
    }

    public void reportCreateRoom(String roomId, String pushUrl, float[] beautyParams, int filterIndex) {
        HashMap<String, Object> detail = beautyDetail(beautyParams, filterIndex);
        detail.put("roomId", roomId);
        detail.put("url", pushUrl);
        // UqStreamReport.report later puts its own videoSize from the link statistics, replacing
        // this codec size in the sent map.
        detail.put("videoSize", mVideoWidth + "x" + mVideoHeight);
        detail.put("videoFps", String.valueOf(mVideoFps));
        detail.put("videoBitrate", String.valueOf(mVideoBitrate));
        mReport.report("create_room", detail);
    }

    public void reportBeautyParam(float[] beautyParams, int filterIndex) {
        mReport.report("beauty_param", beautyDetail(beautyParams, filterIndex));
    }

    private HashMap<String, Object> beautyDetail(float[] beautyParams, int filterIndex) {
        HashMap<String, Object> detail = new HashMap<>();
        StringBuilder values = new StringBuilder();
        if (beautyParams != null) {
            for (int i = 0; i < beautyParams.length; i++) {
                // Values are joined with commas and no spaces, e.g. {0.5, 1.0} gives "0.5,1.0"; a
                // null or empty array gives an empty string.
                values.append(i == 0 ? "" : ",").append(beautyParams[i]);
            }
        }
        detail.put("beautyParams", values.toString());
        detail.put("filterIndex", String.valueOf(filterIndex));
        detail.put("beautyType", String.valueOf(mBeautyType));
        detail.put("beautySource", String.valueOf(mBeautySource));
        // Booleans are sent as "1" or "0".
        detail.put("frontCamera", mFrontCamera ? "1" : "0");
        detail.put("mirror", mMirror ? "1" : "0");
        return detail;
    }
}
