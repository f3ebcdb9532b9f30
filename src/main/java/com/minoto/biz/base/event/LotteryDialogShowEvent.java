/*
 * Holds an origin code read by getLotteryFrom and set by the chainable setLotteryFrom; the four
 * constants name origins, and an unset code stays 0, matching none.
 */
package com.minoto.biz.base.event;

public class LotteryDialogShowEvent {
    public static final int FROM_CHANEL = 1001;//聊天通道
    public static final int FROM_HOME = 1002;//首页
    public static final int FROM_LIVE = 1003;//直播间
    public static final int FROM_LOTTERY_RECORD = 1004;//摇奖记录

    private int from;

    public int getLotteryFrom() {
        return from;
    }

    public LotteryDialogShowEvent setLotteryFrom(int from) {
        this.from = from;
        return this;
    }
}
