/*
 * Collects string constants for a reporting layer: mostly event names, each the literal string
 * sent as an event key, plus a set of action names, several small code values written as decimal
 * strings, and two keys prefixed SP_. Every field is public static final and initialised with a
 * literal, so each is a compile-time constant that javac copies into every class that references
 * it; a changed value only takes effect where those callers are recompiled. The class holds no
 * state and declares no methods, so no call order applies. Constant names and their values often
 * use different words, so trace an event by its value rather than its name.
 */
package com.minoto.biz.base.constants;

/**
 *
 * A class for managing report's reportConstants
 */
public class ReportConstants {

    /**
     * 切后台或退后台上报一次时间
     */
    public static final String REPORT_EVENT_APP_TIME = "app_time";

    /**
     * 广播状态上报.
     */
    public static final String REPORT_EVENT_LIVE_BROADCASTSTAUS = "stream_host_loop";

    /**
     * 广播状态上报.
     */
    public static final String REPORT_EVENT_LIVE_LIVERESULT = "live_liveresult";

    /**
     * Values in this run mix two prefixes, "live_" and "stream_host_", and the constant name does
     * not predict which one: REPORT_EVENT_LIVE_CREATE_ROOM carries "stream_host_create" while
     * REPORT_EVENT_LIVE_CARTON carries "live_carton". Anything that matches on the received string
     * must use the value itself, character for character, because String.equals is case- and
     * spelling-sensitive.
     */
    public static final String REPORT_EVENT_LIVE_LIVESTAUS = "live_livestaus";

    public static final String REPORT_EVENT_LIVE_LIFT_ATTENTION = "live_lift_attention";

    public static final String REPORT_EVENT_LIVE_CARTON = "live_carton";
    /**
     * The three stream_host_ values here, together with "stream_host_loop" held by
     * REPORT_EVENT_LIVE_BROADCASTSTAUS, are the only values in the class with that prefix, so a
     * startsWith("stream_host_") filter selects exactly these four; the stream_client_ events
     * further down are a separate set.
     */
    public static final String REPORT_EVENT_LIVE_CREATE_ROOM = "stream_host_create";
    public static final String REPORT_EVENT_LIVE_STREAM_STATES = "stream_host_event";
    public static final String REPORT_EVENT_LIVE_BEAUTY_PARAM = "stream_host_beauty";

    /**
     * Each name here starts with OPEN_LIVE, but the values share no single prefix:
     * "live_liveconfig_start" and "live_liveconfig" share one stem, the income window sends
     * "anchor_income_window", and the rest are "live_livebuttonclick" and "live_liveload". Because
     * "live_liveconfig" is a prefix of "live_liveconfig_start", only exact equality tells those
     * two events apart.
     */
    public static final String REPORT_EVENT_OPEN_LIVE_START_LIVE = "live_liveconfig_start";
    public static final String REPORT_EVENT_OPEN_LIVE_HOST_INCOME_WINDOW = "anchor_income_window";
    public static final String REPORT_EVENT_OPEN_LIVE_CLICK = "live_livebuttonclick";
    public static final String REPORT_EVENT_OPEN_LIVE_PREPARE_PAGE_SHOW = "live_liveconfig";
    public static final String REPORT_EVENT_OPEN_LIVE_SHOW = "live_liveload";

    /**
     * Holds "usercenter_launch" rather than a click-style value; REPORT_EVENT_MINE_MENU_ITEM_CLICK
     * sends "usercenter_click" and REPORT_EVENT_MINE_MENU_CLICK sends "mine_menu_click", so the
     * three mine and usercenter constants resolve to three different strings.
     */
    public static final String REPORT_EVENT_MINE_BTN_CLICK = "usercenter_launch";

    /**
     * The two charge_ values are distinct from "room_chargeclick" and from every "recharge_" value
     * later in the class; no two of them are equal, so each reaches a receiver as a separate event
     * name.
     */
    public static final String REPORT_EVENT_CHARGE_LAUNCH = "charge_launch";

    public static final String REPORT_EVENT_CHARGE_BUTTONCLICK = "charge_buttonclick";

    public static final String REPORT_EVENT_MINE_MENU_ITEM_CLICK = "usercenter_click";

    public static final String REPORT_EVENT_MINE_MENU_CLICK = "mine_menu_click";

    /**
     * Within the index_ group the lottery button keeps underscores between words
     * ("index_lottery_button_click"), while the rank and banner events run the words together
     * ("index_rankbuttonclick", "index_bannerclick"); an exact match must follow each spelling as
     * written.
     */
    public static final String REPORT_EVENT_LOTTERY_BTN_CLICK = "index_lottery_button_click";

    public static final String REPORT_EVENT_BOARD_CLICK = "index_rankbuttonclick";

    public static final String REPORT_EVENT_BANNER_CLICK = "index_bannerclick";

    /**
     * 大家都在看房间.
     */
    public static final String REPORT_EVENT_RECOMMEND_ITEM_CLICK = "index_roomeclick";

    /**
     * The recommended-room show events come as two strings that differ only by a trailing "2":
     * "index_roomeshow" and "index_roomeshow2". A startsWith test on the first also matches the
     * second, so equals is the comparison that keeps them apart.
     */
    public static final String REPORT_EVENT_RECOMMEND_ITEM_SHOW = "index_roomeshow";

    public static final String REPORT_EVENT_RECOMMEND_ITEM_SHOW2 = "index_roomeshow2";

    /**
     * recommend频道点击事件.
     */
    public static final String REPORT_EVENT_RECOMMEND_CHANNEL_CLICK = "channel_click";

    /**
     * recommend频道显示事件.
     */
    public static final String REPORT_EVENT_RECOMMEND_CHANNEL_SHOW = "channel_show";

    /**
     * recommend频道无内容显示事件.
     */
    public static final String REPORT_EVENT_RECOMMEND_CHANNEL_NOTHING_SHOW = "channel_nothing_show";

    /**
     * 闪电倍送礼物tips显示
     */
    public static final String REPORT_EVENT_LUCKY_LOTTERY_GIFT_SEND_TIPS_SHOW = "Turntable5_Gift_column_show";

    /**
     * 闪电倍送礼物tips点击
     */
    public static final String REPORT_EVENT_LUCKY_LOTTERY_GIFT_SEND_TIPS_CLICK = "Turntable5_Gift_column_click";

    /**
     * 闪电倍送按键点击
     */
    public static final String REPORT_EVENT_GIFT_PANEL_BUTTON_CLICK = "Turntable5_Gift_panel_button_click";

    /**
     * 闪电倍送按键按钮显示
     */
    public static final String REPORT_EVENT_GIFT_PANEL_TIPS_SHOW = "Turntable5_Gift_panel_tips_show";

    /**
     * 闪电倍送礼物tips显示
     */
    public static final String REPORT_EVENT_GIFT_PANEL_SEND_TIPS_SHOW = "reward_sendgift_show";


    /**
     * 闪电倍送礼物tips显示
     */
    public static final String REPORT_EVENT_GIFT_PANEL_RECHARGE_SHOW = "reward_rechargeguide_show";


    /**
     * 闪电倍送礼物tips点击
     */
    public static final String REPORT_EVENT_GIFT_PANEL_SEND_TIPS_CLICK = "reward_sendgift_click";


    /**
     * 送礼物新按钮样式的展示
     */
    public static final String REPORT_EVENT_GIFT_BUTTON_SHOW= "gift_button_show";

    /**
     * 充值按钮展示
     */
    public static final String REPORT_RECHARGE_BUTTON_SHOW= "recharge_button_show";


    /**
     * 充值按钮点击
     */
    public static final String REPORT_RECHARGE_BUTTON_CLICK= "recharge_button_click";

    /**
     * These four, like the recharge-button constants above, use a REPORT_ name prefix without
     * EVENT_; the name prefix has no effect on what is sent, and each of these values begins with
     * "recharge_".
     */
    public static final String REPORT_RECHARGE_CLICK = "recharge_click";
    public static final String REPORT_RECHARGE_TIPS_SHOW = "recharge_tips_show";
    public static final String REPORT_RECHARGE_VIEW_CLICK = "recharge_view_click";
    public static final String REPORT_RECHARGE_VIEW_SHOW = "recharge_view_show";

    /**
     * 送礼物新按钮样式的点击
     */
    public static final String REPORT_EVENT_GIFT_BUTTON_CLICK= "gift_button_click";


    /**
     * 贵族展示.
     */
    public static final String REPORT_EVENT_NOBLE_WINDOW_EXPOSURE = "noble_window_exposure";



    /**
     * Ten constants here form five success and fail pairs for login, room join, room exit, link
     * and logout, all with one shared value prefix. The exit-fail name ends in a lowercase l; Java
     * identifiers are case-sensitive, so every reference must spell it exactly that way or
     * compilation fails.
     */
    public static final String REPORT_EVENT_TENCENT_LOGIN_SUCCESS = "tencent_login_success";
    public static final String REPORT_EVENT_TENCENT_LOGIN_FAIL = "tencent_login_fail";
    public static final String REPORT_EVENT_TENCENT_JOIN_ROOM_SUCCESS = "tencent_join_room_success";
    public static final String REPORT_EVENT_TENCENT_JOIN_ROOM_FAIL = "tencent_join_room_fail";
    public static final String REPORT_EVENT_TENCENT_EXIT_ROOM_SUCCESS = "tencent_exit_room_success";
    public static final String REPORT_EVENT_TENCENT_EXIT_ROOM_FAIl = "tencent_exit_room_fail";
    public static final String REPORT_EVENT_TENCENT_LINK_SUCCESS = "tencent_link_success";
    public static final String REPORT_EVENT_TENCENT_LINK_FAIL = "tencent_link_fail";
    public static final String REPORT_EVENT_TENCENT_LOGOUT_SUCCESS = "tencent_logout_success";
    public static final String REPORT_EVENT_TENCENT_LOGOUT_FAIL = "tencent_logout_fail";

