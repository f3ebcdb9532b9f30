package com.valrotor.biz.treasurebox.config;

/**
 * Event names for treasure box analytics, grouped as show and click pairs for the entry, gold
 * entry, gift panel entry and guide window, along with buy, choice change, box display, result
 * dialog actions, and config request and switch events. As interface fields they are implicitly
 * public static final constants.
 */
public interface TreasureBoxReportConst {

    String GOLD_BOX_ENTRY_SHOW = "giftbox_gold_entry_show";
    String GOLD_BOX_ENTRY_CLICK = "giftbox_gold_entry_click";

    String BOX_ENTRY_SHOW = "giftbox_entry_show";
    String BOX_ENTRY_CLICK = "giftbox_entry_click";

    String BOX_BUY_CLICK = "giftbox_buy_click";
    String BOX_CHOICE_CHANGE_CLICK = "giftbox_change_click";

    String BOX_GUIDE_SHOW = "giftbox_window_show";
    String BOX_GUIDE_CLICK = "giftbox_window_click";

    String BOX_SHOW = "giftbox_show";

    String BOX_RESULT_SHOW = "giftbox_award_show";
    String BOX_RESULT_CONTINUE_CLICK = "giftbox_award_again";
    String BOX_RESULT_GIFT_SEND_CLICK = "giftbox_award_reward";
    String BOX_RESULT_CLOSE = "giftbox_award_close";

    String GIFT_PANEL_BOX_ENTRY_SHOW = "giftbox_bag_show";
    String GIFT_PANEL_BOX_ENTRY_CLICK = "giftbox_bag_click";

    String BOX_CONFIG_REQUEST = "giftbox_config_request";
    String BOX_CONFIG_SWITCH = "giftbox_config_switch";
}
