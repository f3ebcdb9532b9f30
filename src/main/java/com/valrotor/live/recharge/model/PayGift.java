/*
 * Plain holder of three nullable boxed fields, e, s and g, with no behavior of its own.
 */
package com.valrotor.live.recharge.model;

public class PayGift {
    public Long e;
    public Long s;
    public Float g;
}