    public static final String REPORT_EVENT_ROOM_AV_STAMPS = "room_av_stamps";

    /**
     * Only the four connect and link values in this group start with the same word as their names;
     * the others send "live_signaling_link_data", "join_exit_chatroom" and "rejoin_room", so
     * grouping these events by a value prefix would miss them.
     */
    public static final String REPORT_EVENT_RONGYUN_CONNECT_SUCCESS = "rongyun_connect_success";
    public static final String REPORT_EVENT_RONGYUN_CONNECT_FAIL = "rongyun_connect_fail";
    public static final String REPORT_EVENT_RONGYUN_LINK_SUCCESS = "rongyun_link_success";
    public static final String REPORT_EVENT_RONGYUN_LINK_FAIL = "rongyun_link_fail";
    public static final String REPORT_EVENT_RONGYUN_LINK_DATA = "live_signaling_link_data";
    public static final String REPORT_EVENT_RONGYUN_JOIN_QUIT_ROOM = "join_exit_chatroom";
    public static final String REPORT_EVENT_RONGYUN_ROOM_REJOIN = "rejoin_room";
    public static final String REPORT_EVENT_RONGYUN_PK_MESSAGE = "receive_rongyun_pk_event";

    /**
     * REPORT_EVENT_DID_JOIN_CHANNEL, REPORT_EVENT_TRY_TO_JOIN_CHANNEL and the join-channel
     * constants further down are all different strings, so a receiver can tell each of them apart
     * by equality.
     */
    public static final String REPORT_EVENT_DID_JOIN_CHANNEL = "did_join_channel";

    public static final String REPORT_EVENT_ROOM_LOADING_SHOW = "loading_show";

    public static final String REPORT_EVENT_SHARE_ITEM_CLICK = "room_sharechannelclick";

    public static final String REPORT_EVENT_SHARE_BTN_CLICK = "room_sharebuttonclick";

    /**
     * 房间内礼物按钮点击.
     */
    public static final String REPORT_EVENT_GIFT_BTN_CLICK = "room_gifticonclick";

    /**
     * "gift_click", "gift_show" and "gift_send_click" differ from the in-room gift button event
     * "room_gifticonclick". The boss-entry pair below sends values starting "dragon_enter", so
     * searching sent data for the word in the constant name finds nothing.
     */
    public static final String REPORT_EVENT_GIFT_CLICK = "gift_click";

    public static final String REPORT_EVENT_GIFT_SHOW = "gift_show";

    public static final String REPORT_EVENT_GIFT_SEND_CLICK = "gift_send_click";

    public static final String REPORT_EVENT_GIFT_BOTTOM_TEXT_SHOW = "gift_bottom_text_show";

    public static final String REPORT_EVENT_GIFT_BOSS_ENTER_SHOW = "dragon_enter_show";
    public static final String REPORT_EVENT_GIFT_BOSS_ENTER_CLICK = "dragon_enter_click";

    public static final String REPORT_EVENT_GIFT_SPOKESMAN_SHOW = "gift_spokesman_show";
    public static final String REPORT_EVENT_GIFT_SPOKESMAN_CLICK = "gift_spokesman_click";

    /**
     * 礼物列表按钮点击.
     */
    public static final String REPORT_EVENT_PRESENT_LIST_CLICK = "present_list_click";

    /**
     * The three red-packet events share the "room_redpacket_" value prefix; the first one, named
     * OPEN_PACKET_BTN_CLICKED, sends the value ending in "_get".
     */
    public static final String REPORT_EVENT_OPEN_PACKET_BTN_CLICKED = "room_redpacket_get";

    public static final String REPORT_EVENT_ROOM_RED_PACKET_CLICK = "room_redpacket_click";

    /**
     * Written as public final static rather than public static final; Java accepts modifiers in
     * any order, so this field behaves exactly like its neighbours and is still a compile-time
     * constant.
     */
    public final static String REPORT_EVENT_ROOM_RED_PACKET_SHOW = "room_redpacket_show";

    /**
     * The base value "voice_speak" is a prefix of the three that follow, which add a dot and a
     * suffix such as ".result"; the dot is an ordinary character, so startsWith("voice_speak")
     * matches all four while equals matches only one.
     */
    public static final String REPORT_EVENT_VOICE_SPEAK_SWITCH = "voice_speak";
    public static final String REPORT_EVENT_VOICE_SPEAK_RESULT = "voice_speak.result";
    public static final String REPORT_EVENT_VOICE_SPEAK_SHOW = "voice_speak.show";
    public static final String REPORT_EVENT_VOICE_SPEAK_SPEAK = "voice_speak.speak";

    public static final String REPORT_EVENT_HOST_THANKS_CLICK = "thanks_tips_click";

    public static final String REPORT_EVENT_HOST_THANKS_SHOW = "thanks_tips_show";

    public static final String REPORT_EVENT_ANSWER_QUESTIONS_MD5 = "answer_questions_md5";

    public static final String REPORT_EVENT_DISCONNECT_RONGYUN = "disconnect_rongyun";

    public static final String REPORT_EVENT_TRY_TO_JOIN_CHANNEL = "try_to_join_channel";

    /**
     * The callback constants that follow this one carry a shared value prefix followed by a
     * description of a channel, user or stream callback, for example ending in "on_user_joined" or
     * "on_leave_channel"; all eleven values in this run, this one included, are different strings.
     */
    public static final String REPORT_EVENT_AGORA_JOIN_CHANNEL = "agora_join_channel";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_JOIN_CHANNEL_SUCCESS = "agora_call_back_on_goin_channel_success";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_USER_JOINED = "agora_call_back_on_user_joined";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_USER_OFFLINE = "agora_call_back_on_user_offline";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_FIRST_LOCAL_VIDEO_FRAME = "agora_call_back_on_first_local_video_frame";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_FIRST_REMOTE_VIDEO_DECODED = "agora_call_back_on_first_remote_video_decoded";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_REJOIN_CHANNEL_SUCCESS = "agora_call_back_on_rejoin_channel_success";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_LEAVE_CHANNEL = "agora_call_back_on_leave_channel";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_WARNING = "agora_call_back_on_warning";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_STREAM_PUBLISHED = "agora_call_back_on_stream_published";

    public static final String REPORT_EVENT_AGORA_CALL_BACK_ON_STREAM_UNPUBLISHED = "agora_call_back_on_on_stream_unpublished";

    /**
     *  助乐相关
     */
    public static final String REPORT_EVENT_AUDIO_MALT = "audio_malt";
    /**
     * As with voice_speak, the success event extends the base value "audio_malt" with a dot
     * suffix, so the base string is a prefix of the success string.
     */
    public static final String REPORT_EVENT_AUDIO_MALT_SUCCESSFUL = "audio_malt.successful";

    /**
     * Name and value use different words: the constant is AUDIO_MONITOR but the event sent is
     * "ligature_monitoring".
     */
    public static final String REPORT_EVENT_AUDIO_MONITOR = "ligature_monitoring";
    /**
     * 拼写效果
     */
    public static final String REPORT_EVENT_QUICK_SPEAK = "quick_speak";
    /**
     * quick_speak has five related values: the base, "_ab", "_new", ".click" and ".click_new".
     * Underscore and dot are different characters, so "quick_speak.click_new" and
     * "quick_speak_new" never compare equal, while startsWith("quick_speak") matches all five.
     */
    public static final String REPORT_EVENT_QUICK_SPEAK_AB = "quick_speak_ab";
    public static final String REPORT_EVENT_QUICK_SPEAK_NEW = "quick_speak_new";
    public static final String REPORT_EVENT_QUICK_SPEAK_CLICK_NEW = "quick_speak.click_new";

    public static final String REPORT_EVENT_QUICK_SPEAK_CLICK = "quick_speak.click";
    public static final String REPORT_EVENT_EXPRESSION_EXPOSURE = "expression_exposure";
    public static final String REPORT_EVENT_EXPRESSION_SEND = "expression_send";
    public static final String REPORT_EVENT_INPUT_FIELD_CLICK = "input_field_click";
    public static final String REPORT_EVENT_HOME_COINBAR_CLICK = "home_coinbar_click";
    public static final String REPORT_EVENT_HOME_COINBAR_SHOW = "home_coinbar_show";
    public static final String REPORT_EVENT_GUIDE_DIALOG_CLICK = "guide_dialog_click";
    public static final String REPORT_EVENT_GUIDE_DIALOG_SHOW = "guide_dialog_show";

    public static final String REPORT_EVENT_LOTTERY_GUIDE_SHOW = "lottery_guide_show";
    public static final String REPORT_EVENT_LOTTERY_COINGET_SHOW = "lottery_coinget_show";
    public static final String REPORT_EVENT_LOTTERY_COINGET_CLICK = "lottery_coinget_click";
    /**
     * The last two lottery constants drop the "lottery_" value prefix and send
     * "turntable_entrance" and "bubble_click"; a filter on that prefix alone would not see them.
     */
    public static final String REPORT_EVENT_LOTTERY_TURNTABLE_ENTRANCE = "turntable_entrance";
    public static final String REPORT_EVENT_LOTTERY_BUBBLE_CLICK = "bubble_click";

