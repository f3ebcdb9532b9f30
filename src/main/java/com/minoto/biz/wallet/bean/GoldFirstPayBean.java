/*
 * Gold first-pay result: a user currency string plus a nested lottery outcome.
 */
package com.minoto.biz.wallet.bean;

public class GoldFirstPayBean {
    public String userCurrency;
    public LotteryBean lottery;

    public static class LotteryBean{
        public int code;
        public String message;
        public int gbNum;
    }
}
