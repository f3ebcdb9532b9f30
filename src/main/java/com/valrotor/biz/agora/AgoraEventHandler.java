/*
 * Callbacks for channel events: joins, rejoins, remote users arriving or going offline, first
 * decoded remote video, publish results, leaving, local frame rate and stats. AgoraManager
 * registers them with its worker thread's event handler.
 */
package com.valrotor.biz.agora;

public interface AgoraEventHandler {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onLeaveChannel();

    void onStreamPublished(String url, int error);

    void onStreamUnpublished(String url, int error);

    void onUserOffline(int uid, int reason);

    void onLocalVideoFps(int fps);

    void onRtcStats(int duration, int txbytes, int rxbytes,int userCount);
}
