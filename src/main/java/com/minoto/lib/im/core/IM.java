/*
 * Defines the contract for an instant-messaging backend: connect with a token and report the
 * outcome, query or drop the connection, and register listeners for connection changes, incoming
 * messages in the new and legacy formats, and read receipts. It also covers paging history,
 * sending read receipts, and joining or quitting chat rooms.
 */
package com.minoto.lib.im.core;

/**
 * Desc: IM
 */
public interface IM {

    /**
     * 连接
     */
    void connect(String token, ConnectCallback listener);

    /**
     * 是否已连接
     */
    boolean isConnected();

    /**
     * 断开连接
     */
    void disconnect();

    /**
     * 获取当前用户 ID
     */
    String getCurrentUserId();

    /**
     * 连接监听
     */
    void setConnectionListener(ConnectionListener listener);

    /**
     * 接收消息监听
     */
    void setReceiverListener(OnMessageReceiverListener listener);

    /**
     * Sets the receiver for legacy-format messages; this listener also builds those message
     * objects from raw bytes.
     */
    void setOldReceiverListener(OnOldMessageReceiverListener listener);

    /**
     * 获取历史消息
     */
    void getHistoryMessages(String targetId, int oldestMessageId, MessageResult result);

    /**
     * 发送消息已读回执
     */
    void sendMessageReceipt(String targetId, long time, OperationCallback callback);

    /**
     * 注册收到消息回执监听器
     */
    void registerReceiptListener(OnMessageReceiptListener listener);

    /**
     * 加入聊天室
     */
    void joinRoom(String roomId, OperationCallback callback);

    /**
     * 退出聊天室
     */
    void quitRoom(String roomId, OperationCallback callback);
}