    /**
     *  互动广告
     */
    public static final String REPORT_EVENT_AD_ITEM_CLICK = "roomactivebannerclick";
    public static final String REPORT_EVENT_AD_ITEM_SHOW = "roomactivebannershow";
    public static final String REPORT_EVENT_ALL_STATE_GIFT_SHOW = "globalbannershow";
    public static final String REPORT_EVENT_ALL_STATE_GIFT_CLICK = "globalbannerclick";
    public static final String REPORT_EVENT_LOTTERY_ENTRY_SHOW = "lottery_entry_show";
    public static final String REPORT_EVENT_LOTTERY_SWITCH_CLICK = "lottery_switch";
    public static final String REPORT_EVENT_LOTTERY_ENTRY_CLICK = "lottery_entry";
    public static final String REPORT_EVENT_LOTTERY_NOTICE_SHOW = "lottery_notice_show";
    /**
     * Named LOTTERY_DIALOG_CLICK, but the value is "dialogue_click", spelled with the trailing
     * -ue; equality checks need that exact spelling.
     */
    public static final String REPORT_EVENT_LOTTERY_DIALOG_CLICK = "dialogue_click";
    public static final String REPORT_EVENT_LOTTERY_TO_RECHARGE = "lottery_to_recharge";
    public static final String REPORT_EVENT_LOTTERY_TURNTABLE_DRAW = "turntable_draw";
    public static final String REPORT_EVENT_LOTTERY_WINNING_BUTTON = "winning_button";
    public static final String REPORT_EVENT_LOTTERY_REDROCKET_ICON_SHOW = "lottery_redrocket_icon_show";
    public static final String REPORT_EVENT_LOTTERY_REDROCKET_ICON_CLICK = "lottery_redrocket_icon_click";
    public static final String REPORT_EVENT_LOTTERY_REDROCKET_VIEW_SHOW = "lottery_redrocket_view_show";
    public static final String REPORT_EVENT_LOTTERY_REDROCKET_VIEW_CLICK = "lottery_redrocket_view_click";
    public static final String REPORT_EVENT_LOTTERY_BOX = "lottery_box";
    public static final String REPORT_EVENT_LOTTERY_RAFFLE_TIMES = "raffle_times";
    /**
     * The four penalty values start with a capital letter ("Punishment_..."), unlike most values
     * here. String.equals is case-sensitive, so "punishment_options_click" would not match
     * REPORT_EVENT_PENALTY_ITEM_CLICK.
     */
    public static final String REPORT_EVENT_PENALTY_WINDOW_SHOW = "Punishment_select_window_show";
    public static final String REPORT_EVENT_PENALTY_ITEM_CLICK = "Punishment_options_click";
    public static final String REPORT_EVENT_PENALTY_CONFIRM_CLICK = "Punishment_confirm_click";
    public static final String REPORT_EVENT_PENALTY_QUIT_CLICK = "Punishment_abandon_click";


    public static final String REPORT_EVENT_ANSWER_ABNORMAL_COMMIT = "answer_abnormal_commit";
    /**
     * The three AR_GIFT_TIP constants send values starting "answer_", while
     * REPORT_EVENT_AR_GIFT_SHOW sends "AR_gift_show" with uppercase AR, so these four share no
     * common value prefix.
     */
    public static final String REPORT_EVENT_AR_GIFT_TIP_SHOW = "answer_window_show";
    public static final String REPORT_EVENT_AR_GIFT_TIP_SEND = "answer_send_click";
    public static final String REPORT_EVENT_AR_GIFT_TIP_UNDO = "answer_undo_click";
    public static final String REPORT_EVENT_AR_GIFT_SHOW = "AR_gift_show";


    /**
     * 等待麦位
     */
    public static final String REPORT_EVENT_SEND_RESULTS = "send_results";

    /**
     * The first-card constants drop EVENT_ from their names; their values still follow the
     * lowercase show and click pattern, and "first_turn_card_" values do not start with
     * "first_card_", so the two pairs can be filtered separately.
     */
    public static final String REPORT_FIRST_CARD_SHOW = "first_card_show";

    public static final String REPORT_FIRST_CARD_CLICK = "first_card_click";
    public static final String REPORT_FIRST_TURN_CARD_SHOW = "first_turn_card_show";

    public static final String REPORT_FIRST_TURN_CARD_CLICK = "first_turn_card_click";

    public static final String REPORT_EVENT_VIP_BUTTON_CLICK = "vip_button_click";

    public static final String REPORT_EVENT_VIP_SIT_CLICK = "vip_sit_click";
    /**
     * The pk_ values here are lowercase; "PK_content_window_show" and "PK_content_window_click"
     * further up use uppercase PK, so a case-sensitive startsWith("pk_") misses those two while
     * still catching the two pk_result values in the battle group.
     */
    public static final String REPORT_EVENT_PK_ENTRANCE = "pk_entrance";
    public static final String REPORT_EVENT_PK_ACCEPT = "pk_accept";
    public static final String REPORT_EVENT_PK_INVITE = "pk_invite";
    public static final String REPORT_EVENT_PK_GUARD_CLICK = "pk_guard_click";
    public static final String REPORT_EVENT_PK_ON_OFF = "pk_on_off";
    public static final String REPORT_EVENT_PK_INVITATION = "pk_invitation";
    public static final String REPORT_EVENT_PK_END = "pk_end";
    public static final String REPORT_EVENT_PK_FOLLOW = "pk_follow";

    /**
     * The RED_PACKET names send "room_save_" and "redpacket_dialog_" values, while the
     * REWARD_PACKET names send values beginning "gift_"; three of those end in "2", such as
     * "gift_get_click2", and no unsuffixed counterpart of them is declared in this class.
     */
    public static final String REPORT_EVENT_RED_PACKET_SAVE_SHOW = "room_save_show";

    public static final String REPORT_EVENT_RED_PACKET_SAVE_CLICK = "room_save_click";

    public static final String REPORT_EVENT_RED_PACKET_DIALOG_SHOW = "redpacket_dialog_show";
    public static final String REPORT_EVENT_RED_PACKET_DIALOG_CLICK = "redpacket_dialog_click";

    public static final String REPORT_EVENT_REWARD_PACKET_DIALOG_SHOW = "gift_redpacket_show";
    public static final String REPORT_EVENT_REWARD_PACKET_OPEN_BTN_CLICK = "gift_get_click2";
    public static final String REPORT_EVENT_REWARD_PACKET_V2_SHOW = "gift_screen_show2";
    public static final String REPORT_EVENT_REWARD_PACKET_V2_CLICK = "gift_screen_click2";

    public static final String REPORT_EVENT_REWARDING_TASK_ENTRY_CLICK = "rewarding_task_entry_click";


    /**
     * The stream_client_ group parallels the stream_host_ naming with close, loop, error and meta
     * events plus two buffering events: REPORT_EVENT_ROOM_CARTON sends "stream_client_buff_end"
     * and its tips variant "stream_client_buff_tips".
     */
    public static final String REPORT_EVENT_ROOM_CLOSE = "stream_client_close";
    public static final String REPORT_EVENT_ROOM_STATE = "stream_client_loop";
    public static final String REPORT_EVENT_ROOM_ERROR = "stream_client_error";
    public static final String REPORT_EVENT_ROOM_METADATA = "stream_client_meta";
    public static final String REPORT_EVENT_ROOM_CARTON = "stream_client_buff_end";
    public static final String REPORT_EVENT_ROOM_CARTON_TIPS = "stream_client_buff_tips";
    public static final String REPORT_EVENT_TREASURE_AWARD_SHOW = "treasure_award_show";
    public static final String REPORT_EVENT_TREASURE_ENTRY_SHOW = "treasure_entry_show";
    public static final String REPORT_EVENT_TREASURE_ENTRY_CLICK= "treasure_entry_click";
    public static final String REPORT_EVENT_TREASURE_RULE_SHOW = "treasure_rule_click";
    public static final String REPORT_EVENT_TREASURE_VIEW_SHOW = "treasure_view_show";
    public static final String REPORT_EVENT_SPEAK_BOX_CLICK = "speak_box_click";
    /**
     * The hour-rank values put a dot between the window name and the action, as in
     * "hour_guest_window.gift_click"; that one belongs to a constant named SEND_SUCCESS, so match
     * on the value rather than the name.
     */
    public static final String REPORT_EVENT_HOUR_RANK_GUEST_SHOW = "hour_guest_window.show";
    public static final String REPORT_EVENT_HOUR_RANK_GUEST_CLICK = "hour_guest_window.click";
    public static final String REPORT_EVENT_HOUR_RANK_GUEST_SEND_SUCCESS = "hour_guest_window.gift_click";
    public static final String REPORT_EVENT_HOUR_RANK_HOST_SHOW = "hour_anchor_window.show";
    public static final String REPORT_EVENT_CHANGE_BEAUTY = "change_beauty";
    public static final String REPORT_EVENT_CONTENT_WINDOW_SHOW = "PK_content_window_show";
    public static final String REPORT_EVENT_CONTENT_WINDOW_CLICK= "PK_content_window_click";

    /**
     * Eight fan-scene values cover two scenes, follow and stay, each with show and click for both
     * the scene and its message; every combination appears once, so all eight strings differ.
     */
    public static final String REPORT_EVENT_FANS_SCENE_FOLLOW_CLICK = "fans_followscene_click";
    public static final String REPORT_EVENT_FANS_SCENE_FOLLOW_SHOW = "fans_followscene_show";
    public static final String REPORT_EVENT_FANS_SCENE_FOLLOW_MESSAGE_SHOW = "fans_followscenemessage_show";
    public static final String REPORT_EVENT_FANS_SCENE_FOLLOW_MESSAGE_CLICK = "fans_followscenemessage_click";
    public static final String REPORT_EVENT_FANS_SCENE_STAY_CLICK = "fans_stayscene_click";
    public static final String REPORT_EVENT_FANS_SCENE_STAY_SHOW = "fans_stayscene_show";
    public static final String REPORT_EVENT_FANS_SCENE_STAY_MESSAGE_CLICK = "fans_stayscenemessage_click";
    public static final String REPORT_EVENT_FANS_SCENE_STAY_MESSAGE_SHOW = "fans_stayscenemessage_show";

