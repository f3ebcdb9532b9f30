/*
 * Holds a flat set of public static String fields and no methods, so the class does nothing by
 * itself; all behaviour lives in the callers that read these strings. Most values are lower-case
 * snake_case text beginning with sp_. A minority are upper-case or unprefixed, and three are
 * one-character values ("2" and two "0"). Seven fields are not final, so any class may reassign
 * them at runtime; every other field is a compile-time constant. Java String comparison is exact
 * and case-sensitive, so callers depend on the literal text of each value, not on the field name.
 */
package com.minoto.biz.base.constants;

/**
 * All members are static and no constructor is declared, so Java supplies a public no-argument
 * one, and an instance would carry no state of its own.
 */
public class SpConstants {

    /**
     * Each final field initialised with a literal is a compile-time constant, so javac copies its
     * text into every class that references it. Editing a value here therefore reaches
     * already-compiled callers only after they are rebuilt. Such constants may also serve as
     * switch case labels.
     */
    public static final String SP_APP_START_CONFIG = "sp_app_start_config";
    public static final String SP_APP_START_VIDEO_CONFIG = "sp_app_start_video_config";
    /**
     * The _v2 value is a different string from sp_app_start_config two lines up, so anything
     * stored or matched under the older text is never reached through this field, and the two
     * never alias each other.
     */
    public static final String SP_APP_START_CONFIG_V2 = "sp_app_start_config_v2";
    public static final String SP_APP_START_DEVICE_CONFIG = "sp_app_start_device_config";
    public static final String SP_APP_NEW_BEAUTY_TIPS = "sp_app_new_beauty_tips";
    public static final String SP_APP_PRIVACY_VER = "sp_app_privacy_version";
    public static final String SP_APP_PRIVACY_DIALOG_DISPLAYED = "sp_app_privacy_dialog_displayed";
    public static final String SP_APP_PROTOCOL_VER = "sp_app_protocol_version";
    public static final String SP_APP_YY_BEAUTY_CONFIG = "sp_app_yy_beauty_config";

    /**
     * These three values share the stem sp_alipay_certify_dialog_showtimes and differ only by
     * suffix, so each is a separate identifier. An exact match on the first never picks up the
     * _mine or _open_live variants.
     */
    public static final String SP_ALIPAY_CERTIFY_DIALOG_SHOWTIMES = "sp_alipay_certify_dialog_showtimes";
    public static final String SP_ALIPAY_CERTIFY_DIALOG_SHOWTIMES_MINE = "sp_alipay_certify_dialog_showtimes_mine";
    public static final String SP_ALIPAY_CERTIFY_DIALOG_SHOWTIMES_OPEN_LIVE = "sp_alipay_certify_dialog_showtimes_open_live";

