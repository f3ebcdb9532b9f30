/*
 * enable() returns true only when the stored value is exactly 1. A value of 0, or any other value,
 * means false.
 */
package com.minoto.biz.base.bean;

public class QuickEnterRoomBean {

    private int enable;

    public boolean enable() {
        return enable == 1;
    }
}
