package com.minoto.api.chat;

/**
 * EventBus event: the private-chat unread count changed.
 */
public class ChatEvent {

    private final int unReadCount;

    public ChatEvent(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
