package com.dravarix.qttlivevideo.agora;

/**
 * RTC engine callbacks forwarded by WorkerThread to every listener added through
 * IAgoraManager.addAgoraEventListener.
 */
public interface AgoraEventHandler {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onLeaveChannel();

    void onStreamPublished(String url, int error);

    void onStreamUnpublished(String url, int error);

    void onRtmpStreamingStateChanged(String url, int state, int errCode);

    /** Uplink quality of the local user. */
    void onNetworkQuality(int quality);

    void onRtcStats(int sendVideoKBitrate, int recvVideoKBitrate, int sendAudioKBitrate, int recvAudioKBitrate);

    void onLocalVideoFps(int fps);
}
