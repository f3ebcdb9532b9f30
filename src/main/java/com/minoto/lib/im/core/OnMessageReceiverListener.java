package com.minoto.lib.im.core;

import com.minoto.lib.im.IMRawMessage;

/**
 * Desc: 消息到达监听器
 */
public interface OnMessageReceiverListener {

    /**
     * 消息到达
     */
    void onMessage(IMRawMessage msg);

    /**
     * 接收原始消息, debug 用
     */
    void onMessageDebug(Object msg);
}
