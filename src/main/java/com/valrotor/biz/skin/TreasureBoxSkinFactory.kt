/*
 * Builds the two treasure-box skins by filling a fresh TreasureBoxSkinBean with drawable and color
 * resource IDs: createTreasureBoxSkinV1 gives the default look and createTreasureBoxSkinV2 the
 * _act set. Each method sets every field of the bean, including all four per-box content beans, so
 * a bean fresh from either method has no null content slot for getTreasureBoxContent to return.
 * The string written into skinVersion comes from TreasureBoxSkinVersion, which supplies the same
 * values the manager compares against the stored preference. Fields ending in ColorId hold R.color
 * resource IDs, not color values, so they must be resolved through resources before use.
 */
package com.valrotor.biz.skin

import com.valrotor.live.R

object TreasureBoxSkinFactory : ITreasureBoxSkinCreate {
    /**
     * In the default skin the coin and diamond nav entries share the same background, title color
     * and arrow, so the two tabs look the same in this version.
     */
    override fun createTreasureBoxSkinV1(): TreasureBoxSkinBean {
        val bean = TreasureBoxSkinBean()
        // Records V1, the same string the manager maps to this bean when it reads the stored
        // version.
        bean.skinVersion = TreasureBoxSkinVersion.VERSION_V1.value()

        bean.navBackgroundResId = R.drawable.bg_treasure_box_title
        // This is a resource ID from R.color, not an ARGB value, so it has to be resolved through
        // resources before it is applied.
        bean.navDividerColorId = R.color.biz_live_color_FF3718A8
        bean.navIndicatorResId = R.drawable.biz_live_ic_treasure_box_title_indicator

        bean.navCoinBoxBgResId = R.drawable.biz_live_coin_treasure_box_bg
        bean.navCoinBoxTitleColorId = R.color.biz_live_color_fffeffff
        bean.navCoinBoxArrowResId = R.drawable.qlove_base_ic_arrow_10

        // The diamond entry reuses exactly the three resources of the coin entry above.
        bean.navDiamondBoxBgResId = R.drawable.biz_live_coin_treasure_box_bg
        bean.navDiamondBoxTitleColorId = R.color.biz_live_color_fffeffff
        bean.navDiamondBoxArrowResId = R.drawable.qlove_base_ic_arrow_10

        bean.treasureBoxBgResId = R.drawable.bg_treasure_box_content_default
        // The first-buy button gets the _big drawable, while the buy-again button gets the smaller
        // default one.
        bean.treasureBoxBtnBuyDefaultResId = R.drawable.biz_live_ic_treasure_box_btn_buy_default_big
        bean.treasureBoxBtnBuyAgainResId = R.drawable.biz_live_ic_treasure_box_btn_buy_default
        bean.treasureBoxBtnSendCoinResId = R.drawable.biz_live_ic_treasure_box_btn_send_default
        //幸运盲盒RES
        bean.luckBoxSkinBean = TreasureBoxContentBean().apply {
            // In V1 the four content beans differ only in contentTitleImgResId, and every other
            // field points to the same resources.
            contentTitleImgResId = R.drawable.biz_live_ic_treasure_box_title_lucky
            contentBoxBgResId = R.drawable.biz_live_bg_treasure_box
            contentBuyBtnResId = R.drawable.biz_live_selector_treasure_box_buy
            contentBuyBtnByTicketResId = R.drawable.biz_live_selector_battle_opener_buy
            contentBoxRewardResId = R.drawable.biz_live_bg_treasure_box_reward
            // Holds a color resource rather than a drawable, even though the field name ends in
            // ResId.
            contentViewBottomBgResId = R.color.biz_live_color_FF5D1FA3
            contentSendBattleBgResId = R.drawable.bg_send_battle_opener
            contentSendBattleBtnBgResId = R.drawable.bg_send_battle_opener_gift
            contentGiftAmountBgResId = R.drawable.biz_live_ic_treasure_box_choice
            contentRewardTextColorId = R.color.biz_live_color_FFFFC5EE
        }
        //豪华盲盒RES
        bean.luxuryBoxSkinBean = TreasureBoxContentBean().apply {
            // Matches the lucky box except for the luxury title image.
            contentTitleImgResId = R.drawable.biz_live_ic_treasure_box_title_luxury
            contentBoxBgResId = R.drawable.biz_live_bg_treasure_box
            contentBuyBtnResId = R.drawable.biz_live_selector_treasure_box_buy
            contentBuyBtnByTicketResId = R.drawable.biz_live_selector_battle_opener_buy
            contentBoxRewardResId = R.drawable.biz_live_bg_treasure_box_reward
            contentViewBottomBgResId = R.color.biz_live_color_FF5D1FA3
            contentSendBattleBgResId = R.drawable.bg_send_battle_opener
            contentSendBattleBtnBgResId = R.drawable.bg_send_battle_opener_gift
            contentGiftAmountBgResId = R.drawable.biz_live_ic_treasure_box_choice
            contentRewardTextColorId = R.color.biz_live_color_FFFFC5EE
        }
        //至尊盲盒RES
        bean.superBoxSkinBean = TreasureBoxContentBean().apply {
            // Matches the lucky box except for the supreme title image.
            contentTitleImgResId = R.drawable.biz_live_ic_treasure_box_title_supreme
            contentBoxBgResId = R.drawable.biz_live_bg_treasure_box
            contentBuyBtnResId = R.drawable.biz_live_selector_treasure_box_buy
            contentBuyBtnByTicketResId = R.drawable.biz_live_selector_battle_opener_buy
            contentBoxRewardResId = R.drawable.biz_live_bg_treasure_box_reward
            contentViewBottomBgResId = R.color.biz_live_color_FF5D1FA3
            contentSendBattleBgResId = R.drawable.bg_send_battle_opener
            contentSendBattleBtnBgResId = R.drawable.bg_send_battle_opener_gift
            contentGiftAmountBgResId = R.drawable.biz_live_ic_treasure_box_choice
            contentRewardTextColorId = R.color.biz_live_color_FFFFC5EE
        }
        //金币盲盒RES
        bean.coinBoxSkinBean = TreasureBoxContentBean().apply {
            // Matches the lucky box except for the gold title image.
            contentTitleImgResId = R.drawable.biz_live_ic_treasure_box_title_gold
            contentBoxBgResId = R.drawable.biz_live_bg_treasure_box
            contentBuyBtnResId = R.drawable.biz_live_selector_treasure_box_buy
            contentBuyBtnByTicketResId = R.drawable.biz_live_selector_battle_opener_buy
            contentBoxRewardResId = R.drawable.biz_live_bg_treasure_box_reward
            contentViewBottomBgResId = R.color.biz_live_color_FF5D1FA3
            contentSendBattleBgResId = R.drawable.bg_send_battle_opener
            contentSendBattleBtnBgResId = R.drawable.bg_send_battle_opener_gift
            contentGiftAmountBgResId = R.drawable.biz_live_ic_treasure_box_choice
            contentRewardTextColorId = R.color.biz_live_color_FFFFC5EE
        }
        // Returns a new instance on every call. The manager calls this once and keeps the result.
        return bean
    }


