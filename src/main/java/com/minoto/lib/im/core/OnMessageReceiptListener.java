package com.minoto.lib.im.core;

/**
 * Desc: 消息已读回执监听器
 */
public interface OnMessageReceiptListener {

    /**
     * @param targetId 发送回执的一方
     * @param time     对方已读到的消息发送时间
     */
    void onReceipt(String targetId, long time);
}
