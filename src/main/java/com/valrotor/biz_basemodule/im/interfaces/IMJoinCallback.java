package com.valrotor.biz_basemodule.im.interfaces;

/**
 * 加入聊天室监听
 */
public interface IMJoinCallback {

    /**
     * 加入成功
     */
    void onJoinRoomSucceed(String id);

    /**
     * 加入失败
     */
    void onJoinRoomFailed(String erro);

}
