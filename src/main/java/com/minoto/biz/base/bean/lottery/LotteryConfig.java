/*
 * Holds lottery configuration for several tiers: string and int switches, per-tier prices, allowed
 * draw-count lists, bubble timing, lucky grade lists, a resource config and a runaway config. Gson
 * annotations map the runawayConfig key onto rampageConfig, while needReset is a local flag kept
 * outside the parsed data.
 */
package com.minoto.biz.base.bean.lottery;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteryConfig {
    /**
     * 出现关闭状态需要重置状态标志
     */
    private transient boolean needReset;
    /**
     * Equals 1, the on value of the int switches such as luxuryDayLotterySwitch.
     */
    public static final int STATUS_ON = 1;

    public String defaultSwitch;

    //1是开  0是关
    public String qttLuxurySwitch;
    /**
     * Like qttLuxurySwitch this is a String, so its on state is the text "1", not the int
     * STATUS_ON.
     */
    public String qttLuckySwitch;
    public List<Integer> mostLotteryTimesarr;
    public List<Integer> mostLotteryTimesarrRunaway;
    public List<Integer> activityLotteryTimesarr;
    public List<Integer> activityLotteryTimesarrRunaway;
    public String ruleIcon;
    public String androidImgUrl;
    public int mostDiamondPriceUQU;
    public int mostDiamondPriceUQURunaway;
    public int mostDiamondPriceQTT;
    public int activityDiamondPriceUQU;
    public int activityDiamondPriceUQURunaway;
    /**
     * The initial values 2, 20 and 8 remain when the data omits these keys, because Gson builds
     * this class through its implicit no-argument constructor.
     */
    public int bubbleFirstShowTime = 2;
    public int bubbleFadedTime = 20;
    public int bubbleShowTime = 8;
    public int luckyTaskSwitch;
    public LotteryResourceConfig activityLotteryConfigVo;
    public List<LotteryGradeItem> luckyVoList;
    public List<LotteryGradeItem> luckyVoListV2;
    public String tipsConfigNum;

    //    活动档位：
    public int lotterySwitchActivityUQU;

    //奢侈档位：
    public int lotterySwitchLuxuryUQU;
    //大奖档位：
    public int lotterySwitchMostUQU;

    public int luxuryDayLotterySwitch = 0;//1表示开启，0表示关闭
    public int luxuryBigLotterySwitch = 0;//1表示开启，0表示关闭
    public int luxuryBigLotteryTimes = 0;//每天最大抽奖次数
    /**
     * The field name can change without affecting parsing, but the annotation value must match the
     * incoming key.
     */
    @SerializedName(value = "runawayConfig")
    public LotteryRampageConfig rampageConfig;
    public List<Integer> luxuryLotteryTimesQtt;
    public List<Integer> luxuryCouponTimesQtt;
    public List<Integer> luxurygbTimesQttv2;
    public List<Integer> luxuryLotteryTimesUqu;
    public List<Integer> luxuryLotteryTimesUquRunaway;
    public List<Integer> luxuryCouponTimesUqu;
    public List<Integer> luxuryCouponTimesUquRunaway;
    public String luxurySendTypeQtt;
    public String luxuryBigAwardName;
    public int luxuryDiamondPriceUQURunway;
    public int luxuryGoldPriceQTT;
    public int luxuryDiamondPriceUQU;
    public int luxuryDiamondPriceQTT;

    /**
     * needReset is transient, so Gson skips it; it stays false after parsing until setNeedReset is
     * called.
     */
    public boolean isNeedReset() {
        return needReset;
    }

    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }
}