    /**
     * This field and the four below it are plain static variables rather than final constants. Any
     * class may reassign them, and readers see the current value at runtime instead of an inlined
     * copy. For the same reason they cannot be used as switch case labels.
     */
    public static String SP_PUSH_OPEN_SHOW_TIMES = "sp_push_open_show_times";//推送开放弹窗显示次数
    public static String SP_PUSH_OPEN_SHOW_TIMES_ATTENTION = "sp_push_open_show_times_attention";//关注页推送开放弹窗显示次数
    public static String SP_LAUNCH_TIMES = "sp_launch_times";//启动APP的次数
    public static String SP_LAUNCH_DATE = "sp_launch_date";//启动APP的日期
    public static String SP_TODAY_LAUNCH_TIMES = "sp_today_launch_times";// 当天启动的次数
    /**
     * These values drop the sp_ prefix used by most of the file, and user_info is especially
     * generic. Any other code that chooses the same text would refer to the same entry, so the
     * literal must stay exactly as written.
     */
    public static final String SP_KEY_THIRD_USER_INFO = "third_user_info";
    public static final String SP_KEY_QTT_USER_INFO = "user_info";
    /**
     * The value mixes cases as sp_UserData. Because comparison is case-sensitive, sp_userdata
     * would be a different string.
     */
    public static final String SP_KEY_UQU_USERINFO = "sp_UserData";
    public static final String SP_LOGIN_DATA_SP = "sp_login";
    public static final String SP_UQU_TELPHONE = "sp_uqu_telphone";
    /**
     * The value begins with upper-case SP_ followed by lower-case text, so a reference typed
     * entirely in lower case would not match it.
     */
    public static final String SP_LAST_SHOW_ROOM_STAY_SHORT_QUIT_VIEW_TIME = "SP_last_show_room_stay_short_quit_view_time";//上一次显示离开直播间挽留观看视频页面的时间
    public static final String SP_REQUEST_RECHARGE_IMG_DLG = "sp_request_recharge_img_dlg";
    public static final String SP_GUESS_NUMBER_CHOOSE_MODEL = "sp_guess_number_choose_model";
    public static final String SP_GUESS_NUMBER_CHOOSE_JB = "sp_guess_number_choose_jb";
    public static final String SP_LIVING_FOREGROUND = "sp_living_foreground";
    /**
     * The value ends in count2, which is a separate string from any count key without the digit.
     * sp_rocket_dialog_shade_count2 further down is also distinct despite the similar wording.
     */
    public static final String SP_ROCKET_SHADE_COUNT2 = "sp_rocket_shade_count2";
    public static final String SP_LIVING_TIME = "sp_living_time";
    public static final String SP_JB_RECHARGE_DATE = "sp_jb_recharge_date";
    public static final String SP_FIRST_CHARGE_JB_SHOW = "sp_first_charge_jb_show";



    public static final String SP_TODAY_CHECKED_NOBLE_EXPIRE = "sp_today_checked_noble_expire";
    public static final String SP_NOBLE_GUESS_DIALOG_SHOW = "sp_noble_guess_dialog_show";
    public static final String SP_GUIDE_PINDAO = "sp_guide_pindao";
    public static final String SP_GUESS_GUIDE = "sp_guess_guide";

//UquPay

    public static final String SP_SELECT_PAY_WAY = "sp_select_pay_way";
    public static final String SP_SELECT_PAY_WAY_SUCCESS = "sp_select_pay_way_success";
    public static final String SP_GIFT_FIRST_CLOSED = "sp_gift_first_closed";

    public static final String SP_LOTTERY_DIALOG_SHOW = "sp_lottery_dialog_show";
    public static final String SP_LOTTERY_DIALOG_SHOWED = "sp_lottery_dialog_showed";
    public static final String SP_LOTTERY_GIFT_EXPIRE_CLOSED = "sp_lottery_gift_expire_closed";
    public static final String SP_LOTTERY_GIFT_TIPS = "sp_lottery_gift_tips";
    public static final String SP_LOTTERY_FIRST_SHOW = "sp_lottery_first_show";
    public static final String SP_LOTTERY_DISMISS_DATE = "sp_lottery_dismiss_date";
    public static final String SP_LOTTERY_RECHARGE_DATE = "sp_lottery_recharge_date";
    public static final String SP_PK_TODAY_SHOW_SIGN_DLG = "SP_PK_TODAY_SHOW_SIGN_DLG";
    public static final String SP_TASK_CARD_SHOW = "sp_task_card_show";
    public static final String SP_LOTTERY_TIPS = "sp_lottery_tips";
    public static final String SP_LOTTERY_TIPS_DATE = "sp_lottery_tips_date";


    /**
     * The unsuffixed pay-type and chou-type values are distinct strings from their _lucky, _luxury
     * and _supreme forms listed below. Data reached through one never appears under another, so a
     * caller working per tier has to pick the suffixed field explicitly.
     */
    public static final String SP_LOTTERY_PAY_TYPE = "sp_lottery_pay_type";
    public static final String SP_LOTTERY_CHOU_TYPE = "sp_lottery_chou_type";
    public static final String SP_LOTTERY_MODEL = "sp_lottery_model";
    public static final String SP_LOTTERY_TO_GIFT = "sp_lottery_to_gift";
    public static final String SP_TODAY_LOTTERY_NEW_JB_TIPS = "sp_today_lottery_new_jb_tips";

