/*
 * Holds a tab position, a gift sn and a gift tips type, each zero or null until its setter runs.
 * Every setter returns this, for example new
 * GiftPanelDialogShowEvent().setPosition(PANEL_ITEM_POS_BACKPACK).setGiftSn(sn).
 */
package com.minoto.biz.base.event;

public class GiftPanelDialogShowEvent {

  public static final int PANEL_ITEM_POS_GIFT = 0; //礼物
  public static final int PANEL_ITEM_POS_BACKPACK = 1; //背包
  public static final int PANEL_ITEM_POS_HONOR = 2; //荣誉

  /**
   * Defaults to 0, which equals PANEL_ITEM_POS_GIFT, when setPosition is never called; the setter
   * accepts any int, including values outside 0 to 2.
   */
  private int position; // 0 代表礼物，1 代表背包，2 代表荣誉
  private String giftSn;
  /**
   * Zero unless setGiftTipsType is called, and its values are not constrained in this class.
   */
  private int giftTipsType;

  public int getPosition() {
    return position;
  }

  public GiftPanelDialogShowEvent setPosition(int position) {
    this.position = position;
    return this;
  }

  public String getGiftSn() {
    return giftSn;
  }

  public GiftPanelDialogShowEvent setGiftSn(String giftSn) {
    this.giftSn = giftSn;
    return this;
  }

  public int getGiftTipsType() {
    return giftTipsType;
  }

  public GiftPanelDialogShowEvent setGiftTipsType(int giftTipsType) {
    this.giftTipsType = giftTipsType;
    return this;
  }
}
