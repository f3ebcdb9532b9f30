/*
 * One backpack gift with expiry hours and days, count and member levels.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryPackage {
    public String giftSn;    //礼物编号
    public int remainHour;  //到期时间，0：不在24小时内到期
    public int remainDay;   //到期时间，结合remainHour一起，精确到days
    public int num;    //数量
    public int giftUserMemberLevel;
    public int currentUserMemberLevel;

    /**
     * True only for remainHour 1 through 24; 0, negative values or anything above 24 give false.
     */
    public boolean isBackPackTabTipShow() {
        return remainHour > 0 && remainHour <= 24;
    }
}
