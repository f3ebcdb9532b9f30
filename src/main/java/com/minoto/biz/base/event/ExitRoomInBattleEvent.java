/*
 * Carries an exit type, TYPE_EXIT_ROOM (0) or TYPE_EXIT_PK (1), which the constructor stores
 * unchecked.
 */
package com.minoto.biz.base.event;

public class ExitRoomInBattleEvent {
  public static final int TYPE_EXIT_ROOM = 0;
  public static final int TYPE_EXIT_PK = 1;
  public int type;

  public ExitRoomInBattleEvent(int type) {
    this.type = type;
  }
}
