package com.minoto.biz.message.bean;

import com.minoto.biz.message.utils.FormatUtils;

/**
 * One row of the message hub: a {@link MessageItemType#type}, its latest text, time and unread
 * count.
 */
public class MessageItem {
    private final String type;
    private final String lastMessage;
    private final long time;
    private final int redDotCount;

    public MessageItem(String type, String lastMessage, long time, int redDotCount) {
        this.type = type;
        this.lastMessage = lastMessage;
        this.time = time;
        this.redDotCount = redDotCount;
    }

    public String getType() {
        return type;
    }

    public String getLastMessage() {
        return lastMessage == null ? "" : lastMessage;
    }

    /**
     * Empty while there is no message yet.
     */
    public String getDisplayTime() {
        return time > 0 ? FormatUtils.formatTime2(time) : "";
    }

    public int getRedDotCount() {
        return redDotCount;
    }
}
