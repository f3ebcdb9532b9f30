package com.minoto.biz.base.bean;

/**
 * Posted when the location permission result is known.
 */
public class ReceiveLocationEvent {
    private boolean granted;

    public boolean isGranted() {
        return granted;
    }

    public ReceiveLocationEvent(boolean granted) {
        this.granted = granted;
    }
}
