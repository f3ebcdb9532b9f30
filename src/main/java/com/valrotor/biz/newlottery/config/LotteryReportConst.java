/*
 * Event names reported for the turntable: panel show and recharge, in-panel bag, switch, question
 * and draw clicks, the result dialog's show with its close, again and send clicks, and the entry's
 * click and show. All of them share one suffix.
 */
package com.valrotor.biz.newlottery.config;

public interface LotteryReportConst {
    String LOTTERY_SHOW = "turntable_show_617";
    String LOTTERY_RECHARGE = "turntable_to_recharge_617";

    String LOTTERY_PANEL_PACKET_CLICK = "turntable_bag_click_617";
    String LOTTERY_PANEL_SWITCH = "turntable_switch_617";
    String LOTTERY_QA_CLICK = "turntable_question_click_617";
    String LOTTERY_START_CLICK = "turntable_draw_click_617";

    String LOTTERY_RESULT_DIALOG_SHOW = "turntable_award_show_617";
    String LOTTERY_RESULT_DIALOG_CLOSE_CLICK = "turntable_award_close_click_617";
    String LOTTERY_RESULT_DIALOG_CONTINUE_CLICK = "turntable_award_again_click_617";
    String LOTTERY_RESULT_DIALOG_SEND_CLICK = "turntable_award_reward_click_617";

    String LOTTERY_ENTRY_CLICK = "turntable_entry_click_617";
    String LOTTERY_ENTRY_SHOW = "turntable_entry_show_617";
}
