/*
 * Holds one public long userId supplied at construction.
 */
package com.minoto.biz.base.event;

/**
 * 悬浮窗打招呼
 */
public class PipSayHelloEvent {
    public PipSayHelloEvent(long userId) {
        this.userId = userId;
    }

    public long userId;
}
