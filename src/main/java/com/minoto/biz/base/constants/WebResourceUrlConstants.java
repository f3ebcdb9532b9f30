/*
 * Lists the remote http addresses of the zip archives and png images used by the chat input, gift
 * effect, lucky bag dialog and lottery screens, all on one host. The values are fixed at compile
 * time, so pointing a screen at new artwork means editing the string here and rebuilding.
 */
package com.minoto.biz.base.constants;

/**
 * ClassName : WebResourceUrlConstants
 * Description : 加载web资源的zip文件及图片路径
 */
public class WebResourceUrlConstants {
    /**
     * 聊天输入框及礼物特效配置
     */
    public static final String LIVE_CHAT_INPUT_NO_COIN = "http://img.example/biz_live_chat_msg_tail_ex.zip";
    /**
     * This address differs from the no-coin address only by the missing "_ex" suffix, so the two
     * are easy to swap by mistake.
     */
    public static final String LIVE_CHAT_INPUT_WITH_COIN = "http://img.example/biz_live_chat_msg_tail.zip";
    public static final String SPECIAL_GIFT_FIREWORKS = "http://img.example/biz_live_lottie_special_gold_gift_fireworks.zip";
    public static final String SPECIAL_GIFT_RIPPLE = "http://img.example/biz_live_lottie_special_gold_gift_ripple.zip";
    public static final String SPECIAL_GIFT_ROTATE = "http://img.example/biz_live_lottie_special_gold_gift_rotate.zip";
    public static final String SPECIAL_GIFT_UDOU_ROTATE = "http://img.example/biz_live_lottie_special_gift_udou_rotate.zip";
    public static final String TREASURE_BOX_HIGHLIGHT = "http://img.example/box_highlight.zip";
    /**
     * 领取福袋弹窗
     */
    public static final String RECEIVE_LUCKY_PACKAGE = "http://img.example/biz_live_dialog_bg_receive_lucky_bag.png";
    /**
     * The three lucky bag images share one base name and differ by suffix: none for the plain
     * dialog, then success and quit.
     */
    public static final String RECEIVE_LUCKY_PACKAGE_SUCCESS = "http://img.example/biz_live_dialog_bg_receive_lucky_bag_success.png";
    public static final String RECEIVE_LUCKY_PACKAGE_QUIT = "http://img.example/biz_live_dialog_bg_receive_lucky_bag_quit.png";
    /**
     * lottery页面素材
     */
    public static final String LOTTERY_BUTTON_CLICK = "http://img.example/biz_live_lottery_button_click.zip";
    public static final String LOTTERY_ENTRY_LOTTIE = "http://img.example/biz_live_lottery_entry_lottie.zip";
    /**
     * Like the no-coin chat address, this file name carries an "_ex" suffix that the constant name
     * does not show.
     */
    public static final String LOTTERY_GUIDE = "http://img.example/biz_live_lottery_guide_ex.zip";
    public static final String LOTTERY_GUIDE_DIALOG = "http://img.example/biz_live_lottery_guide_dialog_lottie.zip";
    public static final String LOTTERY_SUPREME_FLASH = "http://img.example/biz_live_lottery_supreme_flash.zip";
    public static final String LOTTERY_SLIDE = "http://img.example/biz_live_lottery_slide.zip";
    public static final String LUCKY_LOTTERY_ADDITION = "http://img.example/biz_live_lottery_addition_lottie.zip";
    public static final String LUCKY_LOTTERY_GIFT_KISS = "http://img.example/biz_live_lucky_kiss_lottie.zip";

    /**
     * Like the treasure box entry, these two file names lack the biz_live_ prefix of the
     * surrounding entries, so a search by that prefix misses them.
     */
    public static final String LOTTERY_SUPREME_RAMPAGE = "http://img.example/zhizun.zip";
    public static final String LOTTERY_LUXURY_RAMPAGE = "http://img.example/haohua.zip";
    public static final String ALLSTATE_LOTTERY = "http://img.example/biz_live_gift_lottery_lottie.zip";
    public static final String ALLSTATE_TRAVEL_WORLD = "http://img.example/biz_live_travel_world_lottie.zip";
    public static final String SUPER_ROCKET = "http://img.example/biz_live_super_rocket.zip";
    public static final String LIVE_HOT_TRANSFORM = "http://img.example/biz_live_transform_hot.zip";

}
