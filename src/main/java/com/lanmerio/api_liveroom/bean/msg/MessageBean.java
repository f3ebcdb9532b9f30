/*
 * Pairs an int message type with an untyped payload; the private constructor leaves createMessage
 * as the only way to build one.
 */
package com.lanmerio.api_liveroom.bean.msg;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageBean {
    /**
     * SOURCE retention keeps this annotation for compile-time checks on int arguments; it does not
     * exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {
        int MS_COMMON = 0;
        int MS_SYS_REPORT = 1;
        int MSG_GIFT = 2;
        int MSG_CHAT = 3;
        int MSG_ADD_SINGLE = 4;
        int MSG_INFO = 5;
        int MSG_MANAGER_INFO =6;
    }

    /**
     * 消息类型
     */
    public int msgType;

    /**
     * 消息主体
     */
    public Object content;


    private MessageBean(@MsgType int msgType, Object content) {
        this.msgType = msgType;
        this.content = content;
    }

    public static MessageBean createMessage(@MsgType int messageType, Object content) {
        return new MessageBean(messageType, content);
    }

}
