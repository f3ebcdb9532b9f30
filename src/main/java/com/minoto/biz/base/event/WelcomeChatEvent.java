/*
 * Pairs a content String with a room id String, both public.
 */
package com.minoto.biz.base.event;

public class WelcomeChatEvent {
    public String content;
    public String roomId;

    public WelcomeChatEvent(String content, String roomId) {
        this.content = content;
        this.roomId = roomId;
    }
}
