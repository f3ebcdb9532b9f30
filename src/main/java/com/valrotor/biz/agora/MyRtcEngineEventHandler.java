/*
 * Turns Agora engine callbacks into logs, reports through AgoraReportUtils and calls on every
 * registered AgoraEventHandler. Handlers are kept as keys of a concurrent map, so they can be
 * added or removed while callbacks are looping over them. The channel id from a successful join
 * and the error code from the latest stream publish are kept between callbacks, passed to the
 * leave report and then reset. Network quality for uid 0 goes to PushNetworkStatusManager instead
 * of to the handlers.
 */
package com.valrotor.biz.agora;

import android.content.Context;
import android.util.Log;

import com.minoto.biz.base.utils.PushNetworkStatusManager;
import com.minoto.lib.base.logger.QuLogUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

public class MyRtcEngineEventHandler {

    private Context mContext;
    private EngineConfig mConfig;
    /**
     * Used as a concurrent set: the value is always 0. Adding a handler that is already present
     * keeps one entry. Looping over keySet while another thread changes the map does not throw
     * ConcurrentModificationException.
     */
    public ConcurrentHashMap<AgoraEventHandler, Integer> mEventHandlerList = new ConcurrentHashMap<>();
    /**
     * Set on join success and read by the publish and leave reports. It is reset to an empty
     * string on leave.
     */
    private String mChannelId;
    /**
     * Error from the latest onStreamPublished. A later publish overwrites it, and it is reset to 0
     * after the leave report.
     */
    private int mErrorCode;
    private int mTryCount;

    public MyRtcEngineEventHandler(Context context, EngineConfig config) {
        this.mContext = context;
        this.mConfig = config;
    }

    public void addEventHandler(AgoraEventHandler handler) {
        this.mEventHandlerList.put(handler, 0);
    }

    public void removeEventHandler(AgoraEventHandler handler) {
        this.mEventHandlerList.remove(handler);
    }

    /**
     * Each forwarding loop walks a weakly consistent view of the keys, so a handler removed during
     * a loop may still receive that one event.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        private final static String TAG = "IRtcEngineEventHandler";

        @Override
        public void onError(int err) {
            super.onError(err);
            Log.e(TAG, "onError " + err);
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, final int elapsed) {
            // uid is logged as an unsigned value
            Log.d(TAG, "onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + " " + width + " " + height + " " + elapsed);

            AgoraReportUtils.reportOnFirstRemoteVideoDecoded(uid, width, height, elapsed);

            for (AgoraEventHandler handler : mEventHandlerList.keySet()) {
                handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, final int elapsed) {
            Log.d(TAG, "onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);

            // Reported and logged only. No registered handler is told about the first local frame.
            AgoraReportUtils.reportOnFirstLocalVideoFrame(width, height, elapsed);
        }

        @Override
        public void onUserJoined(final int uid, final int elapsed) {
            AgoraReportUtils.reportOnUserJoined(uid, elapsed);

            for (AgoraEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            AgoraReportUtils.reportOnUserOffline(uid, reason);

            for (AgoraEventHandler handler : mEventHandlerList.keySet()) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
        }

        @Override
        public void onRtcStats(final RtcStats stats) {
            // When stats is null, no handler is called at all.
            if (stats != null) {
                for (AgoraEventHandler handler : mEventHandlerList.keySet()) {
                    // Only the four bitrate fields, in kbps, reach the handlers. The rest of
                    // RtcStats is dropped here.
                    handler.onRtcStats(stats.txVideoKBitRate, stats.rxVideoKBitRate, stats.txAudioKBitRate, stats.rxAudioKBitRate);
                }
            }
        }

        @Override
        public void onLocalVideoStats(final LocalVideoStats stats) {
            if (stats != null) {
                for (AgoraEventHandler handler : mEventHandlerList.keySet()) {
                    handler.onLocalVideoFps(stats.sentFrameRate);
                }
            }
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            // The report runs before the reset so it still sees this session's channel and last
            // publish error. The reset keeps stale values out of the next session's reports.
            AgoraReportUtils.reportOnLeaveChannel(stats, mChannelId, mErrorCode);
            mChannelId = "";
            mErrorCode = 0;


            for (AgoraEventHandler handler : mEventHandlerList.keySet()) {
                handler.onLeaveChannel();
            }
        }

        @Override
        public void onLastmileQuality(int quality) {
            Log.d(TAG, "onLastmileQuality " + quality);
        }

        @Override
        public void onJoinChannelSuccess(final String channel, int uid, int elapsed) {
            // The uid is logged both signed and unsigned, so a uid of -1 appears as -1 and
            // 4294967295.
            Log.d(TAG, "onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            // Kept for the publish and leave reports, which receive no channel argument of their
            // own.
            mChannelId = channel;

            AgoraReportUtils.reportOnJoinChannelSuccess(channel, uid, elapsed);

            for (AgoraEventHandler handler : mEventHandlerList.keySet()) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d(TAG, "onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);

            AgoraReportUtils.reportOnRejoinChannelSuccess(channel, uid, elapsed);

            for (AgoraEventHandler handler : mEventHandlerList.keySet()) {
                handler.onRejoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onWarning(int warn) {
            Log.w(TAG, "onWarning " + warn);

            // Warnings are logged and reported but not forwarded to handlers.
            AgoraReportUtils.reportOnWarning(warn);
        }

        @Override
        public void onStreamPublished(String url, int error) {
            // Stored so that a failed publish is still visible in the leave report.
            mErrorCode = error;

            AgoraReportUtils.reportOnStreamPublished(url, mChannelId, mTryCount, error);

            for (AgoraEventHandler handler : mEventHandlerList.keySet()) {
                handler.onStreamPublished(url, error);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            // Agora reports the local user's quality with uid 0, so remote users' quality is
            // ignored. Only the uplink value, txQuality, is logged and stored.
            if (uid == 0) {
                QuLogUtils.e("jdoe", "agora Quality========" + txQuality);
                PushNetworkStatusManager.get().setAgoraNetworkQuality(txQuality);
            }
        }
    };
}
