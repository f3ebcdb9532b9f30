/*
 * Contract for an instant-messaging client: connecting or force-reconnecting with a token and
 * callback, joining, quitting and leaving chat rooms, logging out, querying connection, room,
 * token and user state, and adding or removing Handlers for messages.
 */
package com.valrotor.biz.basemodule.im;

import android.os.Handler;

import com.valrotor.biz.basemodule.im.interfaces.IMConnectCallback;

public interface IUQIm {
    void connect(String token, IMConnectCallback callback);

    void forceReConnect(String token, IMConnectCallback callback);

    void disconnect();

    void joinChatRoom(String roomId);

    void quitChatRoom(String roomId);

    void leaveChatRoom();

    /**
     * 主动注销
     */
    void logout();

    /**
     * 是否连接
     */
    boolean isConnected();

    /**
     * 是否在进房间
     */
    boolean isInChatRoom();

    /**
     * 获取进房间的ID
     */
    String getJoinedChatRoomId();

    String getJoinedWorldChatRoomId();

    String getToken();

    long getUserId();

    void addMessageHandler(Handler handler);

    void removeMessageHandler(Handler handler);
}
