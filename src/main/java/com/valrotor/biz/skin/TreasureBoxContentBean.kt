/*
 * Holds resource ids for the treasure box content view: title, box backgrounds, buy buttons,
 * reward panel, bottom and battle backgrounds, gift amount background and reward text color. Each
 * defaults to 0 until set.
 */
package com.valrotor.biz.skin

class TreasureBoxContentBean {
    var contentTitleImgResId: Int = 0//标题背景
    var contentBoxBgResId: Int = 0//宝箱外层背景
    var contentBuyBtnResId: Int = 0//内容购买按钮
    var contentBuyBtnByTicketResId: Int = 0
    var contentBoxRewardResId: Int = 0//宝箱内层弹框背景（结果文案内层背景）
    var contentViewBottomBgResId: Int = 0//底部按钮背景
    var contentSendBattleBgResId: Int = 0//发起pk背景
    var contentSendBattleBtnBgResId: Int = 0//发起按钮背景
    var contentGiftAmountBgResId: Int = 0//选择礼物数量背景

    var contentRewardTextColorId: Int = 0
}