    /**
     * In these six, each value is "fans_" followed by the lowercase form of the last part of the
     * constant name; REPORT_EVENT_FANS_LEFTENT, for example, sends "fans_leftent".
     */
    public static final String REPORT_EVENT_FANS_LEFTENT = "fans_leftent";
    public static final String REPORT_EVENT_FANS_RIGHTENT = "fans_rightent";
    public static final String REPORT_EVENT_FANS_WEIKAITONG = "fans_weikaitong";
    public static final String REPORT_EVENT_FANS_YIKAITONG = "fans_yikaitong";
    public static final String REPORT_EVENT_FANS_CHENGGONGKAITONG = "fans_chenggongkaitong";
    public static final String REPORT_EVENT_FANS_KAITONGANNIU = "fans_kaitonganniu";

    //speaking guid
    public static final String REPORT_EVENT_SPEAKING_GUIDE_SHOW = "speaking_guide_show";

    public static final String REPORT_EVENT_SPEAKING_GUIDE_CLICK = "speaking_guide_click";

    //飞机头
    public static final String REPORT_EVENT_PIP_PAT_GUIDE_SHOW = "pat_guide_show";
    public static final String REPORT_EVENT_PIP_PAT_GUIDE_CLICK = "pat_guide_click";
    public static final String REPORT_EVENT_PIP_FAST_GUIDE_SHOW = "fast_guide_show";
    public static final String REPORT_EVENT_PIP_PAT_FEEDBACK_SHOW = "pat_feedback_show";
    public static final String REPORT_EVENT_PIP_PAT_FEEDBACK_CLICK = "pat_feedback_click";
    public static final String REPORT_EVENT_PIP_SENDGIFT_FAST_DIALOG_SHOW = "sendgift_fast_dialog_show";
    public static final String REPORT_EVENT_PIP_SENDGIFT_FAST_DIALOG_CLICK = "sendgift_fast_dialog_click";
    /**
     * Holds "recharge_success", the same literal as REPORT_EVENT_RECHARGE_SUCCESS declared later.
     * Identical string constants are interned by the language, so the two are both == and equals,
     * and a receiver cannot tell which constant produced the event.
     */
    public static final String REPORT_EVENT_PIP_RECHARGE_SUCCESS = "recharge_success";
    public static final String REPORT_EVENT_PIP_ROOM_NUM_CLICK = "room_num_click";

    /**
     * The SPECIAL_GIFT names send "reward_" values for the entry icon, confirm dialog and tips,
     * with "checkview" as the value word for the confirm dialog, and "gift_receive_" values for
     * the receive pair.
     */
    public static final String REPORT_EVENT_SPECIAL_GIFT_ICON_SHOW = "reward_entry_show";
    public static final String REPORT_EVENT_SPECIAL_GIFT_ICON_CLICK = "reward_entry_click";
    public static final String REPORT_EVENT_SPECIAL_GIFT_CONFIRM_DIALOG_SHOW = "reward_checkview_show";
    public static final String REPORT_EVENT_SPECIAL_GIFT_CONFIRM_DIALOG_CLICK = "reward_checkview_click";
    public static final String REPORT_EVENT_SPECIAL_GIFT_TIPS_SHOW = "reward_gifttips_show";
    public static final String REPORT_EVENT_SPECIAL_GIFT_TIPS_CLICK = "reward_gifttips_click";
    public static final String REPORT_EVENT_SPECIAL_GIFT_RECEIVE_CLICK = "gift_receive_click";
    public static final String REPORT_EVENT_SPECIAL_GIFT_RECEIVE_SHOW = "gift_receive_show";

    //火箭
    public static final String REPORT_EVENT_ROCKET_VIEW_SHOW = "rocket_view_show";
    public static final String REPORT_EVENT_ROCKET_BOX_SHOW= "rocket_box_show";
    public static final String REPORT_EVENT_ROCKET_BOX_CLICK = "rocket_box_click";

    /**
     * REPORT_EVENT_NEWBIE_TASK_SHOW sends "newtask_show", while REPORT_EVENT_NEW_TASK_SHOW further
     * down sends "new_task_show" with an underscore; the two pairs are different strings and never
     * compare equal.
     */
    public static final String REPORT_EVENT_NEWBIE_TASK_SHOW = "newtask_show";
    public static final String REPORT_EVENT_NEWBIE_TASK_CLICK = "newtask_click";

    public static final String REPORT_EVENT_ROCKET_GIFT_FIRST_GUIDE_SHOW = "rocket_firstguide_show";
    public static final String REPORT_EVENT_ROCKET_GIFT_FIRST_GUIDE_BOX_CLICK = "rocket_firstguide_boxclick";

    public static final String REPORT_EVENT_ROCKET_GIFT_SECOND_GUIDE_SHOW = "rocket_secondguide_show";
    public static final String REPORT_EVENT_ROCKET_GIFT_SECOND_GUIDE_BOX_CLICK = "rocket_secondguide_giftclick";

    /**
     * "rocket_gift_click", held by REPORT_EVENT_ROCKET_GIFT_CLICK, is a prefix of
     * "rocket_gift_click_success", held by the SEND_SUCCESS constant, and
     * "rocket_gift_blast_click" likewise prefixes its _success variant, so prefix matching would
     * lump click and success events together.
     */
    public static final String REPORT_EVENT_ROCKET_GIFT_SEND_SUCCESS = "rocket_gift_click_success";
    public static final String REPORT_EVENT_ROCKET_GIFT_BLAST_CLICK = "rocket_gift_blast_click";
    public static final String REPORT_EVENT_ROCKET_GIFT_BLAST_CLICK_SUCCESS = "rocket_gift_blast_click_success";
    public static final String REPORT_EVENT_ROCKET_GIFT_CLICK = "rocket_gift_click";

    public static final String REPORT_EVENT_SIGN_SUCCESS = "singin_success";
    public static final String REPORT_EVENT_CARD_CONTENT_EXPOSURE = "card_content_exposure";
    public static final String REPORT_EVENT_CARD_CONTENT_CLICK = "card_content_click";

    public static final String REPORT_EVENT_BAG_ENTRY_SHOW = "bag_entry_show";
    public static final String REPORT_EVENT_BAG_ENTRY_CLICK = "bag_entry_click";
    public static final String REPORT_EVENT_BAG_VIEW_SHOW = "bag_view_show";
    public static final String REPORT_EVENT_BAG_BUY_CLICK = "bag_buy_click";
    public static final String REPORT_EVENT_BAG_BUYSUCCESS_SHOW = "bag_buysuccess_show";


    public static final String REPORT_EVENT_THANKS_GIFT_CLICK = "thanks_gift_click";
    public static final String REPORT_EVENT_THANKS_GIFT_SHOW = "thanks_gift_show";

    /**
     * The list_ values pair an object with an action; "list_save_show" is the only show event
     * among them, and the screenshot pair that follows keeps its own "screenshot_" prefix.
     */
    public static final String REPORT_EVENT_LIST_SAVE_CLICK = "list_save_click";
    public static final String REPORT_EVENT_LIST_SHARE_CLICK = "list_share_click";
    public static final String REPORT_EVENT_LIST_SAVE_SHOW = "list_save_show";
    public static final String REPORT_EVENT_LIST_FOLLOW_CLICK = "list_follow_click";
    public static final String REPORT_EVENT_LIST_HEAD_CLICK = "list_head_click";

    public static final String REPORT_EVENT_SCREENSHOT_SHARE_CLICK = "screenshot_share_click";
    public static final String REPORT_EVENT_SCREENSHOT_SAVE_CLICK = "screenshot_save_click";


    /**
     * REPORT_EVENT_TASK_CENTER_SHOW and _CLICK send "task_enter_show" and "task_enter_click"; the
     * word in the value is "enter", not the "center" of the name.
     */
    public static final String REPORT_EVENT_NEW_TASK_CLICK = "new_task_click";
    public static final String REPORT_EVENT_NEW_TASK_SHOW = "new_task_show";
    public static final String REPORT_EVENT_TASK_CENTER_SHOW = "task_enter_show";
    public static final String REPORT_EVENT_TASK_CENTER_CLICK = "task_enter_click";

    public static final String REPORT_EVENT_TASK_SAVE_SHOW = "task_save_show";
    public static final String REPORT_EVENT_TASK_SAVE_CLICK = "task_save_click";

    //小火箭引导
    public static final String REPORT_EVENT_PIP_SENDGIFT_FAST_SHOW = "sendgift_fast_show";
    /**
     * These share the prefix "sendgift_fast_" with the two dialog values declared earlier, which
     * add "dialog_" before the action, so a check such as endsWith("_show") still needs equals to
     * tell "sendgift_fast_show" from "sendgift_fast_dialog_show".
     */
    public static final String REPORT_EVENT_PIP_SENDGIFT_FAST_CLICK = "sendgift_fast_click";

    public static final String REPORT_EVENT_ANCHOR_ON_OFF = "anchor_on_off";
    public static final String REPORT_EVENT_ROOM_LAUNCH = "room_launch";
    public static final String REPORT_EVENT_ROOM_STAY = "room_stay";
    public static final String REPORT_EVENT_ROOM_FOLLOW = "room_follow";
    public static final String REPORT_EVENT_SEND_CHAT_SUCCESS = "chat_success";
    public static final String REPORT_EVENT_SEND_GIFT_SUCCESS = "sendgift_success";
    public static final String REPORT_EVENT_SEND_FOLLOW_SUCCESS = "follow_success";
    public static final String REPORT_EVENT_WELCOME_SHOW = "welcome_show";
    public static final String REPORT_EVENT_WELCOME_CLICK = "welcome_click";

