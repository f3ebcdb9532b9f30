package com.minoto.lib.im.core;

/**
 * Desc: 连接回调
 */
public interface ConnectCallback {

    /**
     * 连接成功
     */
    void onConnected();

    /**
     * 连接失败
     */
    void onConnectError(int errorCode, String msg);

    /**
     * Token 错误
     */
    void onTokenIncorrect();
}
