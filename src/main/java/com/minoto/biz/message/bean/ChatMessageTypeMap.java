/*
 * Maps the server's message type strings to the QMessageContent subclasses for user chat, system
 * and action messages. The map is built once in a static block. messageMap returns that same
 * mutable HashMap, so a change made by one caller is seen by all callers.
 */
package com.minoto.biz.message.bean;

import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.biz.message.reddot.ActionMessage;
import com.minoto.biz.message.systemmsg.SystemMessage;

import java.util.HashMap;

/**
 * 服务端消息类型到消息实体类的映射: eg: 用户消息，系统消息
 */
public final class ChatMessageTypeMap {
    private static final String TYPE_CHAT = "live-im-chat";

    private static final String TYPE_SYSTEM_MSG = "systemMessage";

    private static final String TYPE_ACTION_MSG = "myMessageTab";

    private static HashMap<String, Class<? extends QMessageContent>> sMessageMap;

    static {
        sMessageMap = new HashMap<>();
        sMessageMap.put(TYPE_CHAT, ChatMessage.class);
        sMessageMap.put(TYPE_SYSTEM_MSG, SystemMessage.class);
        sMessageMap.put(TYPE_ACTION_MSG, ActionMessage.class);
    }

    private ChatMessageTypeMap() {
    }

    public static HashMap<String, Class<? extends QMessageContent>> messageMap() {
        return sMessageMap;
    }
}
