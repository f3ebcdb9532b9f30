/*
 * Runaway lottery settings: a switch, a countdown, an animation URL, statistics thresholds and two
 * status texts. All are public fields with no logic.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryRampageConfig {
    public int lotterySwitchRunaway;
    public long lotteryCountdownRunaway;
    public String activityAnimationUrlRunaway;
    // 1为开启飞屏统计，0为不开启飞屏统计
    public int lotteryStatisticsRunaway;
    // 飞屏统计ub的标准值
    public long lotteryStatisticsUbRunaway;
    // 飞屏统计累计参与人次的标准值
    public long lotteryStatisticsTimesRunaway;
    /**
     * 逃跑抽奖正在参与中,逃跑文本0
     */
    public String lotteryRunawayIng;
    /**
     * 逃跑抽奖未参与,逃跑文本3
     */
    public String lotteryRunawayNot;

}