    /**
     * The value is the shorter sp_down_path, not a lower-cased copy of the field name. Only that
     * text is what matches.
     */
    public static final String SP_DOWNLOAD_FILE_PATH = "sp_down_path";
    public static final String SP_SHOW_FIND_DIALOG_TIME = "sp_show_find_dialog_time";
    public static final String SP_TODAY_SHOW_FINDDIALOG = "sp_today_show_finddialog";
    public static final String SP_TODAY_SHOW_COMMON_DLG = "sp_today_show_common_dlg";
    public static final String SP_TODAY_SHOW_CHANGE_ROOM__FEEDBACK_DIALOG = "sp_today_show_change_room__feedback_dialog";
    public static final String SP_TODAY_SHOW_SIDELSIT_GUIDE = "SP_TODAY_SHOW_SIDELSIT_GUIDE";
    public static final String SP_TODAY_FIRST_SHOW_LIVE_ROOM = "sp_today_first_show_live_room";
    public static final String SP_LOTTERY_UPGRADE_DIALOG_CLOSE = "sp_lottery_upgrade_dialog_close";
    public static final String SP_LOTTERY_GUIDE_DIALOG_SHOW = "sp_lottery_guide_dialog_show";
    public static final String SP_LOTTERY_DIALOG_TODAY_SHOW = "sp_lottery_dialog_today_show";
    public static final String SP_LOTTERY_PAY_TYPE_LUCKY = "sp_lottery_pay_type_lucky";
    public static final String SP_LOTTERY_PAY_TYPE_LUXURY = "sp_lottery_pay_type_luxury";
    public static final String SP_LOTTERY_PAY_TYPE_SUPREME = "sp_lottery_pay_type_supreme";
    public static final String SP_LOTTERY_CHOU_TYPE_LUCKY = "sp_lottery_chou_type_lucky";
    public static final String SP_LOTTERY_CHOU_TYPE_LUXURY = "sp_lottery_chou_type_luxury";
    public static final String SP_LOTTERY_CHOU_TYPE_SUPREME = "sp_lottery_chou_type_supreme";

    /**
     * sp_lottery_award_log and its four tier variants below are five separate values. Writing
     * under the plain one leaves the _lucky, _luxury, _supreme and _activity entries untouched.
     */
    public static final String SP_LOTTERY_AWARD_LOG = "sp_lottery_award_log";
    public static final String SP_LOTTERY_AWARD_LOG_LUCKY = "sp_lottery_award_log_lucky";
    public static final String SP_LOTTERY_AWARD_LOG_LUXURY = "sp_lottery_award_log_luxury";
    public static final String SP_LOTTERY_AWARD_LOG_SUPREME = "sp_lottery_award_log_supreme";
    public static final String SP_LOTTERY_AWARD_LOG_ACTIVITY = "sp_lottery_award_log_activity";
    /**
     * _lucky_new is its own value, separate from sp_lottery_award_log_lucky. The two share nothing
     * through their common prefix.
     */
    public static final String SP_LOTTERY_AWARD_LOG_LUCKY_NEW = "sp_lottery_award_log_lucky_new";

    public static final String SP_CLOSE_NOSTOP_BY_USER = "SP_CLOSE_NOSTOP_BY_USER";//用户手动关闭不打烊
    public static final String SP_DO_CALL_BY_USER = "sp_do_call_by_user";//用户发起连麦
    public static final String SP_HOST_CALL_REDDOT_SHOWED_GUEST = "SP_HOST_CALL_REDDOT_SHOWED_GUEST";
    public static final String SP_HOST_CALL_REDDOT_SHOWED_ANCHOR = "SP_HOST_CALL_REDDOT_SHOWED_ANCHOR";

    /**
     * The field name and its value differ, because the value is SP_CHAT_LOGIN_USER. Renaming the
     * field affects only source references, while changing the string changes what every caller
     * matches.
     */
    public static final String SP_CHAT_USER = "SP_CHAT_LOGIN_USER";
    public static final String SP_CHAT_VERSION_MARK = "SP_CHAT_VERSION_MARK";
    //崩溃上传控制开关
    public static final String SP_CRASH_ENABLE = "SP_CRASH_ENABLE";
    public static final String SP_CRASH_REPORT_LOG_TIMES = "SP_CRASH_REPORT_LOG_TIMES";
    public static final String SP_CRASH_FLAG = "SP_CRASH_FLAG";
    public static final String SP_HOST_NETWORK = "SP_HOST_NETWORK";//网络状态

