/*
 * Callbacks for channel join and leave, remote users joining or going offline, stream publish and
 * unpublish results, and first decoded remote video frames.
 */
package com.valrotor.biz_basemodule.agora;

public interface AgoraEventHandler {

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onLeaveChannel();

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onStreamPublished(String url, int error);

    void onStreamUnpublished(String url, int error);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);
}
