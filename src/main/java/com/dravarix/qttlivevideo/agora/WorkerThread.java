/*
 * Runs the RTC engine on a dedicated looper thread and relays its callbacks to app listeners.
 * run() creates the RtcEngine, releases a latch, and then loops forever, so callers must start the
 * thread and call waitForReady() before using getRtcEngine() or the channel methods.
 * EventDispatcher holds the listener set; its IRtcEngineEventHandler is passed to RtcEngine.create
 * and turns each engine callback into the matching AgoraEventHandler call on every registered
 * listener. The debug flag is shared between the caller's thread and the callback thread.
 */
package com.dravarix.qttlivevideo.agora;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.valrotor.biz.agora.AgoraInputTextureSource;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Looper thread that owns the engine's RtcEngine. waitForReady() blocks until the engine exists.
 * Engine callbacks are fanned out to the AgoraEventHandlers registered with eventHandler().
 */
public class WorkerThread extends Thread {
    private static final String TAG = "TurboEngine";
    /** Agora app id of the project; set the real one here. */
    private static final String APP_ID = "YOUR_AGORA_APP_ID";

    private final Context mContext;
    private final EventDispatcher mDispatcher = new EventDispatcher();
    /**
     * Count of one: it is released once, after the create attempt in run(), whether or not create
     * succeeded.
     */
    private final CountDownLatch mReady = new CountDownLatch(1);
    /**
     * Volatile because setDebug is called from the app's thread while debug() reads it on the
     * engine's callback thread.
     */
    private volatile boolean mDebug;
    private RtcEngine mRtcEngine;

    public WorkerThread(Context context) {
        super("turbo-agora-worker");
        // Keeps the application context when there is one, so the long-lived thread does not hold
        // on to the Context passed in.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            // On failure the exception is only logged and mRtcEngine stays null, so every later
            // engine call here depends on create having succeeded.
            mRtcEngine = RtcEngine.create(mContext, APP_ID, mDispatcher.mRtcEventHandler);
        } catch (Exception e) {
            Log.e(TAG, "RtcEngine create failed", e);
        }
        // Released only after mRtcEngine is assigned, so a caller returning from waitForReady()
        // sees the engine that run() created.
        mReady.countDown();
        // Blocks for the rest of the thread's life, processing messages on this thread's looper.
        Looper.loop();
    }

    public void waitForReady() {
        try {
            // Waits without a timeout; if interrupted, it restores the interrupt flag and returns
            // without the engine necessarily being ready.
            mReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Debug mode logs every engine callback. */
    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public EventDispatcher eventHandler() {
        return mDispatcher;
    }

    public int joinChannel(String token, String channel, int uid) {
        // The empty string fills the engine's optional info argument; the engine's return value is
        // passed straight back.
        return mRtcEngine.joinChannel(token, channel, "", uid);
    }

    public void leaveChannel(String channel) {
        mRtcEngine.leaveChannel();
    }

    public void setVideoSource(AgoraInputTextureSource source) {
        mRtcEngine.setVideoSource(source);
    }

    /** Guest side of a mic link: broadcaster with audio only. */
    public void updateGuestRtcSettings() {
        // The role is set before local video is turned off, so the guest joins as a broadcaster
        // that sends audio only.
        mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        mRtcEngine.enableLocalVideo(false);
    }

    public class EventDispatcher {
        /**
         * A concurrent set lets listeners be added or removed while a callback loop iterates it,
         * without ConcurrentModificationException; a listener added during a dispatch may or may
         * not receive that event, and adding the same listener twice keeps one entry.
         */
        private final Set<AgoraEventHandler> mHandlers = ConcurrentHashMap.newKeySet();

        public void addEventHandler(AgoraEventHandler handler) {
            mHandlers.add(handler);
        }

        public void removeEventHandler(AgoraEventHandler handler) {
            mHandlers.remove(handler);
        }

        private void debug(String msg) {
            if (mDebug) {
                Log.d(TAG, "agora " + msg);
            }
        }

        /**
         * onError is only logged, never forwarded; every other override calls the listener method
         * of the same name.
         */
        final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
            @Override
            public void onError(int err) {
                Log.e(TAG, "agora onError " + err);
            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                // The mask prints uid as unsigned: for example uid -1 logs as 4294967295.
                // Listeners still get the signed int.
                debug("onJoinChannelSuccess " + channel + " " + (uid & 0xFFFFFFFFL));
                for (AgoraEventHandler h : mHandlers) h.onJoinChannelSuccess(channel, uid, elapsed);
            }

            @Override
            public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                debug("onRejoinChannelSuccess " + channel + " " + (uid & 0xFFFFFFFFL));
                for (AgoraEventHandler h : mHandlers) h.onRejoinChannelSuccess(channel, uid, elapsed);
            }

            @Override
            public void onLeaveChannel(RtcStats stats) {
                debug("onLeaveChannel");
                for (AgoraEventHandler h : mHandlers) h.onLeaveChannel();
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                debug("onUserJoined " + (uid & 0xFFFFFFFFL));
                for (AgoraEventHandler h : mHandlers) h.onUserJoined(uid, elapsed);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                debug("onUserOffline " + (uid & 0xFFFFFFFFL) + " " + reason);
                for (AgoraEventHandler h : mHandlers) h.onUserOffline(uid, reason);
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                debug("onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + " " + width + "x" + height);
                for (AgoraEventHandler h : mHandlers) h.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }

            @Override
            public void onRtcStats(RtcStats stats) {
                // Null stats are dropped, so listeners get no call for that report.
                if (stats == null) return;
                for (AgoraEventHandler h : mHandlers) {
                    // The engine's tx values become the send bitrates and its rx values the
                    // receive bitrates, in the engine's kbit/s units.
                    h.onRtcStats(stats.txVideoKBitRate, stats.rxVideoKBitRate, stats.txAudioKBitRate, stats.rxAudioKBitRate);
                }
            }

            @Override
            public void onLocalVideoStats(LocalVideoStats stats) {
                if (stats == null) return;
                // Only the sent frame rate of the local video stats is forwarded.
                for (AgoraEventHandler h : mHandlers) h.onLocalVideoFps(stats.sentFrameRate);
            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                // uid 0 is the local user: only its uplink quality is passed on.
                if (uid == 0) {
                    for (AgoraEventHandler h : mHandlers) h.onNetworkQuality(txQuality);
                }
            }

            @Override
            public void onStreamPublished(String url, int error) {
                debug("onStreamPublished " + url + " " + error);
                for (AgoraEventHandler h : mHandlers) h.onStreamPublished(url, error);
            }

            @Override
            public void onStreamUnpublished(String url) {
                debug("onStreamUnpublished " + url);
                // The engine's callback carries no error, so listeners always receive 0 as the
                // error for an unpublish.
                for (AgoraEventHandler h : mHandlers) h.onStreamUnpublished(url, 0);
            }

            @Override
            public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
                debug("onRtmpStreamingStateChanged " + url + " " + state + " " + errCode);
                for (AgoraEventHandler h : mHandlers) h.onRtmpStreamingStateChanged(url, state, errCode);
            }
        };
    }
}
