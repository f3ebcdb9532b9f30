package com.valrotor.biz.social.bean;

/**
 * Display strings for the gift pop-up: before the draw, after joining, when nothing is won, and
 * the chat prompt.
 */
public class GiftPopConfig {

    public String awardPreText;//中奖前文案
    public String awardSuccessText;//参与成功文案
    public String returnAwardText;//未中奖文案
    public String chatLeadText;//引导发言文字
    public String awardPreTitle;//礼包砸到地面上
    public String awardSuccessTitle;//你的礼物已成功砸出 耐心等待开奖
    public String returnAwardTitle;//很遗憾您未抽中福袋
    public String awardSuccessBtnText;//参与互动
    public String anchorGroupAwardFloat1;//送 主 播
    public String anchorGroupAwardFloat2;//送 我 的 主 播
}
