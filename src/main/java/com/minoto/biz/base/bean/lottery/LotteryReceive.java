/*
 * Carries only a goldNum int, which is 0 when the response lacks it.
 */
package com.minoto.biz.base.bean.lottery;

/**
 * 抽奖结果返回
 */
public class LotteryReceive {
    public int goldNum;
}
