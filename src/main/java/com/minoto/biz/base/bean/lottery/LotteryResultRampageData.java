/*
 * Rampage state returned with a draw: the running total, its update timestamp, the mode and that
 * mode's details.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryResultRampageData {
    /**
     * 累计值
     */
    public long statisticsValue;
    /**
     * 累计值跟新时间戳
     */
    public long lotteryStatisticsRunaway;
    /**
     * 活动模式
     */
    public int runawayModel;
    /**
     * 活动模式信息实体
     */
    public RampageModeData runawayModelReturnVo;
}
