/*
 * Holds gb and ub balance and coupon counts plus remaining draw times. Two private int flags are
 * exposed only as booleans, through rechargeFlag() and gbLottery().
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryBalance {

    /**
     * 余额
     */
    public long gbNum;
    public long gbCouponNum;

    public long ubNum;
    public long ubCouponNum;

    /**
     * 剩余抽奖次数
     */
    public long subLotteryTimes;

    /**
     * 是否金币抽奖 0:不是;1:是
     */
    private int gbLottery;

    /**
     * 0:余额充足;1:余额不足 (即是否需要充值)
     */
    private int rechargeFlag;

    /**
     * Any value other than 1, including the default 0, yields false.
     */
    public boolean rechargeFlag() {
        return rechargeFlag == 1;
    }

    /**
     * 兼容处理
     *
     * @return 是否金币抽奖
     */
    public boolean gbLottery() {
        return gbLottery == 1;
    }
}
