/*
 * Stores a show flag and an int origin once in the constructor; having only getters, neither
 * changes afterwards.
 */
package com.minoto.biz.base.event;

/**
 * 收到红点通知
 */
public class OnRedPointEvent {
    public OnRedPointEvent(boolean show, int from) {
        this.show = show;
        this.from = from;
    }

    private boolean show;
    private int from;

    public boolean isShow() {
        return show;
    }

    public int getFrom() {
        return from;
    }


}