    public static final String REPORT_EVENT_TASK_RED_PACKET_SHOW = "redpacket_screen_show";
    public static final String REPORT_EVENT_TASK_RED_PACKET_CLICK = "redpacket_screen_click";
    public static final String REPORT_EVENT_TASK_BEFORE_RED_PACKET = "task_before_redpacket";
    public static final String REPORT_EVENT_TASK_FINISH = "task_finish";
    /**
     * REPORT_EVENT_TASK_FOLLOW_SHOW and _CLICK hold "attention_show" and "attention_click", the
     * same strings as REPORT_EVENT_ATTENTION_SHOW and REPORT_EVENT_ATTENTION_CLICK further down;
     * events sent through either pair cannot be told apart by name.
     */
    public static final String REPORT_EVENT_TASK_FOLLOW_SHOW = "attention_show";
    public static final String REPORT_EVENT_TASK_FOLLOW_CLICK = "attention_click";

    /**
     * These three names keep the lowercase form of their values after REPORT_EVENT_SPLASH_, and
     * the values carry no splash prefix at all.
     */
    public static final String REPORT_EVENT_SPLASH_loadingscreen_show = "loadingscreen_show";
    public static final String REPORT_EVENT_SPLASH_loadingscreen_click = "loadingscreen_click";
    public static final String REPORT_EVENT_SPLASH_skipbutton_click = "skipbutton_click";

    public static final String REPORT_EVENT_LEVEL_BTN_CLICK = "level_click";
    public static final String REPORT_EVENT_LEVEL_TIPS_SHOW = "level_tips_show";
    public static final String REPORT_EVENT_LEVEL_LIST_SHOW = "level_list_show";

    public static final String REPORT_EVENT_PACKET_GUIDE_BTN_SHOW = "redpacket_guide_show";
    public static final String REPORT_EVENT_PACKET_GUIDE_BTN_CLICK = "redpacket_guide_click";
    public static final String REPORT_EVENT_PACKET_TAG_CLICK = "redpacket_tag_click";
    public static final String REPORT_EVENT_PACKET_TAG_SHOW = "redpacket_tag_show";

    /**
     * The guess-animal values start "animal_" without the guess word; the gold and diamond show
     * events are separate strings, as are the rule and record views.
     */
    public static final String REPORT_EVENT_GUESS_ANIMAL_ENTRY_CLICK = "animal_entry_click";
    public static final String REPORT_EVENT_GUESS_ANIMAL_GOLD_SHOW = "animal_gold_show";
    public static final String REPORT_EVENT_GUESS_ANIMAL_DIAMOND_SHOW = "animal_diamond_show";
    public static final String REPORT_EVENT_GUESS_ANIMAL_RULE_SHOW = "animal_rule_show";
    public static final String REPORT_EVENT_GUESS_ANIMAL_RECORD_SHOW = "animal_record_show";
    public static final String REPORT_EVENT_AUTHOR_ENTRANCE_EXPOSURE = "author_entrance_exposure";
    public static final String REPORT_EVENT_AUTHOR_ENTRANCE_CLICK = "author_entrance_click";


    /**
     * The extra spaces between String and the constant name in this block are only whitespace and
     * change nothing about the fields.
     */
    public static final String  REPORT_EVENT_PUSH_CLICK= "push_click";
    public static final String  REPORT_EVENT_PUSH_RECEIVE= "push_receive";
    public static final String  REPORT_EVENT_COMMON_BAR_SHOW= "common_bar_show";//评论按钮 显示

    public static final String  REPORT_EVENT_COMMON_BAR_CLICK= "common_bar_click";//评论按钮 点击

    public static final String  REPORT_EVENT_FOLLOW_BAR_SHOW= "follow_bar_show";//关注按钮 显示

    public static final String  REPORT_EVENT_FOLLOW_BAR_CLICK= "follow_bar_click";//关注按钮 点击
    /**
     * 编辑资料起名字按钮点击事件
     */
    public static final String  REPORT_EVENT_DEFAULT_NICK_SAVE_CLICK= "default_nick_save_click";
    /**
     * x点击事件
     */
    public static final String  REPORT_EVENT_DEFAULT_NICK_CHANGE_CLICK= "default_nick_change_click";
    /**
     * 填写默认昵称弹窗曝光
     */
    public static final String  REPORT_EVENT_DEFAULT_NICK_WINDOW_EXPOSURE= "default_nick_window_exposure";

    /**
     * Of the eight gift-effect constants, seven values start "gifteffects_", while
     * REPORT_EVENT_GIFTEFFECTS_DOWN_STATUS sends "gift_download_status" and falls outside that
     * prefix. "gifteffects_show" is also a prefix of "gifteffects_showfail", so only equals
     * separates them.
     */
    public static final String REPORT_EVENT_GIFTEFFECTS_RECEIVE= "gifteffects_receive";
    public static final String REPORT_EVENT_GIFTEFFECTS_SHOW= "gifteffects_show";
    public static final String REPORT_EVENT_GIFTEFFECTS_SHOWFAIL= "gifteffects_showfail";
    public static final String REPORT_EVENT_GIFTEFFECTS_NO_COMPLETE= "gifteffects_mp4_play_not_complete";
    public static final String REPORT_EVENT_GIFTEFFECTS_FRAME_CRASH= "gifteffects_frame_crash";
    public static final String REPORT_EVENT_GIFTEFFECTS_MP4_CRASH= "gifteffects_mp4_crash";
    public static final String REPORT_EVENT_GIFTEFFECTS_MP4_PLAY_ERROR= "gifteffects_mp4_play_error";
    public static final String REPORT_EVENT_GIFTEFFECTS_DOWN_STATUS= "gift_download_status";


  /*  高价值引导*/
    public static final String  REPORT_EVENT_CHAT_COIN_GUIDE_CLICK= "chat_coin_guide_click";
    public static final String  REPORT_EVENT_CHAT_COIN_GUIDE_SHOW= "chat_coin_guide_show";

    public static final String  REPORT_EVENT_CHAT_COIN_TIPS_SHOW= "chat_coin_tips_show";
    // 老用户留存
    public static final String  REPORT_EVENT_ATTENTION_SHOW= "attention_show";
    /**
     * Eight values in this group begin "attention_", including "attention_attention_click",
     * "attention_x_click" and the two card events; because they share one prefix, only exact
     * equality separates them, and the show and click values here are also held by the TASK_FOLLOW
     * constants.
     */
    public static final String  REPORT_EVENT_ATTENTION_CLICK= "attention_click";
    public static final String  REPORT_EVENT_ATTENTION_ATTENTION_CLICK= "attention_attention_click"; //  关注按钮点击
    public static final String  REPORT_EVENT_ATTENTION_EXIT_CLICK= "attention_exit_click";

    public static final String  REPORT_EVENT_ATTENTION_RETAIN= "attention_retain";

    public static final String  REPORT_EVENT_ATTENTION_X_CLICK= "attention_x_click"; //  暂不关注按钮的点击

    public static final String  REPORT_EVENT_ATTENTION_CARD_SHOW= "attention_card_show";
    public static final String  REPORT_EVENT_ATTENTION_CARD_CLICK= "attention_card_click";
    //开关
    public static final String REPORT_EVENT_FEEDBACK_SWITCH_EXPOSURE = "feedback_switch_exposure";
    public static final String REPORT_EVENT_FEEDBACK_SWITCH_EXIT = "feedback_switch_exit";
    //意见反馈主页
    public static final String  REPORT_EVENT_FEEDBACK_ENTRANCE= "feedback_entrance";
    public static final String  REPORT_EVENT_FEEDBACK_NOTE_ENTRANCE= "feedback_note_entrance";

    /**
     * These five names keep lowercase parts copied from their values after REPORT_EVENT_; since
     * Java identifiers are case-sensitive, references must reproduce that mixed case exactly.
     */
    public static final String  REPORT_EVENT_feedback_evaluate_exposure="feedback_evaluate_exposure";
    public static final String  REPORT_EVENT_feedback_evaluate_exit="feedback_evaluate_exit";
    public static final String  REPORT_EVENT_satisfied_click="satisfied_click";
    public static final String  REPORT_EVENT_unsatisfied_click="unsatisfied_click";
    public static final String  REPORT_EVENT_evaluate_feedback="evaluate_feedback";
    /**
     * 自定义昵称
     */
    public static final String REPORT_EVENT_RENAME_GUIDE_SHOW="rename_guide_show";
    public static final String REPORT_EVENT_RENAME_ENTER_CLICK="rename_enter_click";
    public static final String REPORT_EVENT_RENAME_SUCCESS="rename_success";
    /*插件状态上报*/
    public static final String REPORT_EVENT_PLUGIN_AGREEMENT_STATE = "plugin_agreement_state";

    /**
     * The crash, ANR, abnormal-exit and player-crash values all begin "live_", though the names
     * carry only the REPORT_EVENT_ prefix.
     */
    public static final String REPORT_EVENT_CRASHED_IN_LIVING = "live_crashed_in_living";

    public static final String REPORT_EVENT_ANR_STACKS = "live_anr_stacks";

    public static final String REPORT_EVENT_ABNORMAL_EXIT_IN_LIVING = "live_abnormal_exit_in_living";

    public static final String REPORT_EVENT_PLAYER_CRASH = "live_player_crash";

    /**
     * From here the block holds short code values rather than event names. EXIT_MIC_LINC_NORMAL
     * and EXIT_MIC_LINC_UNEXPECTED are "1" and "2", the same strings as MIC_LINC_SUCCESS and
     * MIC_LINC_FAIL, so EXIT_MIC_LINC_NORMAL.equals(MIC_LINC_SUCCESS) is true; a code only means
     * something together with the field it is read from.
     */
    public static final String   EXIT_MIC_LINC_NORMAL= "1";
    public static final String   EXIT_MIC_LINC_UNEXPECTED= "2";

