/*
 * Holds one public int type given to the constructor.
 */
package com.minoto.biz.base.event;

/**
 * 开始贵族竞猜
 */
public class StartNobleGuessEvent {
    public StartNobleGuessEvent(int type) {
        this.type = type;
    }

    public int type;
}
