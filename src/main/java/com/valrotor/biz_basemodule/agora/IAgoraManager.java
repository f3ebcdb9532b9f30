package com.valrotor.biz_basemodule.agora;

import android.content.Context;
import android.view.SurfaceView;

import java.util.List;

/**
 * Entry point for Agora calls. The implementation is AgoraManager, obtained through getInstance.
 */
public interface IAgoraManager {

    int joinChannel(String channel, String uuid, int uid);

    void leaveChannel();

    /**
     * AgoraManager ignores null listeners.
     */
    void addAgoraEventListener(AgoraEventHandler eventHandler);

    void removeAgoraEventListener(AgoraEventHandler eventHandler);

    /**
     * AgoraManager publishes with transcoding enabled, so layouts set by updateLiveTranscoding
     * apply to this stream.
     */
    void addPushStreamUrl(String url);

    void removePushStreamUrl(String url);

    /**
     * 设置编码配置
     * @param width 分辨率宽
     * @param height 分辨率高
     */
    void updateVideoEncodeConfig(int width, int height);

    /**
     *  取帧数据传输
     * @param data 原始数据
     */
    void consumeByteArrayFrame(byte[] data, int width, int height, int rotation);

    /**
     * 添加Agora视频采集
     * @param width 宽分辨率
     * @param height 高分辨率
     */
    void addAgoraVideoInputSource(int width, int height);

    /**
     * 设置声网远端画布
     * @param surfaceView 任务需要设置远端视频的SurfaceView
     * @param uid 用户ID
     */
    void setupRemoteVideo(SurfaceView surfaceView, int uid);

    /**
     * 更新在线转码布局
     * @param users 需要进行转码的Uid
     * @param width 转码有宽
     * @param height 转码高
     * @param isBattle 是否PK
     */
    void updateLiveTranscoding(List<Integer> users, int width, int height, boolean isBattle);

    /**
     * 获取远端View
     * @param context 上下文
     * @return 远端的SurfaceView
     */
    SurfaceView getRemoteView(Context context);

    /**
     * agora开启日志
     */
    void enableLogForDebug();

    /**
     * 释放声网服务
     * @param pushUrl 断开的推流Url
     */
    void releaseAgoraService(String pushUrl);

    /**
     * 本地裸流推送配置
     */
    void disableLocalVideo();

    /**
     * 是否启用本地流音视频传递
     */
    void enableLocalVideo(boolean enable);

    /**
     * 更新当前是房主和主播PK时候的声网配置信息
     * @param context 上下文
     * @return 返回远端画布
     */
    SurfaceView updateBattleSettings(Context context);

    /**
     * 更新房主连麦声网配置
     * @param width 宽
     * @param height 高
     */
    void updateHostLinkMicSettings(int width, int height);

    /**
     * 更新房客连麦声网配置
     */
    void updateGuestLinkMicSettings();

    /**
     * Passes a null canvas to the engine's setupRemoteVideo.
     */
    void releaseRemoteView();
}
