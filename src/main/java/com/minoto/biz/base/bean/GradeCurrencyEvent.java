/*
 * Wraps one GradeCurrency in a public field so it can be passed as a single event object.
 */
package com.minoto.biz.base.bean;

public class GradeCurrencyEvent {

    public GradeCurrency currency;

    public GradeCurrencyEvent(GradeCurrency currency) {
        this.currency = currency;
    }
}
