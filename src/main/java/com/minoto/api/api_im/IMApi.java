/*
 * Component contract for an instant-messaging service: connection control and state, room join and
 * exit with operation callbacks, and per-type message routing. Receivers register a map from a
 * content key to a QMessageContent class together with an OnMsgReceiveListener. Receipts are
 * tracked per message index and anchors send read receipts by sequence. Nested listener types
 * carry incoming messages, receipt results, old-format byte messages and debug objects.
 */
package com.minoto.api.api_im;

import com.minoto.api.api_im.bean.QMessage;
import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.compmanager.IUquCompApi;

import java.util.HashMap;

public interface IMApi extends IUquCompApi {
    /**
     * Receives raw debug objects typed only as Object; set through setMessageDebug.
     */
    interface OnMessageDebug {
        void onDebug(Object low);
    }

    /**
     * The EmptyIMComp implementation returns -1 here when no user is present.
     */
    long getUserId();

    String getConnectToken();

    boolean isConnected();

    void connect();

    void connect(IMConnectListener connectListener);

    void disconnect();

    void registerConnectListener(IMConnectListener connectListener);

    void unRegisterConnectListener(IMConnectListener connectListener);

    void joinRoom(String roomId, IMOperationCallback callback);

    void exitRoom(String roomId, IMOperationCallback callback);

    /**
     * Takes no arguments, so any payload must come from state the implementation already holds.
     */
    void sendMessage();

    void setMessageDebug(OnMessageDebug onMessageDebug);

    /**
     * 注册消息内容
     *
     * @param avaliableContent
     * @param listener
     */
    void registerContent(HashMap<String, Class<? extends QMessageContent>> avaliableContent, OnMsgReceiveListener listener);

    /**
     * 反注册消息内容
     *
     * @param avaliableContent
     */
    void unRegisterContent(HashMap<String, Class<? extends QMessageContent>> avaliableContent);

    /**
     * 注册消息到达反馈
     *
     * @param msgIndex
     * @param listener
     */
    void setReceiptListener(long msgIndex, OnMsgReceiptListener listener);

    /**
     * 反注册消息到达回执
     *
     * @param msgIndex
     */
    void unRegisterReceiptListener(long msgIndex);

    /**
     * 主播发送已接收消息回执
     *
     * @param anchorId
     * @param msgsequence
     */
    void sendMessageReceipt(long anchorId, long msgsequence);

    /**
     * 设置旧消息监听
     *
     * @param onOldMessageReceiverListener
     */
    void setOldMessageListener(OnOldMessageReceiverListener onOldMessageReceiverListener);

    /**
     * Typed by the content class, so a listener registered for one content type receives QMessage
     * values of that type.
     */
    interface OnMsgReceiveListener<T extends QMessageContent> {
        void onReceived(QMessage<T> qMessage);
    }

    interface OnMsgReceiptListener {
        /**
         * Delivers a numeric error code for a receipt that was registered by message index.
         */
        void onReceipt(long errorCode);
    }

    /**
     * Pairs a factory that turns raw bytes into an Object with a handler that receives an Object
     * message; both sides are untyped.
     */
    interface OnOldMessageReceiverListener {
        Object newMessage(byte[] source);

        void onMessage(Object msg);
    }
}
