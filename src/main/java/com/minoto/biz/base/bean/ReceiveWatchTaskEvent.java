/*
 * Event carrying one integer state, given at construction.
 */
package com.minoto.biz.base.bean;

public final class ReceiveWatchTaskEvent {
    public int state; // 1 开启定时器，2结束定时器

    public ReceiveWatchTaskEvent(int state) {
        this.state = state;
    }
}
