/*
 * Carries a panel position and a gift sn string. The constructor sets both, and the setters can
 * change them later.
 */
package com.minoto.biz.base.event;

public class GiftBoxPannelShowEvent {

  private int position; // 0 代表礼物，1 代表背包，2 代表荣誉
  private String giftSn;

  /**
   * There is no range check, so any int position is stored as given.
   */
  public GiftBoxPannelShowEvent(int position, String giftSn) {
    this.position = position;
    this.giftSn = giftSn;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public String getGiftSn() {
    return giftSn;
  }

  public void setGiftSn(String giftSn) {
    this.giftSn = giftSn;
  }

}
