/*
 * Holds image URLs, a name, tips and an animation URL for the activity lottery, plus guide and
 * to-activity icons, all as plain strings.
 */
package com.minoto.biz.base.bean.lottery;

public class LotteryResourceConfig {
    public String topImageIcon;
    public String awardImageIcon;
    public String activityName;
    public String activityTips;
    public String activityBgIcon;
    public String activityCenterBgIcon;
    public String activityAnimationUrl;

    public String guideZhiZhunIcon;
    public String guideHaoHuaIcon;

    public String zhiZhunToActivityIcon;
    public String haohuaToActivityIcon;

}
