/*
 * Declares the RTC operations the video engine calls: channel join and leave, client role, CDN
 * push urls, encoder sizes, external camera frames, remote views, transcoding layouts and local or
 * remote audio and video switches. Event delivery goes the other way, through the
 * AgoraEventHandler listeners added and removed here.
 */
package com.dravarix.qttlivevideo.agora;

import android.content.Context;
import android.view.SurfaceView;

import com.dravarix.qttlivevideo.TurboEnumerates;
import com.dravarix.qttlivevideo.VideoEvent;

import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's RTC facade; AgoraManager.getInstance() supplies the singleton.
 */
public interface IAgoraManager {

    void enableLogForDebug();

    void setDebug(boolean debug);

    void setClientRole(TurboEnumerates.TurboClientRole role);

    void setLogListener(VideoEvent.OnLogListener logListener);

    TurboEnumerates.TurboClientRole getClientRole();

    /**
     * Returns an int result for the join request rather than the join outcome, which arrives later
     * through onJoinChannelSuccess on the registered listeners.
     */
    int joinChannel(String key, String channelId, int uid);

    void leaveChannel();

    void addAgoraEventListener(AgoraEventHandler handler);

    void removeAgoraEventListener(AgoraEventHandler handler);

    void addPushStreamUrl(String pushUrl);

    void removePushStreamUrl(String pushUrl);

    void updateVideoEncodeConfig(int width, int height);

    void updateRoomVideoEncodeConfig(int width, int height);

    /**
     * Takes external frames as raw bytes; consumeTextureFrame below takes them as a GL texture
     * with a timestamp and a texture matrix instead.
     */
    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation);

    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timeStamp, float[] matrix);

    void addAgoraVideoInputSource(int width, int height);

    void setupRemoteVideo(SurfaceView surfaceView, int uid);

    void updateLiveTranscoding(List<Integer> userList, int width, int height, boolean isBattle);

    /**
     * Each AgoraUser carries a uid and its rectangle on the width x height output canvas, so the
     * list fully describes the room layout.
     */
    void updateRoomLiveTranscoding(ArrayList<AgoraUser> agoraUsers, int width, int height, AgoraImage backgroundImage);

    SurfaceView getRemoteView(Context context);

    void releaseAgoraService(String pushUrl);

    void disableLocalVideo();

    void enableLocalVideo(boolean enable);

    void enableLocalAudio(boolean enable);

    void muteLocalAudioStream(boolean enable);

    void muteRemoteAudioStream(int localId, int remoteUid, boolean mute);

    void enableAudioEffect(boolean enable);

    SurfaceView updateBattleSettings(Context context, boolean mute);

    void updateHostLinkMicSettings(int width, int height);

    void updateGuestLinkMicSettings();

    void updateRoomLinkMicSettings(int width, int height);

    void releaseRemoteView();
}
