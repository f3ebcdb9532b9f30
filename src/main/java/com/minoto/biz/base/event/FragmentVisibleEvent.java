/*
 * Pairs a visibility flag with a Class, stored as a raw type.
 */
package com.minoto.biz.base.event;

public class FragmentVisibleEvent {
  public boolean visible;
  public Class clz;

  public FragmentVisibleEvent(boolean visible, Class clz) {
    this.visible = visible;
    this.clz = clz;
  }
}
