/*
 * Contract for the RTC service used in live broadcasting: joining and leaving channels, listeners,
 * push URLs, the encoder and mixing layout, remote views, custom frame input and role-specific
 * setups. AgoraManager implements it as a lazy singleton whose calls run on its worker thread's
 * engine.
 */
package com.valrotor.biz.agora;

import android.content.Context;
import android.view.SurfaceView;

import java.util.List;

public interface IAgoraManager {

    // 加入频道
    int joinChannel(String accessToken, String channel, int uid);

    void leaveChannel();

    void addAgoraEventListener(AgoraEventHandler eventListener);

    void removeAgoraEventListener(AgoraEventHandler eventListener);

    void addPushStreamUrl(String url);

    void removePushStreamUrl(String url);

    void updateVideoEncodeConfig(int width, int height);

    void addAgoraVideoInputSource(int width, int height);

    void setupRemoteVideo(SurfaceView surfaceView, int uid);

    /**
     * Only the first two uids are used; pKstatus chooses the side-by-side battle layout over the
     * host layout.
     */
    void updateLiveTranscoding(List<Integer> uids,int width, int height,boolean pKstatus);

    void muteAllRemote(boolean isMute);

    SurfaceView getRemoteView(Context context);

    void consumeByteArrayFrame(byte[] bytes, int pixelFormat, int width, int height, int angle);

    void releaseAgoraService(String pushUrl);

    void disableLocalVideo();

    void enableLocalVideo(boolean enabled);

    void enableLogForDebug();

    /**
     * 声网声音效果设置
     * @param enabled
     */
    void enableAudioEffect(boolean enabled);

    SurfaceView updateBattleSettings(Context context);

    void updateHostLinkMicSettings(int videoWidth,int videoHeight);
    void updateGuestLinkMicSettings();

    void releaseRemoteView();
}
