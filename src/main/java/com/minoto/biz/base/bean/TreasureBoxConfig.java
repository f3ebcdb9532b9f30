/*
 * Holds treasure-box and turntable lottery settings in private fields, each reached through a
 * plain getter and setter that store and return values unchanged, with no range or null checks.
 * Fields never assigned keep Java defaults: 0 for the ints, false for the switches and null for
 * the strings.
 */
package com.minoto.biz.base.bean;

/**
 * 宝箱的配置
 *
 */
public class TreasureBoxConfig {

    private int recordDisplayInterval; //记录轮询显示的时间间隔
    private boolean giftSendSwitch; //是否展示部分礼物的订单号
    private boolean turntableLotteryOpen; //转盘抽奖功能是否打开
    private boolean goldTurnSwitch;//新手福利直接转转盘（领红包出现7日签到开关）
    private String diamondLotteryRulePic; //钻石抽奖的规则图片
    private String goldLotteryRulePic; //金币抽奖的规则图片
    private int turnTaskLotteryType; // 任务转盘使用的抽奖类型：0：视频 1：抖音。 默认，值：0
    /**
     * Kept as a plain int code rather than an enum, so any int is accepted; left unassigned it
     * stays 0, which the comment names as video.
     */
    private int qttGoldLotteryType; // 趣头条转盘使用的抽奖类型：0：视频 1：抖音。 默认，值：0
    private String turnLotteryIcon;//转盘抽奖icon，一个为视频，一个为抖音

    public String getTurnLotteryIcon() {
        return turnLotteryIcon;
    }

    public void setTurnLotteryIcon(String turnLotteryIcon) {
        this.turnLotteryIcon = turnLotteryIcon;
    }

    public int getQttGoldLotteryType() {
        return qttGoldLotteryType;
    }

    public void setQttGoldLotteryType(int qttGoldLotteryType) {
        this.qttGoldLotteryType = qttGoldLotteryType;
    }

    public int getTurnTaskLotteryType() {
        return turnTaskLotteryType;
    }

    /**
     * Stores the code as given, so a value other than 0 or 1 is kept unchanged and callers decide
     * how to treat it.
     */
    public void setTurnTaskLotteryType(int turnTaskLotteryType) {
        this.turnTaskLotteryType = turnTaskLotteryType;
    }

    public String getGoldLotteryRulePic() {
        return goldLotteryRulePic;
    }

    public void setGoldLotteryRulePic(String goldLotteryRulePic) {
        this.goldLotteryRulePic = goldLotteryRulePic;
    }

    public String getDiamondLotteryRulePic() {
        return diamondLotteryRulePic;
    }

    public void setDiamondLotteryRulePic(String diamondLotteryRulePic) {
        this.diamondLotteryRulePic = diamondLotteryRulePic;
    }

    public boolean isTurntableLotteryOpen() {
        return turntableLotteryOpen;
    }

    /**
     * Only replaces the stored flag; nothing in this class reacts to the change.
     */
    public void setTurntableLotteryOpen(boolean turntableLotteryOpen) {
        this.turntableLotteryOpen = turntableLotteryOpen;
    }

    public boolean isGoldTurnSwitch() {
        return goldTurnSwitch;
    }

    public void setGoldTurnSwitch(boolean goldTurnSwitch) {
        this.goldTurnSwitch = goldTurnSwitch;
    }

    public boolean isGiftSendSwitch() {
        return giftSendSwitch;
    }

    public void setGiftSendSwitch(boolean giftSendSwitch) {
        this.giftSendSwitch = giftSendSwitch;
    }

    public int getRecordDisplayInterval() {
        return recordDisplayInterval;
    }

    public void setRecordDisplayInterval(int recordDisplayInterval) {
        this.recordDisplayInterval = recordDisplayInterval;
    }
}
