/*
 * Carries one public visibility flag passed to the constructor.
 */
package com.minoto.biz.base.event;

public class BottomPkContainVisibleEvent {
  public boolean visible;

  public BottomPkContainVisibleEvent(boolean visible) {
    this.visible = visible;
  }
}
