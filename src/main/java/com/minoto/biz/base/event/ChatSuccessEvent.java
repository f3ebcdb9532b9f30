/*
 * Holds a room id and message content, both public and null until set. The setters return this,
 * for example new ChatSuccessEvent().setRoomId(id).setContent(text).
 */
package com.minoto.biz.base.event;

public class ChatSuccessEvent {

  public String roomId;
  public String content;

  public String getRoomId() {
    return roomId;
  }

  public ChatSuccessEvent setRoomId(String roomId) {
    this.roomId = roomId;
    return this;
  }

  public String getContent() {
    return content;
  }

  public ChatSuccessEvent setContent(String content) {
    this.content = content;
    return this;
  }
}