    /**
     * The alternate _act skin. The coin and diamond nav entries again share their background,
     * title color and arrow, but every reference switches to the _act resources.
     */
    override fun createTreasureBoxSkinV2(): TreasureBoxSkinBean {
        val bean = TreasureBoxSkinBean()
        // Records V2, the string the manager maps to this bean and the one that isV2 checks for.
        bean.skinVersion = TreasureBoxSkinVersion.VERSION_V2.value()

        bean.navBackgroundResId = R.drawable.biz_live_treasure_box_nav_titlebar_bg
        // Like the V1 divider, this is a color resource ID that must be resolved before use.
        bean.navDividerColorId = R.color.biz_live_color_78090C
        bean.navIndicatorResId = R.drawable.biz_live_treasure_box_indicator_act

        bean.navCoinBoxBgResId = R.drawable.biz_live_coin_treasure_box_bg_act
        bean.navCoinBoxTitleColorId = R.color.biz_live_color_921014
        bean.navCoinBoxArrowResId = R.drawable.biz_live_treasure_box_arrow_act
        bean.navDiamondBoxBgResId = R.drawable.biz_live_coin_treasure_box_bg_act
        bean.navDiamondBoxTitleColorId = R.color.biz_live_color_921014
        bean.navDiamondBoxArrowResId = R.drawable.biz_live_treasure_box_arrow_act
        bean.treasureBoxBgResId = R.drawable.bg_treasure_box_content_act
        bean.treasureBoxBtnBuyDefaultResId = R.drawable.biz_live_ic_treasure_box_btn_buy_default_big_act
        bean.treasureBoxBtnBuyAgainResId = R.drawable.biz_live_ic_treasure_box_btn_buy_default_act
        bean.treasureBoxBtnSendCoinResId = R.drawable.biz_live_ic_treasure_box_btn_send_default_act

        //幸运盲盒RES
        bean.luckBoxSkinBean = TreasureBoxContentBean().apply {
            // The lucky, luxury and coin boxes all use the red buy, opener and choice drawables
            // and the same reward text color. Only their title images differ.
            contentTitleImgResId = R.drawable.biz_live_ic_treasure_box_title_lucky_act
            contentBoxBgResId = R.drawable.biz_live_bg_treasure_box_act
            contentBuyBtnResId = R.drawable.biz_live_selector_treasure_box_buy_red
            contentBuyBtnByTicketResId = R.drawable.biz_live_selector_treasure_box_opener_red
            contentBoxRewardResId = R.drawable.biz_live_bg_treasure_box_reward_act
            contentViewBottomBgResId = R.color.biz_live_color_900A17
            contentSendBattleBgResId = R.drawable.bg_send_battle_opener_act
            contentSendBattleBtnBgResId = R.drawable.bg_send_battle_opener_gift_act
            contentGiftAmountBgResId = R.drawable.biz_live_ic_treasure_box_red_choice_act
            contentRewardTextColorId = R.color.biz_live_color_FDF0E0
        }
        //豪华盲盒RES
        bean.luxuryBoxSkinBean = TreasureBoxContentBean().apply {
            contentTitleImgResId = R.drawable.biz_live_ic_treasure_box_title_luxury_act
            contentBoxBgResId = R.drawable.biz_live_bg_treasure_box_act
            contentBuyBtnResId = R.drawable.biz_live_selector_treasure_box_buy_red
            contentBuyBtnByTicketResId = R.drawable.biz_live_selector_treasure_box_opener_red
            contentBoxRewardResId = R.drawable.biz_live_bg_treasure_box_reward_act
            contentViewBottomBgResId = R.color.biz_live_color_900A17
            contentSendBattleBgResId = R.drawable.bg_send_battle_opener_act
            contentSendBattleBtnBgResId = R.drawable.bg_send_battle_opener_gift_act
            contentGiftAmountBgResId = R.drawable.biz_live_ic_treasure_box_red_choice_act
            contentRewardTextColorId = R.color.biz_live_color_FDF0E0
        }
        //至尊盲盒RES
        bean.superBoxSkinBean = TreasureBoxContentBean().apply {
            // The super box is the one exception in V2: it has its own box background, orange buy,
            // opener and choice drawables, and a different reward text color.
            contentTitleImgResId = R.drawable.biz_live_ic_treasure_box_title_supreme_act
            contentBoxBgResId = R.drawable.biz_live_bg_treasure_box_super_act
            contentBuyBtnResId = R.drawable.biz_live_selector_treasure_box_buy_orange
            contentBuyBtnByTicketResId = R.drawable.biz_live_selector_treasure_box_opener_orange
            contentBoxRewardResId = R.drawable.biz_live_bg_treasure_box_reward_act
            contentViewBottomBgResId = R.color.biz_live_color_900A17
            contentSendBattleBgResId = R.drawable.bg_send_battle_opener_act
            contentSendBattleBtnBgResId = R.drawable.bg_send_battle_opener_gift_act
            contentGiftAmountBgResId = R.drawable.biz_live_ic_treasure_box_orange_choice_act
            contentRewardTextColorId = R.color.biz_live_color_A71520
        }
        //金币盲盒RES
        bean.coinBoxSkinBean = TreasureBoxContentBean().apply {
            // Matches the lucky and luxury boxes except for its gold title image.
            contentTitleImgResId = R.drawable.biz_live_ic_treasure_box_title_gold_act
            contentBoxBgResId = R.drawable.biz_live_bg_treasure_box_act
            contentBuyBtnResId = R.drawable.biz_live_selector_treasure_box_buy_red
            contentBuyBtnByTicketResId = R.drawable.biz_live_selector_treasure_box_opener_red
            contentBoxRewardResId = R.drawable.biz_live_bg_treasure_box_reward_act
            contentViewBottomBgResId = R.color.biz_live_color_900A17
            contentSendBattleBgResId = R.drawable.bg_send_battle_opener_act
            contentSendBattleBtnBgResId = R.drawable.bg_send_battle_opener_gift_act
            contentGiftAmountBgResId = R.drawable.biz_live_ic_treasure_box_red_choice_act
            contentRewardTextColorId = R.color.biz_live_color_FDF0E0
        }
        // Returns the fully populated V2 bean. Nothing in this object caches it.
        return bean
    }

}
