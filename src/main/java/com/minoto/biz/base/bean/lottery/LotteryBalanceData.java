/*
 * Response wrapper that exposes a LotteryBalance as result.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryBalanceData {
    public LotteryBalance result;
}
