/*
 * Holds lottery settings for lucky-lead guidance, the looping gift-send feature, a gold lottery
 * switch, a lucky toast switch and per-channel entry controls. Fields are private and read through
 * getters; apart from the two lucky-lead image URLs, each field has a matching setter. Gson's
 * @SerializedName maps the tips keys, whose JSON names differ from the field names. Fields without
 * the annotation are matched by their own names, so renaming one of those changes which JSON key
 * fills it.
 */
package com.minoto.biz.base.bean.lottery;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LotteryBaseConfig {

    /**
     * Neither image URL has a setter, and restLotteryPopupUrl is read only inside
     * getLuckyLeadWindowUrl. Their values therefore come only from reflective field population, as
     * Gson does.
     */
    private String luckyLeadWindowUrl; // 福气指引图
    private String restLotteryPopupUrl; // 剩余次数弹窗图

    /**
     * Prefers restLotteryPopupUrl. TextUtils.isEmpty treats null and "" alike, so either of those
     * returns luckyLeadWindowUrl, while any non-empty value, even a single space, is returned
     * instead. The result is null when both are unset.
     */
    public String getLuckyLeadWindowUrl() {
        if (TextUtils.isEmpty(restLotteryPopupUrl)) {
            return luckyLeadWindowUrl;
        } else {
            return restLotteryPopupUrl;
        }
    }

    /**
     * Returns the raw grade; it is 0 when the source never set it, because the field has no
     * initializer.
     */
    public int getDefaultLuckyGrade() {
        return defaultLuckyGrade;
    }

    public void setDefaultLuckyGrade(int defaultLuckyGrade) {
        this.defaultLuckyGrade = defaultLuckyGrade;
    }

    /**
     * The grade is an int. The task, rocket, view and show-time settings below are Strings, so any
     * numeric use of them needs parsing, while luckyLeadViewShowWaitTime is already an int.
     */
    private int defaultLuckyGrade; // 默认福气等级
    // 福气指引任务点击连接 5级任务
    private String luckyLeadTaskCondition;
    // 福气币列表中 火箭礼物 保底次数
    private String luckyLeadRocketCondition;
    // 福气奖励 看道具 礼物
    private String luckyLeadViewCondition;
    // 福气指引隔几个小时显示
    private String luckyLeadShowTimeConfig;
    // 福气指引 停留几秒显示
    private int luckyLeadViewShowWaitTime;

    public String getLuckyLeadTaskCondition() {
        return luckyLeadTaskCondition;
    }

    public void setLuckyLeadTaskCondition(String luckyLeadTaskCondition) {
        this.luckyLeadTaskCondition = luckyLeadTaskCondition;
    }

    public String getLuckyLeadRocketCondition() {
        return luckyLeadRocketCondition;
    }

    public void setLuckyLeadRocketCondition(String luckyLeadRocketCondition) {
        this.luckyLeadRocketCondition = luckyLeadRocketCondition;
    }

    public String getLuckyLeadViewCondition() {
        return luckyLeadViewCondition;
    }

    public void setLuckyLeadViewCondition(String luckyLeadViewCondition) {
        this.luckyLeadViewCondition = luckyLeadViewCondition;
    }

    /**
     * Returns the hour interval as the raw String held; no parsing or null check happens here.
     */
    public String getLuckyLeadShowTimeConfig() {
        return luckyLeadShowTimeConfig;
    }

    public void setLuckyLeadShowTimeConfig(String luckyLeadShowTimeConfig) {
        this.luckyLeadShowTimeConfig = luckyLeadShowTimeConfig;
    }

    /**
     * Wait time in seconds as an int; it is 0 if absent from the source data.
     */
    public int getLuckyLeadViewShowWaitTime() {
        return luckyLeadViewShowWaitTime;
    }

    public void setLuckyLeadViewShowWaitTime(int luckyLeadViewShowWaitTime) {
        this.luckyLeadViewShowWaitTime = luckyLeadViewShowWaitTime;
    }

    /**
     * 循环增送礼物的sn
     */
    private String additionSendGiftSn;
    /**
     * 循环增送礼物的sn列表
     */
    private String additionSendGiftSnList;
    /**
     * 循环增送礼物结露连接
     */
    private String additionSendGiftUrl;

    /**
     * 循环增送礼物指引图片 qtt
     */
    private String additionSendgiftGuidUrl;
    /**
     * 循环增送礼物指引图片 channel
     */
    private String additionSendgiftGuidUrlChannel;

    /**
     * 循环增送 购买金币的弹窗 qtt
     */
    private String additionLotterygoldPopup;

    /**
     * 循环增送 购买金币的弹窗 channel
     */
    private String additionLotterygoldPopupChannel;


    /**
     * The looping-send gift sn as one string. The sn list is kept separately in
     * additionSendGiftSnList, which is also a single String rather than a List.
     */
    public String getAdditionSendGiftSn() {
        return additionSendGiftSn;
    }

    public void setAdditionSendGiftSn(String additionSendGiftSn) {
        this.additionSendGiftSn = additionSendGiftSn;
    }

    public String getAdditionSendGiftUrl() {
        return additionSendGiftUrl;
    }

    public void setAdditionSendGiftUrl(String additionSendGiftUrl) {
        this.additionSendGiftUrl = additionSendGiftUrl;
    }

    /**
     * The qtt and channel guide images are separate fields with separate accessors; nothing in
     * this class chooses between them.
     */
    public String getAdditionSendgiftGuidUrl() {
        return additionSendgiftGuidUrl;
    }

    public void setAdditionSendgiftGuidUrl(String additionSendgiftGuidUrl) {
        this.additionSendgiftGuidUrl = additionSendgiftGuidUrl;
    }

    public String getAdditionSendgiftGuidUrlChannel() {
        return additionSendgiftGuidUrlChannel;
    }

    public void setAdditionSendgiftGuidUrlChannel(String additionSendgiftGuidUrlChannel) {
        this.additionSendgiftGuidUrlChannel = additionSendgiftGuidUrlChannel;
    }

    /**
     * Popup image for qtt. The channel counterpart is additionLotterygoldPopupChannel, again with
     * no selection logic in this class.
     */
    public String getAdditionLotterygoldPopup() {
        return additionLotterygoldPopup;
    }

    public void setAdditionLotterygoldPopup(String additionLotterygoldPopup) {
        this.additionLotterygoldPopup = additionLotterygoldPopup;
    }

    public String getAdditionLotterygoldPopupChannel() {
        return additionLotterygoldPopupChannel;
    }

    public void setAdditionLotterygoldPopupChannel(String additionLotterygoldPopupChannel) {
        this.additionLotterygoldPopupChannel = additionLotterygoldPopupChannel;
    }

    /**
     * 循环增送  飞屏文字1 图标 和颜色
     */
    @SerializedName("additionSendgiftTips_1")
    private String additionSendGiftTipsOne;

    /**
     * 循环增送  飞屏文字2 图标 和颜色
     */
    @SerializedName("additionSendgiftTips_2")
    private String additionSendGiftTipsTwo;

    /**
     * 循环增送  飞屏文字3 图标 和颜色
     */
    @SerializedName("additionSendgiftTips_3")
    private String additionSendGiftTipsThree;

    /**
     * 循环增送  飞屏文字1 图标 出现频率
     */
    @SerializedName("additionSendgiftTips1Times")
    private int additionSendGiftTipsOneTimes;

    /**
     * 循环增送  飞屏文字2 图标 出现次数记录
     */
    @SerializedName("additionSendgiftTips2Times")
    private int additionSendGiftTipsTwoTimes;

    /**
     * 循环增送  飞屏文字3 图标 出现次数记录
     */
    @SerializedName("additionSendgiftTips3Times")
    private int additionSendGiftTipsThreeTimes;

    /**
     * 循环增送  飞屏文字1 图标 出现次数总量
     */
    @SerializedName("additionSendgiftTips1Totaltimes")
    private int additionSendGiftTipsOneTotalTimes;


    /**
     * Total count for the second tip, read from the JSON key additionSendgiftTips2Totaltimes
     * rather than from the field name.
     */
    @SerializedName("additionSendgiftTips2Totaltimes")
    private int additionSendGiftTipsTwoTotalTimes;


    /**
     * Total count for the third tip, parsed from the key additionSendgiftTips3Totaltimes.
     */
    @SerializedName("additionSendgiftTips3Totaltimes")
    private int additionSendGiftTipsThreeTotalTimes;

    /**
     * 循环增送 按钮上方文本
     */
    private String additionLotteryButtonTips;

    /**
     * 循环增送 按钮上点击跳转
     */
    private String additionLotteryButtonUrl;

    /**
     * Tip text one comes from the JSON key additionSendgiftTips_1. With tips two and three it
     * forms a set of three parallel fields, each paired with a Times int and a TotalTimes int.
     */
    public String getAdditionSendGiftTipsOne() {
        return additionSendGiftTipsOne;
    }

    public void setAdditionSendGiftTipsOne(String additionSendGiftTipsOne) {
        this.additionSendGiftTipsOne = additionSendGiftTipsOne;
    }

    public String getAdditionSendGiftTipsTwo() {
        return additionSendGiftTipsTwo;
    }

    public void setAdditionSendGiftTipsTwo(String additionSendGiftTipsTwo) {
        this.additionSendGiftTipsTwo = additionSendGiftTipsTwo;
    }

    public String getAdditionSendGiftTipsThree() {
        return additionSendGiftTipsThree;
    }

    public void setAdditionSendGiftTipsThree(String additionSendGiftTipsThree) {
        this.additionSendGiftTipsThree = additionSendGiftTipsThree;
    }

    /**
     * Each Times value stays 0 when its key is missing, and so does each TotalTimes value.
     */
    public int getAdditionSendGiftTipsOneTimes() {
        return additionSendGiftTipsOneTimes;
    }

    public void setAdditionSendGiftTipsOneTimes(int additionSendGiftTipsOneTimes) {
        this.additionSendGiftTipsOneTimes = additionSendGiftTipsOneTimes;
    }

    public int getAdditionSendGiftTipsTwoTimes() {
        return additionSendGiftTipsTwoTimes;
    }

    public void setAdditionSendGiftTipsTwoTimes(int additionSendGiftTipsTwoTimes) {
        this.additionSendGiftTipsTwoTimes = additionSendGiftTipsTwoTimes;
    }

    public int getAdditionSendGiftTipsThreeTimes() {
        return additionSendGiftTipsThreeTimes;
    }

    public void setAdditionSendGiftTipsThreeTimes(int additionSendGiftTipsThreeTimes) {
        this.additionSendGiftTipsThreeTimes = additionSendGiftTipsThreeTimes;
    }

    /**
     * Total for tip one. It and getAdditionSendGiftTipsOneTimes are both raw ints, with no bounds
     * or ordering check between them here.
     */
    public int getAdditionSendGiftTipsOneTotalTimes() {
        return additionSendGiftTipsOneTotalTimes;
    }

    public void setAdditionSendGiftTipsOneTotalTimes(int additionSendGiftTipsOneTotalTimes) {
        this.additionSendGiftTipsOneTotalTimes = additionSendGiftTipsOneTotalTimes;
    }

    public int getAdditionSendGiftTipsTwoTotalTimes() {
        return additionSendGiftTipsTwoTotalTimes;
    }

    public void setAdditionSendGiftTipsTwoTotalTimes(int additionSendGiftTipsTwoTotalTimes) {
        this.additionSendGiftTipsTwoTotalTimes = additionSendGiftTipsTwoTotalTimes;
    }

    public int getAdditionSendGiftTipsThreeTotalTimes() {
        return additionSendGiftTipsThreeTotalTimes;
    }

    public void setAdditionSendGiftTipsThreeTotalTimes(int additionSendGiftTipsThreeTotalTimes) {
        this.additionSendGiftTipsThreeTotalTimes = additionSendGiftTipsThreeTotalTimes;
    }

    public String getAdditionLotteryButtonTips() {
        return additionLotteryButtonTips;
    }

    public void setAdditionLotteryButtonTips(String additionLotteryButtonTips) {
        this.additionLotteryButtonTips = additionLotteryButtonTips;
    }

    public String getAdditionLotteryButtonUrl() {
        return additionLotteryButtonUrl;
    }

    public void setAdditionLotteryButtonUrl(String additionLotteryButtonUrl) {
        this.additionLotteryButtonUrl = additionLotteryButtonUrl;
    }

    /**
     * Returns the sn list as one unsplit String; no splitting happens in this class.
     */
    public String getAdditionSendGiftSnList() {
        return additionSendGiftSnList;
    }

    public void setAdditionSendGiftSnList(String additionSendGiftSnList) {
        this.additionSendGiftSnList = additionSendGiftSnList;
    }

    /**
     * Gold lottery switch as an int with no boolean helper, unlike LotteryBalance's flags; it is 0
     * by default.
     */
    private int lotteryGoldSwitch; // 金币抽奖开关

    public int getLotteryGoldSwitch() {
        return lotteryGoldSwitch;
    }

    public void setLotteryGoldSwitch(int lotteryGoldSwitch) {
        this.lotteryGoldSwitch = lotteryGoldSwitch;
    }

    /**
     * Kept as a raw int. No mapping to a boolean is done here, so the caller decides which values
     * mean on.
     */
    private int luckLotteryToastSwitch; // 是否弹窗福气币的中奖提示

    public int getLuckLotteryToastSwitch() {
        return luckLotteryToastSwitch;
    }

    public void setLuckLotteryToastSwitch(int luckLotteryToastSwitch) {
        this.luckLotteryToastSwitch = luckLotteryToastSwitch;
    }

    /**
     * Returns null when turntableChannel was never set. The list getters inside
     * LotteryEntrySwitchChannelData replace null, but this reference itself is returned as is.
     */
    public LotteryEntrySwitchChannelData getTurntableChannel() {
        return turntableChannel;
    }

    public void setTurntableChannel(LotteryEntrySwitchChannelData turntableChannel) {
        this.turntableChannel = turntableChannel;
    }

    /**
     * Nested object parsed from its own key; it holds the three Integer lists of
     * LotteryEntrySwitchChannelData.
     */
    private LotteryEntrySwitchChannelData turntableChannel; // 弹窗入口控制

}
