/*
 * Carries a pair of float coordinates, x and y, in public fields.
 */
package com.minoto.biz.base.event;

public class GuideMaskClickEvent {
  public float x;
  public float y;

  public GuideMaskClickEvent(float x, float y) {
    this.x = x;
    this.y = y;
  }
}
