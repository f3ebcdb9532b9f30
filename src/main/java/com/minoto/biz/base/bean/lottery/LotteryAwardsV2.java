/*
 * Groups award lists by tier, each a list of LotteryRecordItem. The most, luxury and activity
 * tiers also have separate runaway lists.
 */
package com.minoto.biz.base.bean.lottery;

import java.util.List;

public class LotteryAwardsV2 {
    //大奖列表
    public List<LotteryRecordItem> mostAwards;
    //奢侈列表
    public List<LotteryRecordItem> luxuryAwardsUqu;
    //奢侈qtt列表
    public List<LotteryRecordItem> luxuryAwardsQtt;
    //幸运列表
    public List<LotteryRecordItem> luckyAwards;
    /**
     * Second lucky award list, kept apart from luckyAwards.
     */
    public List<LotteryRecordItem> luckyAwardsV2;
    //活动列表
    public List<LotteryRecordItem> activityAwards;

    //大奖逃跑列表
    public List<LotteryRecordItem> mostAwardsRunaway;
    //奢侈逃跑列表
    public List<LotteryRecordItem> luxuryAwardsUquRunaway;
    //活动逃跑列表
    public List<LotteryRecordItem> activityAwardsRunaway;
}
