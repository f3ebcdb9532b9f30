/*
 * Holds one int live status, 0 in the sample, read and written through a getter and setter.
 */
package com.minoto.biz.base.bean.splash;

public class LivingStatusBean {
  /**
   * isLive : 0
   */

  private int isLive;

  public int getIsLive() {
    return isLive;
  }

  public void setIsLive(int isLive) {
    this.isLive = isLive;
  }
}
