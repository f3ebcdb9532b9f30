/*
 * Holds an int from, which stays 0 until the chainable setFrom is called.
 */
package com.minoto.biz.base.event;

public class LotteryDialogDismissEvent {
    private int from;

    public int getFrom() {
        return from;
    }

    public LotteryDialogDismissEvent setFrom(int from) {
        this.from = from;
        return this;
    }
}
