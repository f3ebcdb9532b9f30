/*
 * Carries one params string in a public field set at construction.
 */
package com.minoto.biz.base.event;

public class BuyNobleSuccessH5Event {
  public String params;

  public BuyNobleSuccessH5Event(String params) {
    this.params = params;
  }
}