    public static final String   MIC_LINC_SUCCESS= "1";
    public static final String   MIC_LINC_FAIL= "2";
    /**
     * The success-source codes and the fail-reason codes reuse the same strings:
     * MIC_LINC_SUCCESS_FROM_REQUEST_LIST and MIC_LINC_FAIL_NO_RESPONSE are both "1". The fail
     * reasons run "1" to "4", so a value such as "5" matches none of these constants.
     */
    public static final String   MIC_LINC_SUCCESS_FROM_REQUEST_LIST= "1";
    public static final String   MIC_LINC_SUCCESS_FROM_CHAT_LIST= "2";
    public static final String   MIC_LINC_FAIL_NO_RESPONSE= "1";
    public static final String   MIC_LINC_FAIL_GUEST_CANCEL= "2";
    public static final String   MIC_LINC_FAIL_HOST_CONFIRM_REQUEST_LIST_FAIL= "3";
    public static final String   MIC_LINC_FAIL_HOST_CONFIRM_CHAT_LIST_FAIL= "4";

    public static final String   REPORT_EVENT_SPEECH_DELAY_TIME = "speech_delay_time";

    public static final String  REPORT_EVENT_LOGIN_SUCCESS  = "login_success";
    public static final String   REPORT_EVENT_ROOM_CHARGECLICK= "room_chargeclick";
    /**
     * These two codes sit beside "room_chargeclick": "1" for the gift variant and "2" for the
     * dialog variant. They are strings, so equals against an Integer 1 returns false; compare
     * against the constant itself.
     */
    public static final String   REPORT_EVENT_ROOM_CHARGECLICK_TYPE_GIFT= "1";
    public static final String   REPORT_EVENT_ROOM_CHARGECLICK_TYPE_DIALOG= "2";

    //新启动艺
    public static final String   REPORT_EVENT_INDEX_LAUNCH= "index_launch";

    /**
     * REPORT_EVENT_INDEX_DURATION sends "index_time", a different word from the one in its name.
     */
    public static final String  REPORT_EVENT_INDEX_DURATION= "index_time";

    public static final String  REPORT_EVENT_BROADCAST_SHOW= "broadcast_show";

    public static final String  REPORT_EVENT_BROADCAST_LICK= "broadcast_click";

    public static final String   REPORT_EVENT_INDEX_RECOMMEND_LOAD= "index_recommend_load";

    public static final String   REPORT_EVENT_ROOM_LOADTIME= "room_loadtime";

    /**
     * The search constants send "search_launch", "search_resultclick" and "search_resultlaunch";
     * the last two share "search_result" as a prefix, and none equals another.
     */
    public static final String   REPORT_EVENT_SEARCH_PAGE_SHOW= "search_launch";

    public static final String   REPORT_EVENT_SEARCH_RES_ITEM_CLICK= "search_resultclick";

    public static final String   REPORT_EVENT_SEND_MORE_SHOW= "sendmore_show";

    public static final String   REPORT_EVENT_GIFT_GUIDE_VIEW_SHOW= "reward_guideview_show";
    public static final String   REPORT_EVENT_GIFT_GUIDE_VIEW_CLICK= "reward_guideview_click";
    public static final String   REPORT_EVENT_SEARCH_RES_PAGE_SHOW= "search_resultlaunch";

    public static final String   REPORT_EVENT_SENDGIFT_DIALOG_SHOW= "sendgift_dialog_show";

    public static final String   REPORT_EVENT_SENDGIFT_DIALOG_CLICK= "sendgift_dialog_click";

    public static final String   REPORT_EVENT_SEND_MORE_CLICK= "sendmore_click";

    /**
     * "quick_sendgift_" and "quicksend_" are separate value prefixes, so the QUICK_SEND_GIFT pair
     * and the QUICKSEND pair never match each other even though the names are close.
     */
    public static final String   REPORT_EVENT_QUICK_SEND_GIFT_SHOW= "quick_sendgift_show";
    public static final String   REPORT_EVENT_QUICK_SEND_GIFT_CLICK= "quick_sendgift_click";
    public static final String   REPORT_EVENT_QUICKSEND_SHOW= "quicksend_show";
    public static final String   REPORT_EVENT_QUICKSEND_CLICK= "quicksend_click";


    public static final String REPORT_EVENT_GRAFFITI_DIALOG_SHOW="graffiti_dialog_show";
    public static final String REPORT_EVENT_GRAFFITI_GIFT_SEND_SUCCESS="graffiti_gift_send_success";


    public static final String REPORT_EVENT_DAILY_TASK_SHOW="daily_task_show";
    public static final String REPORT_EVENT_DAILY_TASK_CLICK="daily_task_click";

    /**
     * The freegift and goldgift groups follow a parallel pattern, but only the freegift side
     * declares window show and click and a send-remind click, and only the goldgift side declares
     * a tab click.
     */
    public static final String REPORT_FREEGIFT_REMIND_TIPS_SHOW="freegift_remind_tips_show";//小金库送礼物提醒消息曝光次数
    public static final String REPORT_FREEGIFT_SEND_TIPS_SHOW="freegift_send_tips_show";//小金库的tips显示次数
    public static final String REPORT_FREEGIFT_SEND_CLICK="freegift_send_click";//小金库的tips点击次数
    public static final String REPORT_FREEGIFT_WINDOW_SHOW="freegift_window_show";
    public static final String REPORT_FREEGIFT_WINDOW_CLICK="freegift_window_click";

    public static final String REPORT_FREEGIFT_SEND_REMIND_CLICK="freegift_send_remind_click";//小金库送礼物提醒消息点击次数


    public static final String REPORT_GOLDGIFT_REMIND_TIPS_SHOW="goldgift_remind_tips_show";//大金库送礼物提醒消息曝光次数
    public static final String REPORT_GOLDGIFT_TAB_CLICK="goldgift_tab_click";//大金库tab点击次数
    public static final String REPORT_GOLDGIFT_SEND_TIPS_SHOW="goldgift_send_tips_show";//大金库的tips显示次数
    public static final String REPORT_GOLDGIFT_SEND_CLICK="goldgift_send_click";//大金库的tips点击次数


    /**
     * 献花相关
     */
    public static final String REPORT_EVENT_LIKE_CLICK="like_click";

    /**
     * The two SP_ constants carry camelCase values, "localMap" and "bufferTime", unlike the
     * snake_case event names, and their SP_ prefix sets them apart from the REPORT_ constants.
     */
    public static final String SP_LOCAL_MAP = "localMap";
    public static final String SP_LOCAL_BUFFER_TIME = "bufferTime";

    /**
     * Most battle values start "battle_", but the two result events send "pk_result" strings, the
     * contribution-list pair sends "contribution_list_entry_tips_" values, and the invite entry
     * pair uses a capital I, so "Invite_enter_show" does not equal "invite_enter_show".
     */
    public static final String REPORT_EVENT_BATTLE_ENTRY_SHOW = "battle_entry_show";
    public static final String REPORT_EVENT_BATTLE_ENTRY_CLICK = "battle_entry_click";
    public static final String REPORT_EVENT_BATTLE_LIST_ENTRY_CLICK = "battle_list_entry_click";
    public static final String REPORT_EVENT_BATTLE_RULE_CLICK = "battle_rule_click";
    public static final String REPORT_EVENT_BATTLE_LIST_SHOW = "battle_list_show";
    public static final String REPORT_EVENT_BATTLE_LIST_PKSTRIP_SHOW = "battle_list_pkstrip_show";
    public static final String REPORT_EVENT_BATTLE_LIST_PKSTRIP_CLICK = "battle_list_pkstrip_click";
    public static final String REPORT_EVENT_BATTLE_LIST_TAB_CLICK = "battle_list_tab_click";
    public static final String REPORT_EVENT_BATTLE_HOTBATTLE_CLICK = "battle_hotbattle_click";
    public static final String REPORT_EVENT_BATTLE_MATCHING_SHOW = "battle_matching_show";
    public static final String REPORT_EVENT_BATTLE_MATCHING_FAILED_CLICK = "battle_matching_failed_click";
    public static final String REPORT_EVENT_BATTLE_CANCEL_CLICK = "battle_cancel_click";
    public static final String REPORT_EVENT_BATTLE_WINNER_CLICK = "battle_winner_click";
    public static final String REPORT_EVENT_BATTLE_FOG_RESULT = "pk_result_flog";
    public static final String REPORT_EVENT_BATTLE_RESULT = "pk_result";
    public static final String REPORT_EVENT_BATTLE_MUTE_SWITCH = "battle_mute_switch";
    public static final String REPORT_EVENT_BATTLE_MUTE_SHOW = "battle_mute_show";
    public static final String REPORT_EVENT_BATTLE_RADIO_SHOW = "battle_radio_show";
    public static final String REPORT_EVENT_BATTLE_RADIO_CLICK = "battle_radio_click";
    public static final String REPORT_EVENT_CONTRIBUTION_LIST_ENTRY_CLICK = "contribution_list_entry_tips_click";
    public static final String REPORT_EVENT_CONTRIBUTION_LIST_ENTRY_SHOW = "contribution_list_entry_tips_show";
    public static final String REPORT_EVENT_BATTLE_RULE_VIEW_SHOW = "battle_rule_view_show";
    public static final String REPORT_EVENT_INVITE_LIST_SHOW = "battle_invite_list_show";
    public static final String REPORT_EVENT_INVITE_ENTER_SHOW = "Invite_enter_show";
    public static final String REPORT_EVENT_INVITE_ENTER_CLICK = "Invite_enter_click";

    public static final String REPORT_EVENT_APP_LAUNCH = "app_launch";

