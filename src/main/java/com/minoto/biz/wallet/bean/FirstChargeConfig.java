package com.minoto.biz.wallet.bean;

/**
 * 首次充值活动配置
 */

public class FirstChargeConfig {

    /**
     * 定时首冲<p/>
     * 固定首冲<p/>
     * 不展示浮窗<p/>
     */
    public int activityType;
    /**
     * 定时首冲第1个时间点，单位：秒<p/>
     * 注册成功时记录时间点1，时间点1没有配置时不生效<p/>
     */
    public int timePoint1;
    /**
     * 定时首冲第2个时间点，单位：秒<p/>
     * 注册成功时记录时间点2，时间点2没有配置时不生效<p/>
     */
    public int timePoint2;
    /**
     * 定时首冲第1个时间点动漫弹窗，未配置时走本地活动弹窗<p/>
     */
    public String activityImage;
    /**
     * 定时首冲第2个时间点以后展示动漫弹窗，未配置时走本地活动弹窗<p/>
     */
    public String activityImageAgain;
}
