/*
 * Shared-preference keys for lottery state. The three keys ending in an underscore are prefixes
 * that LotterySpHelper joins with a lottery type number.
 */
package com.valrotor.biz.newlottery.config;

public interface LotterySpConst {
    String LOTTERY_DIALOG_SHOW = "sp_new_lottery_dialog_show";
    String LOTTERY_TYPE = "sp_new_lottery_type";
    String LOTTERY_PLAYED = "sp_new_lottery_played_";
    String LOTTERY_CHOU_TYPE = "sp_new_lottery_chou_type_";
    String LOTTERY_CURRENCY_TYPE = "sp_new_lottery_currency_type_";
    String LOTTERY_DIALOG_SLIDE_ANIM_SHOW = "sp_new_lottery_dialog_slide_anim_show";
}
