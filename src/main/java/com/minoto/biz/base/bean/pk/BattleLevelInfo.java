package com.minoto.biz.base.bean.pk;

/**
 * 当前段位信息
 * currBattleLevel	long	N	N	当前段位数值，1-15	从1到15段
 * currBattleLevelLogo	string Y	N	当前段位logo	对应段位的icon
 * currBattleLevelName	string Y	N	当前段位名字	如：青铜
 * currBattleLevelSubName	string Y	N	当前段位子名字	如：青铜1段
 * currBattleLevelPower	long	N	N	当前段位权力	当前段位 距离一下段位需要最大的能量值 (大于该值自动升级)
 * 下一段位信息（最大段怎填写null）
 * nextBattleLevel	long	Y	N	下一段位	如：15 (level=15,即白热化巅峰)
 * nextBattleLevelLogo	string Y	N	下一段位logo	如：15 (level=15,即白热化巅峰)
 * nextBattleLevelName	string Y	N	下一段位名字		白热化
 * nextBattleLevelSubName	string Y	N	下一段位子名字		巅峰
 * nextBattleLevelPower	long	Y	N	下一段位权利	当前段位一次PK奖励的能量值
 * anchorCurrPower	long	N	N	当前主播的总权利
 * battleLevelUrgeDesc	string Y	N	段位升级角标/人员催促信息
 */
public class BattleLevelInfo {
    /**
     * The boxed Long fields stay null when absent, so unbox them only after a null check, or a
     * NullPointerException follows.
     */
    public Long currBattleLevel;
    public String currBattleLevelLogo;
    public String currBattleLevelName;
    public String currBattleLevelSubName;
    public Long currBattleLevelPower;

    public Long nextBattleLevel;
    public String nextBattleLevelLogo;
    public String nextBattleLevelName;
    public String nextBattleLevelSubName;
    public Long nextBattleLevelPower;

    public String battleLevelUrgeDesc;
    public Long anchorCurrPower;

    //连线首页
    public Long anchorId;
    public Long currentTime;//服务器时间 单位s

    public Long meleeBattleStartTime;

    public Long meleeBattleEndTime;

    public String meleeBattleAddition;//乱斗字段补充

    // 1 表示乱斗开启
    private int meleeEnable;

    /**
     * True only when meleeEnable is exactly 1. A value of 0, a missing value and any other number
     * all read as disabled.
     */
    public boolean getMeleeEnable() {
        return meleeEnable == 1;
    }

    public void setMeleeEnable(int meleeEnable) {
        this.meleeEnable = meleeEnable;
    }

}
