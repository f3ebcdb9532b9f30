/*
 * Retry-lottery info: remaining tries, coins needed and the gift sn.
 */
package com.minoto.biz.wallet.bean;

public class UbAgainLotteryBean {
    public int number; //剩余次数
    public int ubNum;  //需要的乌币数量
    public String giftSn; //礼物sn
}
