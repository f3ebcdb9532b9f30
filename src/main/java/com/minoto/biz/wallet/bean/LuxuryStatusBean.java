package com.minoto.biz.wallet.bean;

/**
 * Counters and countdowns default to 0 and strings to null until assigned.
 */
public class LuxuryStatusBean {
    public String activityType;      //活动类型
    public int todayRechargeStatus;  //今日充值状态 0:未充值   1：已充值
    public String activityBanner;     //活动banner地址
    public String activityImage;     //活动flot图片
    public String activityUrl;       //活动url地址
    public boolean isUnReceive;       //true:已领取  false:未领取
    public int totalRgCount;         //总可以领取台数
    public int receiveRgCount;       //已领取台数
    public int countDownTwo;         //倒计时2
    public int countDownOne;         //倒计时1
}
