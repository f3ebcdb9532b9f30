/*
 * Treats a click as too fast when it comes within the interval (800 ms by default) after the last
 * accepted click, which is kept in one static timestamp shared app-wide.
 */
package com.valrotor.biz_basemodule.utils;

public class ViewUtils {

  private static long lastClickTime;

  /**
   * 是否快速双击
   */
  public static boolean isFastDoubleClick() {
    return isFastDoubleClick(800);
  }

  /**
   * 是否快速双击
   */
  public static boolean isFastDoubleClick(long intervalTime) {
    long time = System.currentTimeMillis();
    long timeD = time - lastClickTime;
    if (0 < timeD && timeD < intervalTime) {
      return true;
    }
    lastClickTime = time;
    return false;
  }
}
