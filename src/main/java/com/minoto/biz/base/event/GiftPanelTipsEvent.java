/*
 * Carries a tips type and a show flag; the one-argument constructor leaves show false.
 */
package com.minoto.biz.base.event;

public class GiftPanelTipsEvent {
  public int type;
  public boolean show;

  public GiftPanelTipsEvent(int type) {
    this.type = type;
  }

  public GiftPanelTipsEvent(int type, boolean show) {
    this.type = type;
    this.show = show;
  }

}
