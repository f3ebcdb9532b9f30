/*
 * Holds int flags per lottery tier, daily variants and a gb lottery flag, with no helper methods.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryPlayedFlag {
    public int luxuryLotteryFlag;
    public int luxuryLotteryDayFlag;
    public int mostLotteryFlag;
    public int luckyLotteryFlag;
    public int luckyLotteryDayFlag;
    public int userFlagv1;
    public int gbLotteryFlag;
}
