/*
 * Holds a nickname, gift name and lottery way as plain strings for one award log.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryAwardLog {
    public String nickName;
    public String giftName;
    public String lotteryWay;
}