    public static final String SP_TASK_GUIDE_TIPS = "sp_task_guide_tips";//任务tips
    public static final String SP_SING_TASK_TIP = "sp_sing_task_tip";
    public static final String SP_BEAUTY_TIPS_DISPLAYED = "sp_beauty_tips_displayed";//美化信息是否过期
    public static final String SP_MORE_RED_POINT_SHOW = "sp_more_red_point_show";//星光红点引导

    public static final String SP_TASK_EXPLAIN_TYPE = "sp_task_explain_type";//任务

    public static final String SP_ANIM_START_FLAG = "sp_anim_start_flag";//动画开启标志
    public static final String SP_PLAYER_START_FLAG = "sp_player_start_flag";//播放器开启标志

    public static final String SP_OPEN_LIVE_GUIDE_SHOW_TIMES = "sp_open_live_guide_show_times";

    public static final String SP_DEVICE_CONFIG = "sp_device_config";
    /**
     * The value is sp_camera_id, shorter than the field name suggests. Callers matching by text
     * must use that value.
     */
    public static final String SP_CAMERAY_ID_SETTING = "sp_camera_id";
    public static final String SP_IM_CHANNEL = "sp_im_channel";

    public static final String SP_ROOM_NAME = "current_room_name";

    public static final String SP_SHOW_AUTO_SIGN_DIALOG_EXIT_LIVE_ROOM = "sp_show_auto_sign_exit_live_room";
    public static final String SP_SHOW_FOLLOW_GUIDE_DIALOG_EXIT_LIVE_ROOM = "sp_show_follow_guide_exit_live_room";
    public static final String SP_SHOW_TASK_GUIDE_DIALOG_EXIT_LIVE_ROOM = "sp_show_task_guide_exit_live_room";
    public static final String SP_SHOW_RED_PACKET_GUIDE_DIALOG_EXIT_LIVE_ROOM = "sp_show_red_packet_guide_exit_live_room";
    public static final String SP_SHOW_AUTO_SIGN_DIALOG_FROM_HOME_PAHE = "sp_show_auto_sign_from_home_page";
    public static final String SP_SHOW_AUTO_SIGN_DIALOG_EXIT_PLUGIN = "sp_show_auto_sign_exit_plugin";
    public static final String SP_UNRECEIVE_LUCKY_PACKAGE_DIALOG_SHOW = "sp_unreceive_lucky_package_dialog_show";
    public static final String SP_RECHARGE_LUCKY_PACKAGE_DIALOG_SHOW = "sp_recharge_lucky_package_dialog_show";

    public static final String SP_SOCIAL_ABGROUP_TODAY = "sp_social_abgroup_today";
    public static final String SP_SOCIAL_TODAY_SHOW_COUNT= "sp_social_today_show_count";
    public static final String SP_SOCIAL_HOST_GUIDE= "social_host_guide";

    public static final String SP_GIFT_ROOM = "sp_gift_room";
    public static final String SP_GIFT_NOBLE = "sp_gift_noble";
    public static final String SP_GIFT_FANS_GROUP = "sp_gift_fans_group";
    public static final String SP_GIFT_BLACK_GOLD = "sp_gift_black_gold";
    public static final String SP_GIFT_LOTTERY = "sp_gift_lottery";
    public static final String SP_GIFT_JB = "sp_gift_jb";
    public static final String SP_GIFT_FREE = "sp_gift_free";
    public static final String SP_GIFT_ALL = "sp_gift_all";
    public static final String SP_GIFT_TREASURE_BACKPACK = "sp_gift_treasure_backpack";
    public static final String SP_GIFT_USER_LEVEL = "sp_gift_user_level";
    public static final String SP_GIFT_GUIDE = "sp_gift_guide";
    public static final String SP_GIFT_REMAIN_TOAST_TIME = "sp_gift_remain_toast_time";
    /**
     * Unlike the lower-case sp_gift_ values around it, this value is upper case.
     * sp_gift_boss_showed_ids would be a different string.
     */
    public static final String SP_GIFT_BOSS_SHOWED_IDS = "SP_GIFT_BOSS_SHOWED_IDS";

