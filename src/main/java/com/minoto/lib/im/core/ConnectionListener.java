package com.minoto.lib.im.core;

/**
 * Desc: 连接监听器
 */
public interface ConnectionListener {

    /**
     * 正在连接
     */
    void onConnecting();

    /**
     * 连接成功
     */
    void onConnected();

    /**
     * 断开连接
     */
    void onDisconnect(int errorCode, String msg);

}
