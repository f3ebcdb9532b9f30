package com.minoto.biz.base.bean.lottery;

/**
 * Live rampage counters plus mode. The runawayModel values 1, 2 and 3 are listed in the block
 * below.
 */
public class RampageStatus {
    /**
     * 暴走状态
     * lotteryStatisticsTimesRunaway       //暴走抽奖次数实时值
     * lotteryStatisticsUbRunaway          //暴走UB消耗实时值
     * lotteryCountdownRunaway             //暴走离开始还有多久
     *
     * 暴走模式
     * runawayModel  1-暴走模式  2-统计模式 3-默认普通模式
     * lotteryStatisticsRunaway 累计值更新时间戳
     * statisticsValue 累计值
     */
    /**
     * 活动模式
     */
    public int runawayModel;

    public int lotteryStatisticsRunaway;

    public long statisticsValue;
    /**
     * 运营统计模式实体
     */
    public RampageModeData runawayModelReturnVo;

    public long lotteryCountdownRunaway;

    public long lotteryStatisticsTimesRunaway;

    public long lotteryStatisticsUbRunaway;



}