    /**
     * The field name spells LSIT, but the value is sp_splash_list. Java references must use the
     * field name as declared, and anything matching by text must use the value.
     */
    public static final String SP_SPLASH_LSIT = "sp_splash_list";
    public static final String SP_SPLASH_LAST_TIME = "sp_splash_last_time";
    public static final String SP_SPLASH_LAST_INDEX = "sp_splash_last_index";
    public static final String SP_RED_POINT_EVENT_FROM_FEEDBACK = "sp_red_point_event_from_feedback";
    public static final String SP_MODIFYNICKNAME_COUNT_TODAY = "SP_MODIFYNICKNAME_COUNT_TODAY";
    /**
     * The value has no _ALL suffix and is the leading part of the _TODAY value above it, for
     * example SP_MODIFYNICKNAME_COUNT versus SP_MODIFYNICKNAME_COUNT_TODAY. The two stay apart
     * only under exact-string matching, not under any prefix rule.
     */
    public static final String SP_MODIFYNICKNAME_COUNT_ALL = "SP_MODIFYNICKNAME_COUNT";
    public static final String SP_ROCKET_DIALOG_SHOW = "sp_rocket_dialog_show";
    public static final String SP_ROCKET_DIALOG_SHADE_COUNT2 = "sp_rocket_dialog_shade_count2";
    public static final String SP_SHORTCUT_SHOW_COUNT = "sp_shortcut_show_count";

    public static final String SP_TODAY_INDEX_SHOW = "sp_today_index_show";

    public static final String SP_PUSH_ID = "sp_push_id";

    /**
     * The _int suffix makes this a separate value from sp_today_index_show, so the two never
     * collide even though one string extends the other.
     */
    public static final String SP_TODAY_INDEX_SHOW_INT = "sp_today_index_show_int";

    public static final String SP_HOST_LIVE_GUIDE_TIPS_SHOWED = "sp_host_live_guide_tips_showed";

    public static final String SP_FIRST_SHOW_FOLLOW_TIP = "sp_first_show_follow_tip";
    public static final String SP_ISHEADPHONEPLUGGED = "SP_ISHEADPHONEPLUGGED";

    public static final String SP_SHOW_ENERGY_CONFIRM_DIALOG = "sp_show_energy_confirm_dialog";
    /**
     * Neither the name nor the value carries the SP_ or sp_ prefix used by the fields around it.
     */
    public static final String ENERGY_CONFIRM_USER_LIST = "ENERGY_CONFIRM_USER_LIST";
    public static final String SP_TODAY_RECHARGE_SUCCESS = "sp_today_recharge_success";
    /**
     * The field name ends in DATE, but the value ends in _time. Only the value text is matched.
     */
    public static final String SP_FEED_BACK_DIALOG_SHOW_DATE = "sp_feed_back_dialog_show_time";
    public static final String SP_USER_HAS_NEW_TASK = "sp_user_has_new_task";

    //娱乐模式
    public static final String SP_VOICE_MODE = "sp_voice_mode";
    public static final String SP_VOICE_TIMES = "sp_voice_times";

    //下载暖场背景资源
    public static final String SP_INIT_LOGO_BEAN = "sp_init_logo_bean";

    /**
     * The value is sp_popup_update without an _id ending, so it is not a mechanical copy of the
     * field name.
     */
    public static final String SP_POPUP_UPDATE_ID = "sp_popup_update";

    //互动入口
    public static final String SP_INTERACTION_ENTRY_FIRST_SHOW = "sp_interaction_entry_first_show";
    public static final String SP_INTERACTION_ENTRY_FIRST_CLICK = "sp_interaction_entry_first_click";

