/*
 * Wraps one LotteryAwardLog under logs, unlike LotteryAwardLogData's list.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryAwardDummyLogData {

    public LotteryAwardLog logs;

}