    /**
     * REPORT_EVENT_PACK_BUY_CLICK1 and REPORT_EVENT_PACK_BUY_CLICK send "pack_buy_click1" and
     * "pack_buy_click"; the second is a prefix of the first, so only equals separates them.
     */
    public static final String REPORT_EVENT_PACK_ENTRY_SHOW = "pack_entry_show";
    public static final String REPORT_EVENT_PACK_ENTRY_CLICK = "pack_entry_click";
    public static final String REPORT_EVENT_PACK_FIRSTDRAW_SHOW = "pack_firstdraw_show";
    public static final String REPORT_EVENT_PACK_BUY_CLICK1 = "pack_buy_click1";
    public static final String REPORT_EVENT_PACK_BUY_CLICK = "pack_buy_click";
    public static final String REPORT_EVENT_PACK_NOGIFT_SHOW = "pack_nogift_show";
    public static final String REPORT_EVENT_PACK_GOTODRAW_CLICK = "pack_gotodraw_click";
    public static final String REPORT_EVENT_PACK_GOTOGIFTTABLE_CLICK = "pack_gotogifttable_click";
    public static final String REPORT_EVENT_PACK_SECONDDRAWPAGE_SHOW = "pack_seconddrawpage_show";
    public static final String REPORT_EVENT_PACK_SECONDDRAW_CLICK = "pack_seconddraw_click";
    public static final String REPORT_EVENT_PACK_VIEW_SHOW = "pack_view_show";

    /**
     * In the first-recharge group, two values abbreviate with "gc", such as
     * "recharge_first_gc_continue", while the GOWIN constant spells out
     * "recharge_first_gold_coin_gowin", so a search for either spelling alone finds only part of
     * the group.
     */
    public static final String REPORT_EVENT_RECHARGE_FIRST_GOLD2_SHOW = "recharge_first_gold2_show";
    public static final String REPORT_EVENT_RECHARGE_FIRST_GOLD3_SHOW = "recharge_first_gold3_show";
    public static final String REPORT_EVENT_RECHARGE_FIRST_GOLD_SHOW = "recharge_first_gold_show";
    public static final String REPORT_EVENT_RECHARGE_FIRST_GOLD_COIN_CONTINUE = "recharge_first_gc_continue";
    public static final String REPORT_EVENT_RECHARGE_FIRST_GOLD_COIN_EARN = "recharge_first_gc_earn";
    public static final String REPORT_EVENT_RECHARGE_FIRST_GOLD_COIN_GOWIN = "recharge_first_gold_coin_gowin";

    /**
     * The same literal as REPORT_EVENT_PIP_RECHARGE_SUCCESS; as identical constants the two are
     * interchangeable in any comparison.
     */
    public static final String REPORT_EVENT_RECHARGE_SUCCESS = "recharge_success";

    public static final String REPORT_EVENT_RECHARGE_BAGTYPE_CLICK = "recharge_bagtype_click";
    public static final String REPORT_EVENT_RECHARGE_BAG_BUTTON_SHOW = "recharge_bag_button_show";
    public static final String REPORT_EVENT_RECHARGE_BAG_BUTTON_CLICK = "recharge_bag_button_click";
    public static final String REPORT_EVENT_RECHARGE_BAG_CHOSEVIEW_SHOW = "recharge_bag_choseview_show";
    public static final String REPORT_EVENT_RECHARGE_BAG_SUCCESS_SHOW = "recharge_bag_success_show";
    public static final String REPORT_EVENT_RECHARGE_BAG_SUCCESS_CLICK = "recharge_bag_success_click";
    public static final String REPORT_EVENT_RECHARGE_BAG_VIEW_SHOW = "recharge_bag_view_show";
    public static final String REPORT_EVENT_RECHARGE_BAG_VIEW_CLICK = "recharge_bag_view_click";

    public static final String REPORT_EVENT_RECHARGE_GIFTVIEW_SHOW = "recharge_giftview_show";
    public static final String REPORT_EVENT_RECHARGE_GIFTBUTTON_CLICK = "recharge_giftbutton_click";
    public static final String REPORT_EVENT_RECHARGE_GIFT2VIEW_SHOW = "recharge_gift2view_show";
    public static final String REPORT_EVENT_RECHARGE_GIFT2BUTTON_CLICK = "recharge_gift2button_click";
    public static final String REPORT_EVENT_RECHARGE_GIFTSUCCESSVIEW_SHOW = "recharge_giftsuccessview_show";
    public static final String REPORT_EVENT_RECHARGE_GIFTSUCCESSBUTTON_CLICK = "recharge_giftsuccessbutton_click";
    public static final String REPORT_EVENT_RECHARGE_GOTOTURNTABLE_CLICK = "recharge_gototurntable_click";

    /**
     * The turntable recharge values declare view and button events for a first and a second stage
     * plus a success show, matching the gift-view group above except that the turntable side has
     * no success-button click.
     */
    public static final String REPORT_EVENT_RECHARGE_TURNTABLEVIEW_SHOW = "recharge_turntableview_show";
    public static final String REPORT_EVENT_RECHARGE_TURNTABLEBUTTON_CLICK = "recharge_turntablebutton_click";
    public static final String REPORT_EVENT_RECHARGE_TURNTABLE2VIEW_SHOW = "recharge_turntable2view_show";
    public static final String REPORT_EVENT_RECHARGE_TURNTABLE2BUTTON_CLICK = "recharge_turntable2button_click";
    public static final String REPORT_EVENT_RECHARGE_TURNTABLESUCCESS_SHOW = "recharge_turntablesuccess_show";

    public static final String REPORT_EVENT_ANGLE_SHOW = "angle_enter_show";

    public static final String REPORT_EVENT_ANGLE_CLICK = "angle_enter_click";

    public static final String REPORT_EVENT_LEVEL_PK_ROCKET_SHOW = "level_pkrocket_show";
    public static final String REPORT_EVENT_LEVEL_PK_ROCKET_SUCCESS_CLICK = "level_pkrocket_success_click";

    /**
     * REPORT_EVENT_LEVEL_ANCHOR_CLICK sends "level_anchorentry_click", while
     * REPORT_EVENT_LEVEL_ANCHOR_SHOW sends "level_anchor_entry_show" with an extra underscore;
     * stripping the action suffix from each leaves two different stems, so pairing show with click
     * by stem fails.
     */
    public static final String REPORT_EVENT_LEVEL_ANCHOR_CLICK = "level_anchorentry_click";

    public static final String REPORT_EVENT_DATECARD_USE = "datecard_use";

    public static final String REPORT_EVENT_DATECARD_EXCHANGE = "datecard_exchange";

    /**
     * The call entrance pairs keep user and anchor entrances separate, and the DO_CALL_FOR_HOST
     * pair below sends capitalised "User_called_show" and "User_called_click".
     */
    public static final String REPORT_EVENT_CALL_USERENTRANCE_CLICK = "call_userentrance_click";

    public static final String REPORT_EVENT_CALL_USERENTRANCE_SHOW = "call_userentrance_show";

    public static final String REPORT_EVENT_CALL_ANCHORENTRANCE_CLICK = "call_anchorentrance_click";

    public static final String REPORT_EVENT_CALL_ANCHORENTRANCE_SHOW = "call_anchorentrance_show";

    public static final String REPORT_EVENT_DO_CALL_FOR_HOST_SHOW = "User_called_show";

    public static final String REPORT_EVENT_DO_CALL_FOR_HOST_CLICK = "User_called_click";

    public static final String REPORT_EVENT_LEVEL_ANCHOR_SHOW = "level_anchor_entry_show";

    public static final String REPORT_EVENT_LEVEL_ANCHORINFO_SHOW = "level_anchorinfo_show";

    /**
     * The CARD_VIEW constants send "profile_" values; the at-button click is "profile_mention",
     * without the card word that the other two values carry.
     */
    public static final String REPORT_EVENT_CARD_VIEW_SHOW = "profile_card_show";
    public static final String REPORT_EVENT_CARD_VIEW_FOLLOW_BTN_CLICK = "profile_card_follow";
    public static final String REPORT_EVENT_CARD_VIEW_AT_BTN_CLICK = "profile_mention";

    public static final String REPORT_EVENT_BOXGIFTRADIO_SHOW = "boxgiftradio_show";
    public static final String REPORT_EVENT_BOXGIFTRADIO_CLICK = "boxgiftradio_click";

    public static final String REPORT_EVENT_MYPAGE_EXPOSURE = "mypage_exposure";

    /**
     * The QLOVE_HOMT_TAB pair sends "live_love_show" and "live_love_click"; none of the name's
     * words appear in the values.
     */
    public static final String REPORT_EVENT_QLOVE_HOMT_TAB_SHOW = "live_love_show";

    public static final String REPORT_EVENT_QLOVE_HOMT_TAB_CLICK = "live_love_click";

    public static final String REPORT_EVENT_OFFICIAL_CLICK = "official_click";

    public static final String REPORT_EVENT_OFFICIAL_BUTTON_CLICK = "official_button_click";

    public static final String REPORT_EVENT_OFFICIAL_CHANNELS_SHOW = "official_channels_show";

    public static final String REPORT_EVENT_OFFICIAL_CHANNELS_CLICK = "official_channels_click";

    public final static String REPORT_EVENT_BEAUTY_OPTIONS = "beauty_options";

    /**
     * REPORT_ROOM_SLIDE__SHOW has a double underscore in its Java name, which references must
     * repeat exactly, while its value "room_slide_show" has single underscores.
     */
    public static final String REPORT_EVENT_HOME_SLIDE = "index_slide";
    public static final String REPORT_ROOM_SLIDE__SHOW = "room_slide_show";
    public static final String REPORT_EVENT_TAB_SWITCH_IN_HOME_FRAGMENT = "tab_switch";

    public final static String REPORT_EVENT_NOTICE_GUIDE_SHOW = "notice_guide_show";