    /**
     * 关注页引导弹窗相关
     */
    public static final String SP_MY_FOLLOW_PANEL_TIPS = "sp_my_follow_panel_tips";
    public static final String SP_MY_FOLLOW_JUMP_TIPS = "sp_my_follow_jump_tips";

    public static final String SP_H5_UDOU_SCORE_PROFIT_TAB_CLICKED = "sp_h5_udou_score_profit_tab_clicked";
    public static final String SP_TODAY_FIRST_SHOW_PAY_TIPS = "sp_today_first_show_pay_tips";
    public static final String SP_TODAY_FIRST_SHOW_PAY_DIALOG = "sp_today_first_show_pay_dialog";
    public static final String SP_HOST_SHOW_MORE_GUIDE = "host_show_more_guide";
    public static final String SP_HOST_SHOW_PRETTIFY_GUIDE = "host_show_prettify_guide";

    /**
     * Like the five non-final fields near the top, these two can be reassigned at runtime. Each
     * read sees whichever string was last assigned, not a copy fixed at compile time.
     */
    public static String SP_ENABLE_FAST_LOGIN = "sp_enable_fast_login";
    public static String SP_ENABLE_PRE_GET_MOBILE = "sp_enable_pre_get_mobile";

    /**
     * This value lacks the sp_ prefix shared by most of the file and is the only one beginning
     * with pk_. Its text is used exactly as given.
     */
    public static final String DICTIONARY_INFO_CODE_RUL_IMG = "pk_rule_imgurl";

    /**
     * The value is a String, not a number. A caller must compare it with equals against "2", and
     * an Integer 2 or the char '2' is never equal to it.
     */
    public static final String AB_FLAG_VOICE_MODE = "2";

    /**
     * This field and the next both hold "0". equals on them returns true, and identical literals
     * are interned, so even == holds. Code that compares a received value against either constant
     * cannot tell which of the two was meant.
     */
    public static final String FLAG_BATTLE_CLOSE = "0";//连麦关闭
    public static final String FLAG_LINK_MIC_CLOSE = "0";

    public static final String SP_HOST_UP_HOT_TOAST = "sp_host_up_hot_toast";
    public static final String SP_OFFICIAL_CHANNEL_GUIDE = "sp_official_channel_guide";
    public static final String SP_MP4_START_TIME = "sp_mp4_start_time";

    public static final String SP_LUCKY_LOTTERY_GUIDE_DIALOG_SHOW = "sp_lucky_lottery_guide_dialog_show";
    public static final String SP_LUCKY_LOTTERY_GUIDE_DIALOG_TOTAL_SHOW = "sp_lucky_lottery_guide_dialog_total_show";

    //连麦提示
    public static final String SP_PK_CLOSE_BOTTOM_INVITE_TIPS = "SP_PK_CLOSE_BOTTOM_INVITE_TIPS";

    public static final String SP_NOBLE_FLOAT_GUIDE_NOMORE_TIPS = "sp_noble_float_guide_nomore_tips";
    public static final String SP_FANS_GUIDE_STAY = "sp_fans_guide_stay";
    public static final String SP_FANS_GUIDE_FOLLOW = "sp_fans_guide_follow";
    /**
     * The value joins date and hasshowcount into one identifier. It is a single string, not two
     * separate entries.
     */
    public static final String SP_PASSIVEDIALOG_DATE_HASSHOWCOUNT = "sp_passivedialog_date_hasshowcount";

    /**
     * 官方频道
     */
    public static final String SP_OFFICIAL_CHANNEL_ANCHOR_LIST = "sp_official_channel_anchor_list";
    public static final String SP_OFFICIAL_CHANNEL_STAY_POP = "sp_official_channel_stay_pop";
    public static final String SP_OFFICIAL_CHANNEL_STAY_TIPS = "sp_official_channel_stay_tips";
    public static final String SP_OFFICIAL_CHANNEL_FOLLOW_ANCHOR_TIPS = "sp_official_channel_follow_anchor_tips";

