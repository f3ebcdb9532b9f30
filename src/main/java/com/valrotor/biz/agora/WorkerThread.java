package com.valrotor.biz.agora;

import android.content.Context;
import android.os.Looper;

import com.minoto.lib.base.logger.QuLogUtils;

import io.agora.rtc.RtcEngine;

import java.util.concurrent.CountDownLatch;

/**
 * Looper thread that owns the RtcEngine. The engine is created on this thread; waitForReady()
 * blocks until it exists. Engine callbacks go to eventHandler(), which fans them out.
 */
public class WorkerThread extends Thread {
    /** Agora app id of the project; set the real one here. */
    private static final String APP_ID = "YOUR_AGORA_APP_ID";

    private final Context mContext;
    private final EngineConfig mEngineConfig = new EngineConfig();
    private final MyRtcEngineEventHandler mEngineEventHandler;
    private final CountDownLatch mReady = new CountDownLatch(1);
    private RtcEngine mRtcEngine;

    public WorkerThread(Context context) {
        super("agora-worker");
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mEngineEventHandler = new MyRtcEngineEventHandler(mContext, mEngineConfig);
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            mRtcEngine = RtcEngine.create(mContext, APP_ID, mEngineEventHandler.mRtcEventHandler);
        } catch (Exception e) {
            QuLogUtils.e("WorkerThread", "RtcEngine create failed: " + e.getMessage());
        }
        mReady.countDown();
        Looper.loop();
    }

    public void waitForReady() {
        try {
            mReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public MyRtcEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    public int joinChannel(String accessToken, String channel, int uid) {
        mEngineConfig.mChannel = channel;
        mEngineConfig.mUid = uid;
        return mRtcEngine.joinChannel(accessToken, channel, "", uid);
    }

    public void leaveChannel(String channel) {
        mRtcEngine.leaveChannel();
        mEngineConfig.reset();
    }

    public void setVideoSource(AgoraInputTextureSource source) {
        mRtcEngine.setVideoSource(source);
    }

    /** Guest side of a mic link: stays a broadcaster with audio, sends no local video. */
    public void updateGuestRtcSettings() {
        mEngineConfig.mClientRole = 1;
        mRtcEngine.setClientRole(1);
        mRtcEngine.enableLocalVideo(false);
    }
}