    public final static String REPORT_EVENT_NOTICE_GUIDE_RESULT = "notice_guide_result";

    /**
     * Guide types and guide results share the strings "1" and "2": GUIDE_TYPE_ATTENTION and
     * GUIDE_RESULT_OPEN are both "1", so a single "1" means attention or open depending on which
     * field it was read from.
     */
    public final static String GUIDE_TYPE_ATTENTION = "1";

    public final static String GUIDE_TYPE_START = "2";

    public final static String GUIDE_RESULT_OPEN = "1";

    public final static String GUIDE_RESULT_REJECT = "2";

    public final static String REPORT_EVENT_NOTICE_PERMISSION_RESULT = "notice_permission_result";

    /**
     * NOTICE_PERMISSION_OPEN and _REJECT reuse "1" and "2" in the same open-then-reject order as
     * the guide results, so NOTICE_PERMISSION_OPEN.equals(GUIDE_RESULT_OPEN) is true.
     */
    public final static String NOTICE_PERMISSION_OPEN = "1";

    public final static String NOTICE_PERMISSION_REJECT = "2";

    public static final String REPORT_EVENT_FEEDBACK_SCREENSHOT_EXPOSURE = "feedback_screenshot_exposure";

    /**
     * The REPORT_ACTION_ constants are camelCase or single-word action names rather than
     * snake_case event names; String.equals treats "enterpage" as different from "enterPage", so
     * the case must be kept as declared.
     */
    public final static String REPORT_ACTION_LEAVEPAGE="leavePage";
    public final static String REPORT_ACTION_ENTERPAGE="enterPage";
    public final static String REPORT_ACTION_CLICK ="click";

    public final static String REPORT_ACTION_REFRESH ="refresh";

    public final static String REPORT_ACTION_PULLDOWNREFRESH="pullDownRefresh";

    public final static String REPORT_ACTION_READ ="read";

    public final static String REPORT_ACTION_FOREGROUND="foreground";

    public final static String REPORT_ACTION_BACKGROUND="read";

    public final static String REPORT_ACTION_SLIDE = "slide";

    /**
     * 调用Report.REPORT_KEY_ACTION 后 替换为 REPORT_ACTION_SHOW回调显示,替换为REPORT_ACTION_READ回调阅读
     */
    public final static String REPORT_ACTION_SHOW ="show";

    /**
     * "stay", "pageLoad" and "jump" continue the action-name set; "pageLoad" is the only camelCase
     * one among these three.
     */
    public final static String REPORT_ACTION_STAY = "stay";

    public final static String REPORT_ACTION_PAGELOAD = "pageLoad";

    public final static String REPORT_ACTION_JUMP = "jump";

    public static final String REPORT_EVENT_ALLOW_DOWNLOAD_REQUEST = "allow_download_request";

    public static final String REPORT_EVENT_ALLOW_DOWNLOAD_RESULT = "allow_download_result";

    public static final String REPORT_EVENT_OUTGIFT_ENTRY_SHOW = "outgift_entry_show";

    public static final String REPORT_EVENT_OUTGIFT_PAGE_SHOW = "outgift_page_show";

    public static final String REPORT_EVENT_OUTGIFT_BUY_CLICK = "outgift_buy_click";

    public static final String REPORT_EVENT_OUTGIFT_CANCEL_CLICK = "outgift_cancel_click";

    /**
     * REPORT_EVENT_NOBLE_RECHARGE_SHOW sends "noble_halfwindow", which has no show suffix, unlike
     * most show constants in the class.
     */
    public final static String REPORT_EVENT_NOBLE_RECHARGE_SHOW = "noble_halfwindow";

    public static final String REPORT_EVENT_APP_UPDATE = "update_dialog_result";

    public static final String REPORT_EVENT_NOBLE_ENTRANCE = "noble_entrance";

    public static final String REPORT_EVENT_NOBLE_EXPERIENCE_EXPOSURE = "noble_experience_exposure";

    public static final String REPORT_EVENT_NOBLE_EXPERIENCE_CLICK = "noble_experience_click";

    public static final String REPORT_EVENT_NOBLE_LOTTERY_CLICK = "noble_lottery_click";

    public static final String REPORT_EVENT_NOBLE_LOTTERY_WINDOW_EXPOSURE = "noble_lottery_window_exposure";

    public static final String REPORT_EVENT_NOBLE_QB_EXPOSURE = "noble_qb_exposure";

    public static final String REPORT_EVENT_NOBLE_QB_CLICK = "noble_qb_click";

    public static final String REPORT_EVENT_NOBLE_SEAT_LOTTERY_CLICK = "noble_seat_lottery_click";

    public static final String REPORT_EVENT_NOBLE_SHADOW_EXPOSURE = "noble_shadow_exposure";

    /**
     * REPORT_NOBLE_CARD_GUIDE is "1" and REPORT_NOBLE_RECHARGE_GUIDE is "0", so this pair uses "0"
     * where most code pairs here start at "1".
     */
    public static final String REPORT_NOBLE_CARD_GUIDE = "1";

    public static final String REPORT_NOBLE_RECHARGE_GUIDE = "0";

    /**
     * Entrance positions are "0", "1", "2", "5", "6" and "7"; "3" and "4" are not declared in this
     * class, so a position read back as "3" matches none of these constants.
     * REPORT_NOBLE_ENTRANCE_POSITION_GIFT is "0", the same string as REPORT_NOBLE_RECHARGE_GUIDE.
     */
    public static final String REPORT_NOBLE_ENTRANCE_POSITION_GIFT = "0";
    public static final String REPORT_NOBLE_ENTRANCE_POSITION_MY = "1";
    public static final String REPORT_NOBLE_ENTRANCE_POSITION_SITE = "2";
    public static final String REPORT_NOBLE_ENTRANCE_POSITION_RECHARGE = "5";
    public static final String REPORT_NOBLE_ENTRANCE_POSITION_CARD = "6";
    public static final String REPORT_NOBLE_ENTRANCE_POSITION_QISHI_GUID = "7";

    public static final String REPORT_NOBLE_NOBLE_SEAT_EXPOSURE = "noble_seat_exposure";
    public static final String REPORT_NOBLE_NOBLE_SEAT_CLICK = "noble_seat_click";

    /**
     * The projectile pair uses REPORT_NOBLE_ names but sends values without a noble prefix:
     * "projectile_window_exposure" and "projectile_window_click".
     */
    public static final String REPORT_NOBLE_PROJECTILE_WINDOW_EXPOSURE = "projectile_window_exposure";
    public static final String REPORT_NOBLE_PROJECTILE_WINDOW_CLICK = "projectile_window_click";

    public static final String REPORT_EVENT_MISSION_REWARD_BOX_ENTRY_CLICK = "mission_reward_box_entry_click";

    public static final String REPORT_EVENT_MISSION_REWARD_BOX_ENTRY_SHOW = "mission_reward_box_entry_show";

    public static final String REPORT_COUPON_SEND_CLICK = "coupon_send_click";

    public static final String REPORT_COUPON_SCREEN_CLICK = "coupon_screen_click";

    public static final String REPORT_COUPON_TOAST_SHOW = "coupon_toast_show";

    /**
     * The ACCELERATOR names send "card_enter_show" and "card_enter_click"; they share the "card_"
     * start with "card_content_exposure" and "card_content_click" but are different strings.
     */
    public static final String REPORT_EVENT_ACCELERATOR_ENTRY_SHOW = "card_enter_show";

    public static final String REPORT_EVENT_ACCELERATOR_ENTRY_CLICK = "card_enter_click";

    /**
     * The three test-group constants all end in "_test_group", with redpacket, recommend and
     * turntable as their leading words.
     */
    public static final String REPORT_EVENT_PACKET_TEST_GROUP = "redpacket_test_group";

    public static final String REPORT_EVENT_RECOMMEND_TEST_GROUP = "recommend_test_group";

    public static final String REPORT_EVENT_TURNTABLE_TEST_GROUP = "turntable_test_group";

    /**
     * The INTERACTION names send "sim_recommend_" values: the click is
     * "sim_recommend_button_click" and the tips show is "sim_recommend_tips_show".
     */
    public static final String REPORT_EVENT_INTERACTION_ENTRY_CLICK = "sim_recommend_button_click";

    public static final String REPORT_EVENT_INTERACTION_ENTRY_TIPS_SHOW = "sim_recommend_tips_show";

    public static final String REPORT_EVENT_GIFT_AD_CARD_SHOW = "gift_ad_card_show";

    public static final String REPORT_EVENT_GIFT_AD_CARD_CLICK = "gift_ad_card_click";

    public static final String REPORT_EVENT_GIFT_AD_RULE_SHOW = "gift_ad_rule_show";

    /**
     * The chat timer constants send values starting "timer_", without the chat word; "timer_show"
     * and "timer_tip_show" are different strings, and neither is a prefix of the other.
     */
    public static final String REPORT_EVENT_CHAT_TIMER_SHOW = "timer_show";

    public static final String REPORT_EVENT_CHAT_TIMER_RULE_DIALOG_SHOW = "timer_rule_dialog_show";

    public static final String REPORT_EVENT_CHAT_TIMER_REWARD_REC = "timer_reward_rec";

    public static final String REPORT_EVENT_CHAT_TIMER_TIP_SHOW = "timer_tip_show";

    public static final String REPORT_EVENT_CHAT_TIMER_TIP_CLICK = "timer_tip_click";

    /**
     * The last two constants carry the same spelling in name and value, as in "diomand_tab_click";
     * any comparison must use that exact string.
     */
    public static final String REPORT_DIOMAND_REMIND_TIPS_SHOW="diomand_remind_tips_show";//钻石余额不足tips曝光次数

    public static final String REPORT_DIOMAND_TAB_CLICK="diomand_tab_click";//钻石余额不足tab点击次数
}
