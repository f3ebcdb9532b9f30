/*
 * Holds a jump-to-gold-box flag and an origin code; four constructors let callers set either, both
 * or neither, and plain non-chaining setters change them later.
 */
package com.minoto.biz.base.event;

public class LotteryOpenEvent {
    private boolean jumpToGoldBox = false;//是否需要跳转到黄金宝箱
    private int from;

    public LotteryOpenEvent() {
    }

    public LotteryOpenEvent(boolean jumpToGoldBox) {
        this.jumpToGoldBox = jumpToGoldBox;
    }

    /**
     * Leaves jumpToGoldBox at its false default, so only the origin is set.
     */
    public LotteryOpenEvent(int from) {
        this.from = from;
    }

    public LotteryOpenEvent(boolean jumpToGoldBox, int from) {
        this.jumpToGoldBox = jumpToGoldBox;
        this.from = from;
    }

    public boolean isJumpToGoldBox() {
        return jumpToGoldBox;
    }

    public void setJumpToGoldBox(boolean jumpToGoldBox) {
        this.jumpToGoldBox = jumpToGoldBox;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