    public static final String SP_NOSTOP_SLIDE = "SP_NOSTOP_SLIDE";
    public static final String SP_NOSTOP_TOAST_SHOW_TIMES = "SP_NOSTOP_TOAST_SHOW_TIMES";
    public static final String SP_NOSTOP_CONFIG_BEAN = "SP_NOSTOP_CONFIG_BEAN";
    public static final String SP_NOSTOP_MORE_REDPOINT_CLICK = "SP_NOSTOP_MORE_REDPOINT_CLICK";
    public static final String SP_NOSTOP_MORE_REDPOINT = "SP_NOSTOP_MORE_REDPOINT";
    public static final String SP_NOSTOP_RECOMMEND_TOGGLE_REDPOINT = "SP_NOSTOP_RECOMMEND_TOGGLE_REDPOINT";
    public static final String SP_LUCKY_PACKAGE_GIFT_TIPS_SHOW = "sp_lucky_package_gift_tips_show";
    public static final String SP_LUCKY_PACKAGE_GIFT_GUIDE_TIPS_SHOW = "sp_lucky_package_gift_guide_tips_show";

    public static final String SP_GOLD_GIFT_GUIDE_SEND_TIPS_SHOW = "sp_gold_gift_guide_send_tips_show";
    public static final String SP_GOLD_GIFT_GUIDE_SEND_TIPS_TOTAL_SHOW = "sp_gold_gift_guide_send_tips_total_show";
    public static final String SP_GOLD_GIFT_GUIDE_COMPLETE_TIPS_SHOW = "sp_gold_gift_guide_complete_tips_show";
    public static final String SP_GOLD_GIFT_GUIDE_COMPLETE_TIPS_TOTAL_SHOW = "sp_gold_gift_guide_complete_tips_total_show";
    public static final String SP_LUCKY_LOTTERY_GIFT_GUIDE_SEND_TIPS_SHOW = "sp_lucky_lottery_gift_guide_send_tips_show";
    public static final String SP_LUCKY_LOTTERY_GIFT_GUIDE_SEND_TIPS_TOTAL_SHOW = "sp_lucky_lottery_gift_guide_send_tips_total_show";
    public static final String SP_LUCKY_LOTTERY_GIFT_GUIDE_SEND_MASK_SHOW = "sp_lucky_lottery_gift_guide_send_mask_show";
    public static final String SP_LUCKY_LOTTERY_GIFT_GUIDE_SEND_MASK_TOTAL_SHOW = "sp_lucky_lottery_gift_guide_send_mask_total_show";
    public static final String SP_SPECIAL_GOLD_GIFT_RECEIVED = "sp_special_gold_gift_received";
    public static final String SP_PIP_NEVER_REMIND = "SP_PIP_NEVER_REMIND";
    public static final String SP_PIP_GUIDE = "SP_PIP_GUIDE";

    /****PK****/
    public static final String SP_SHOW_PK_ENABLE = "sp_show_pk_enable";
    public static final String SP_SHOW_PK_TIPS = "sp_show_pk_tips";
    public static final String SP_SHOW_PK_TIPS_STAGE_2 = "sp_show_pk_tips_stage_2";

    /**
     * The values spell dispalyed, unlike the field names. Text written as displayed would not
     * match them.
     */
    public static final String SP_REWARD_PACKET_DISPLAYED = "sp_reward_packet_dispalyed";
    public static final String SP_ANCHOR_REWARD_PACKET_TIPS_DISPLAYED = "sp_anchor_reward_packet_dispalyed";
    public static final String SP_ANCHOR_REWARD_PACKET_V2_DISPLAYED_TIMES = "sp_anchor_reward_packet_v2_dispalyed_times";

    public static final String SP_EXPRESSION_GUIDE_OUT = "sp_expression_guide_out";
    public static final String SP_EXPRESSION_GUIDE_IN = "sp_expression_guide_in";
    public static final String SP_EXPRESSION_ALL = "sp_expression_all";

    public static final String SP_FANS_NOTIFY = "SP_FANS_NOTIFY";
    public static final String SP_FANSRANKS_TIPS = "sp_fansranks_tips";
    public static final String SP_IS_CLOSE_TASK_CARD = "SP_IS_CLOSE_TASK_CARD";

