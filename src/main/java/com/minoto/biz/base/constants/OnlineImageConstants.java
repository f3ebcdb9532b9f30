/*
 * Builds image addresses by joining one private host prefix with a file name, so every public
 * constant is that host followed by a .webp or .png name. Both parts are compile-time constants,
 * so each concatenation is folded into one string at compile time and inlined into the classes
 * that use it. A changed host or file name only reaches those classes once they are recompiled.
 */
package com.minoto.biz.base.constants;

public class OnlineImageConstants {
    /**
     * The host ends with a slash and none of the file names starts with one, so each joined
     * address has exactly one separator. Dropping the trailing slash would run the host into every
     * file name.
     */
    private static final String ONLINE_IMAGE_HOST = "http://img.example/";
    public static final String BIZ_LIVE_BATTLE_RANK_FIRST_BG =  ONLINE_IMAGE_HOST + "biz_live_rank_first_bg.webp";
    public static final String BIZ_LIVE_GUESS_QA_BG = ONLINE_IMAGE_HOST + "biz_live_bg_guess_qa.webp";
    public static final String BIZ_LIVE_NOBLE_GUESS_TIGER_BG = ONLINE_IMAGE_HOST +"biz_live_noble_guess_tiger_bg.webp";
    public static final String BIZ_LIVE_IMG_WEEK_STAR =  ONLINE_IMAGE_HOST + "biz_live_img_week_star_bg_top.png";
    public static final String BIZ_LIVE_RECORD_NO_RESULT =  ONLINE_IMAGE_HOST + "biz_live_record_no_result.webp";
    public static final String BIZ_LIVE_FIRST_PAY_LOTTERY_BG = ONLINE_IMAGE_HOST + "biz_live_ic_first_pay_lottery_bg_test.webp";
    public static final String BIZ_LIVE_FIRST_PAY_GOLD_RULE = ONLINE_IMAGE_HOST + "biz_live_ic_first_pay_gold_rule_bg.webp";
    public static final String BIZ_LIVE_FIRST_PAY_UB_RULE = ONLINE_IMAGE_HOST + "biz_live_ic_first_pay_ub_rule_bg.webp";
    public static final String BIZ_LIVE_FIRST_PAY_GOLD = ONLINE_IMAGE_HOST + "biz_live_ic_first_pay_gold_bg.webp";
    public static final String BIZ_LIVE_EMPTY_RANK_LIST = ONLINE_IMAGE_HOST + "biz_live_empty_rank_list.png";

    //能量宝箱
    public static final String BIZ_LIVE_ENERGY_LOTTERY_RESULT_GET_GOLD = ONLINE_IMAGE_HOST+ "biz_live_ic_energy_lottery_result_get_gift.webp";
    public static final String BIZ_LIVE_LOTTERY_RESULT_GET_GOLD = ONLINE_IMAGE_HOST+ "biz_live_ic_energy_lottery_result_get_gold.webp";
    public static final String BIZ_LIVE_LOTTERY_FRAGMENT_SUPREME = ONLINE_IMAGE_HOST+ "biz_live_bg_lottery_fragment_supreme.webp";
    public static final String BIZ_LIVE_LOTTERY_RESULT_EXTRA_GIFT = ONLINE_IMAGE_HOST+ "biz_live_bg_lucky_lottery_result_extra_gift.webp";

    /**
     * The host and guest variants differ only in the file name's "host" or "guest" segment.
     */
    public static final String BIZ_LIVE_HOUR_RANK_FIRST_HOST = ONLINE_IMAGE_HOST+ "biz_live_rank_no1_host_bg.webp";
    public static final String BIZ_LIVE_HOUR_RANK_FIRST_GUEST = ONLINE_IMAGE_HOST + "biz_live_rank_no1_guest_bg.webp";
    public static final String BIZ_LIVE_GUESS_NUMBER_WRONG = ONLINE_IMAGE_HOST + "biz_live_ic_guess_numb_result_wrong_bg.webp";
    public static final String BIZ_LIVE_GUESS_NUMBER_RIGHT = ONLINE_IMAGE_HOST + "biz_live_ic_guess_numb_result_right_bg.webp";

    //粉丝团
    public static final String BIZ_LIVE_FANS_OPEN_SUCCESS = ONLINE_IMAGE_HOST + "biz_live_ic_live_fans_open_success.png";

}
