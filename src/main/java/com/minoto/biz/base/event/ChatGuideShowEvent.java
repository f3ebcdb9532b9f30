/*
 * Holds a chat scene type that stays zero until it is set; the setter returns this so calls can
 * chain.
 */
package com.minoto.biz.base.event;

public class ChatGuideShowEvent {
    private int chatSceneType;

    public int getChatSceneType() {
        return chatSceneType;
    }


    public ChatGuideShowEvent setChatSceneType(int chatSceneType) {
        this.chatSceneType = chatSceneType;
        return this;
    }
}
