/*
 * Fans each incoming IM message out to three kinds of listener from one process-wide instance.
 * init hooks a single bridge listener into the IM layer, and nothing is delivered until it has
 * run. Each message goes first to every general listener, then to each session listener whose
 * registered id equals the session id of ChatMessage content, and finally to the single system
 * listener when the content is a SystemMessage.
 */
package com.minoto.biz.message;

import com.minoto.api.api_im.IMApi;
import com.minoto.api.api_im.bean.QMessage;
import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.biz.message.bean.ChatMessage;
import com.minoto.biz.message.systemmsg.SystemMessage;
import com.minoto.biz.message.utils.ModuleIMUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMsgDispatcher {

    /**
     * Keyed by listener, so registering the same listener again with a new session id replaces the
     * old id. Each listener watches at most one session.
     */
    private HashMap<IMApi.OnMsgReceiveListener<QMessageContent>, Long> mMsgTargetListenerMap = new HashMap<>();
    /**
     * A list, so adding the same listener twice makes it receive every message twice, and one
     * unregister call removes only one copy.
     */
    private List<IMApi.OnMsgReceiveListener<QMessageContent>> mMsgReceiveListener = new ArrayList<>();
    private IMApi.OnMsgReceiveListener<QMessageContent> mSystemMessageListener;
    private IMApi.OnMsgReceiveListener<QMessageContent> registerIMListener = qMessage -> {
        dispatchMessage(qMessage);
    };
    private static volatile ChatMsgDispatcher sInstance = null;

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * other threads, and the second null check stops two threads from both creating one.
     */
    public static ChatMsgDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (ChatMsgDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new ChatMsgDispatcher();
                }
            }
        }
        return sInstance;
    }

    private ChatMsgDispatcher() {

    }

    public void init() {
        ModuleIMUtils.registerIMListener(registerIMListener);
    }

    public void registerMessageListener(long sessionId, IMApi.OnMsgReceiveListener<QMessageContent> listener) {
        mMsgTargetListenerMap.put(listener, sessionId);
    }

    public void registerMessageListener(IMApi.OnMsgReceiveListener<QMessageContent> listener) {
        mMsgReceiveListener.add(listener);
    }

    /**
     * Removes the listener from both collections, so one call detaches it whichever way it was
     * registered. The system listener is cleared through its own method instead.
     */
    public void unRegisterMessageListener(IMApi.OnMsgReceiveListener<QMessageContent> listener) {
        mMsgTargetListenerMap.remove(listener);
        mMsgReceiveListener.remove(listener);
    }

    public void setSystemMessageListener(IMApi.OnMsgReceiveListener<QMessageContent> listener) {
        mSystemMessageListener = listener;
    }

    public void clearSystemMessageListener() {
        mSystemMessageListener = null;
    }

    private void dispatchMessage(QMessage<QMessageContent> qMessage) {
        for (IMApi.OnMsgReceiveListener<QMessageContent> listener: mMsgReceiveListener) {
            listener.onReceived(qMessage);
        }

        for (Map.Entry<IMApi.OnMsgReceiveListener<QMessageContent>, Long> entry: mMsgTargetListenerMap.entrySet()) {
            if (qMessage.getContent() instanceof ChatMessage && ((ChatMessage) qMessage.getContent()).getSessionId() == entry.getValue()) {
                entry.getKey().onReceived(qMessage);
            }
        }

        if (mSystemMessageListener != null && qMessage.getContent() instanceof SystemMessage) {
            mSystemMessageListener.onReceived(qMessage);
        }
    }
}
