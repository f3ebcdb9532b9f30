/*
 * Bundles a message string with an int code, both in public fields.
 */
package com.minoto.biz.base.event;

public class CantJoinRoomEvent {
  public String message;
  public int code;

  public CantJoinRoomEvent(String message, int code) {
    this.message = message;
    this.code = code;
  }
}