    //------------------start会话态引导------------------
    /**
     * sp记录字段；
     * 4-会话态引导：
     */
    public static final String SP_CHAT_SCENE_GUIDE_MORE_SHOW = "sp_chat_scene_guide_more_show";
    public static final String SP_CHAT_SCENE_STAY_DATE = "sp_chat_scene_stay_date";
    public static final String SP_CHAT_SCENE_SPEAK_DATE = "sp_chat_scene_speak_date";
    public static final String SP_CHAT_SCENE_PK_DATE = "sp_chat_scene_pk_date";
    public static final String SP_CHAT_SCENE_PKWIN_DATE = "sp_chat_scene_pkwin_date";
    public static final String SP_CHAT_SCENE_PKFAIL_DATE = "sp_chat_scene_pkfail_date";
    public static final String SP_CHAT_SCENE_BIGGIFT_DATE = "sp_chat_scene_biggift_date";
    /**
     * This value and the six date values above share the sp_chat_scene_ stem but are each distinct
     * strings. Nothing links them beyond that shared text.
     */
    public static final String SP_CHAT_SCENE_RECORD = "sp_chat_scene_record";

    /**
     * 当次播放中记录的字段
     */
    public static final String SP_CHAT_TIPS_SHOWED_APP = "SP_CHAT_TIPS_APP"; // 项目中首次进入聊天室提示
    /**
     * The value SP_CHAT_TIPS is also the leading part of SP_CHAT_TIPS_APP just above, so the two
     * remain separate only under exact matching.
     */
    public static final String SP_CHAT_TIPS_SHOWED = "SP_CHAT_TIPS";
    //------------------end会话态引导------------------


    /**
     * 打赏面板新面板设置项
     */
    public static final String SP_ANSWER_HAS_SHOW_TAB_LAYOUT = "sp_answer_has_show_tab_layout";
    public static final String SP_ANSWER_LAST_SESSION_ID = "sp_answer_last_session_id";
    public static final String SP_ANSWER_SEND_GIFT_SUCCESS = "sp_answer_send_gift_success";
    public static final String SP_ANSWER_SELECTION_TIPS = "sp_answer_selection_tips";
    public static final String SP_ANSWER_USER_CLOSE_TIPS = "sp_answer_user_close_tips";
    public static final String SP_ANSWER_START_TIPS_TODAY = "sp_answer_start_tips_today";
    public static final String SP_ANSWER_START_GUIDE_COUNT = "sp_answer_start_guide_count";
    /**
     * The value shortens answer to ans, so it does not share the sp_answer_ stem of its
     * neighbours. Any prefix-based grouping would leave it out.
     */
    public static final String SP_ANSWER_FOR_HELP_TIPS = "sp_ans_for_help_tips";
    public static final String SP_ANSWER_USER_AWARD_TIPS = "sp_answer_user_award_tips";
    public static final String SP_ANSWER_USER_AWARD_TIPS_COUNT = "sp_answer_user_award_tips_count";
    public static final String SP_ANSWER_USER_ENTRY_COUNT = "sp_answer_user_entry_count";
    public static final String SP_ANSWER_USER_GIFT_TIPS = "sp_answer_user_gift_tips";
    public static final String SP_ANSWER_USER_GIFT_DIALOG = "sp_answer_user_gift_dialog";

    //AB
    public static final String SP_AB_TEST_DONE = "sp_biz_live_app_abtest";

    //前后翻转
    public static final String SP_Guide_LIVE_UPDOWM_FLIP = "sp_live_updown_flip";

    public static final String SP_Guide_LIVE_RIGHT_FLIP = "sp_live_right_flip";

    //点赞截流
    public static final String SP_Guide_VIDEO_Zan = "sp_video_zan";
    /**
     * The two SP_Guide_VIDEO_ values are sp_video_zan and sp_video_flip. Both differ in case and
     * wording from their field names, so only the value text matters to callers.
     */
    public static final String SP_Guide_VIDEO_FLIP = "sp_video_flip";

    //包裹美化开关
    public static final String SP_APP_SELECT_BEAUTY_TYPE = "sp_app_select_beauty_type";

}
