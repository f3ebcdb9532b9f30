/*
 * Holds a boolean front flag, set by the constructor and read through isFront; the constructor
 * always replaces the false default.
 */
package com.minoto.biz.base.event;

public class AppFrontAndBackEvent {
    boolean isFront = false;

    public AppFrontAndBackEvent(boolean isFront) {
        this.isFront = isFront;
    }

    public boolean isFront() {
        return isFront;
    }
}
