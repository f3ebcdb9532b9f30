/*
 * Carries an action type, hide (1) or show (2) as the constants give, together with a bottom view
 * type.
 */
package com.minoto.biz.base.event;

public class BottomStickyViewEvent {

  public static final int STICKY_VIEW_HIDE = 1;
  public static final int STICKY_VIEW_SHOW = 2;

  public int type;
  public int bottomViewType;

  /**
   * Both ints are stored as given, without checking type against the two constants.
   */
  public BottomStickyViewEvent(int type, int bottomViewType) {
    this.type = type;
    this.bottomViewType = bottomViewType;
  }
}
