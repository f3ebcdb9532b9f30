/*
 * Carries a noble config and a room id, and the constructor also writes the active state into the
 * given bean.
 */
package com.minoto.biz.base.event;

import com.minoto.biz.base.bean.NobleConfigBean;

public class BuyNobleSuccessEvent {
  public NobleConfigBean nobleConfigBean;
  public String currentRoomId;

  public BuyNobleSuccessEvent(NobleConfigBean nobleConfigBean, boolean isActive,
      String currentRoomId) {
    this.nobleConfigBean = nobleConfigBean;
    this.currentRoomId = currentRoomId;
    // A null bean stays null and isActive is then dropped; otherwise true stores 1 and false
    // stores -1 in nobleState.
    if (nobleConfigBean != null) {
      nobleConfigBean.nobleState = isActive ? 1 : -1;
    }
  }

}
