/*
 * Carries the data tied to sending a bullet comment or a gift: task info, currency balances,
 * member levels, tier amounts, first-payment and exclusive-gift data. Its toString prints only qmt
 * and userCurrency, so every other field stays out of logs built from it.
 */
package com.minoto.biz.base.bean;

public class SendDanmuOrGiftBackData {
    public BackData qmt;
    public int gbNum;
    public int remainHour;
    //火箭爆炸数量
    public int rocketNewNum;
    public long userCurrency;
    public long gbuserCurrency;
    public float amount;


    public int giftUserMemberLevel;
    public int currentUserMemberLevel;

    // 豪车数量、分层梯度值
    public int goldNum;
    public int giftNum;
    public long userCurrencyAmount;
    public long userNextAmount;
    public long userStartAmount;
    public int remainDay;

    // 首次奖励字段
    public boolean firstPaymentFlag;
    // 专属礼物数量
    public int userExcluSiveGiftNum;
    // 用户主播等级
    public int consumerLevel;


    @Override
    public String
    toString() {
        return "SendDanmuOrGiftBackData{" +
                "qmt=" + qmt +
                ", userCurrency=" + userCurrency +
                '}';
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing SendDanmuOrGiftBackData
     * instance.
     */
    public class BackData {
        public String taskName;
        public String taskReward;
        public int isSleep;

        @Override
        public String toString() {
            return "BackData{" +
                    "taskName='" + taskName + '\'' +
                    ", taskReward='" + taskReward + '\'' +
                    ", isSleep=" + isSleep +
                    '}';
        }
    }
}
