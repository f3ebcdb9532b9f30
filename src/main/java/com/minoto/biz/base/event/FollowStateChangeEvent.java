/*
 * Carries a single followed flag in a public field.
 */
package com.minoto.biz.base.event;

public class FollowStateChangeEvent {
  public boolean isFollowed;

  public FollowStateChangeEvent(boolean isFollowed) {
    this.isFollowed = isFollowed;
  }
}
