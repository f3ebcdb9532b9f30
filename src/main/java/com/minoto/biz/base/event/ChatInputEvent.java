/*
 * Holds whether a chat popup window is shown. The constructor sets the flag and the setter may
 * change it later, so the object is mutable.
 */
package com.minoto.biz.base.event;

public class ChatInputEvent {

  private boolean isChatPopupWindowShow = false;

  public ChatInputEvent(boolean isChatPopupWindowShow) {
    this.isChatPopupWindowShow = isChatPopupWindowShow;
  }

  public boolean isChatPopupWindowShow() {
    return isChatPopupWindowShow;
  }

  public void setChatPopupWindowShow(boolean chatPopupWindowShow) {
    isChatPopupWindowShow = chatPopupWindowShow;
  }
}
