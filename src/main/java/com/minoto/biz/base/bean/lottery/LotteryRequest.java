package com.minoto.biz.base.bean.lottery;

public class LotteryRequest {

    /**
     * 主播id
     */
    public String anchorId;

    /**
     * 本次抽奖总次数
     */
    public int times;

    /**
     * 需要是扣款的幸运币总额
     */
    public int price;

    /**
     * 抽奖类型
     * 1.大奖，2，奢侈，3，幸运，4，活动，6：逃跑抽奖
     * 5.幸运币送礼
     */
    public int type;

    /**
     * 是否是大奖下某个档位 0，不是，1，是
     */
    public int bigAwrdType;

    /**
     * 大奖下某个档位的现价
     */
    public int lotteryGrade;
    /**
     * 币种
     * 1是幸运币
     * 5是金币
     */
    public int currencyType;
    /**
     * 直播标识
     * uqu是1
     * qtt是2
     */
    public int liveSign;

    /**
     * Unset int fields read 0, which matches none of the documented type or currencyType codes.
     */
    public String roomId;

    /**
     *  4是循环赠送
     */
    public int sendType;

}
