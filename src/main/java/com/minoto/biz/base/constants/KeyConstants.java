/*
 * Defines string keys as compile-time constants, grouped by the comments into app start, guild and
 * chat, chat content, live room, newbie task and web view sections. One side can store a value
 * under a key and another can look it up with the same constant. Any map or store sees only the
 * string value, not the constant name. Renaming a constant changes nothing at run time, but
 * editing a value breaks the match with anything written under the old string. All values shown
 * are distinct.
 */
package com.minoto.biz.base.constants;

public class KeyConstants {
    // app启动相关
    public static final String KEY_FROM_FRAGMENT_NAME = "key_from_fragment_name";
    public static final String KEY_MAIN_TARGET = "key_main_target";

    // 公会、聊天相关
    public static final String KEY_ANCHOR_GUILD_DATA = "key_anchor_guild_data";
    /**
     * Both this key and the next extend the KEY_ANCHOR_GUILD_DATA string with a suffix. Each is
     * still a separate literal; none is built from another at run time.
     */
    public static final String KEY_ANCHOR_GUILD_DATA_SELF_ID = "key_anchor_guild_data_self_id";
    public static final String KEY_ANCHOR_GUILD_DATA_SELF_STATUS = "key_anchor_guild_data_self_status";

    public static final String KEY_CHAT_ROOM_ITEM = "key_chat_room_item";
    /**
     * This key and the two after it drop the key_ prefix used by most neighbours, so code matching
     * them must use the bare strings as written.
     */
    public static final String KEY_CHAT_GUIDE_INPUT_TIPS_DISPLAYED = "chat_guide_input_tips_displayed";
    public static final String KEY_CHAT_GUIDE_TIPS_DISPLAYED = "chat_guide_tips_displayed";
    public static final String KEY_GIFT_GUIDE_TIPS_DISPLAYED = "gift_guide_tips_displayed";

    // 聊天发送消息内容
    public static final String KEY_CHAT_CONTENT = "key_chat_content";
    public static final String KEY_CHAT_ISANSWER = "key_chat_isanswer";
    public static final String KEY_CHAT_ISEXPRESSION = "key_chat_isexpression";
    public static final String KEY_CHAT_ISWHISPERINGS = "key_chat_iswhisperings";
    /**
     * "key_chat_userid" differs from KEY_USERID's "user_id", so the two keys cannot stand in for
     * each other.
     */
    public static final String KEY_CHAT_USERID = "key_chat_userid";
    public static final String KEY_CHAT_NAME = "key_chat_name";
    public static final String KEY_CHAT_HINT = "key_chat_hint";
    public static final String KEY_CHAT_ISGUIDEMORE = "key_chat_isguidemore";

    // 直播间相关
    public static final String KEY_ROOM_ITEM = "KEY_ROOM_ITEM";
    /**
     * This value and KEY_ROOM_ITEM's are upper case. String keys compare exactly, so
     * "KEY_ROOM_ITEM" and "key_room_item" would be two different keys.
     */
    public static final String KEY_ROOM_SOURCE_SEARCH = "KEY_ROOM_SOURCE_SEARCH";
    /**
     * The value "enter_live_room" does not echo the constant name, and only that string reaches
     * whatever reads or writes the entry.
     */
    public static final String KEY_CLEAR_COUNT_DOWN_TIMER = "enter_live_room";
    public static final String KEY_SHOW_BATTLE_LEVEL_TIPS_APP = "key_show_battle_level_tips";
    /**
     * This key differs from the APP key above only by the "_sdk" suffix, which keeps two separate
     * flags.
     */
    public static final String KEY_SHOW_BATTLE_LEVEL_TIPS_SDK = "key_show_battle_level_tips_sdk";
    public static final String KEY_RECHARGE_DLG_SELECT_SKU = "key_recharge_dlg_select_sku";
    public static final String KEY_USERID = "user_id";
    public static final String KEY_ANCHOR_ID = "key_anchor_id";
    public static final String KEY_BATTLE_ROOM_ID = "key_battle_room_id";
    public static final String KEY_BATTLE_LIVE_ID = "key_battle_live_id";
    public static final String KEY_TYPE = "list_type";
    public static final String KEY_CATEGORY = "category";


    // 新人引导任务
    public static final String KEY_TASK_PACKET_GUIDE_ALREADY_DISPLAYED = "task_packet_guide_already_displayed";
    public static final String KEY_TASK_PACKET_TIPS_ALREADY_DISPLAYED = "task_packet_tips_already_displayed";
    /**
     * Unlike its name, the value puts "_v2" at the very end. It and the other _V2 key are separate
     * entries from their unsuffixed forms, so a value stored under one is not seen through the
     * other.
     */
    public static final String KEY_TASK_PACKET_TIPS_V2_ALREADY_DISPLAYED = "task_packet_tips_already_displayed_v2";
    public static final String KEY_TASK_PACKET_OPEN_GUIDE_DISPLAY = "task_packet_open_guide_displayed";
    public static final String KEY_TASK_PACKET_OPEN_GUIDE_DISPLAY_V2 = "task_packet_open_guide_displayed_v2";


    // WebView 相关
    public static final String KEY_INFO_TYPE = "info_type";
    /**
     * The value "INFO_TITLE" is upper case and does not match the constant name.
     */
    public static final String KEY_TITLE = "INFO_TITLE";
    public static final String KEY_WEBVIEW_TITLE_RIGHT_REDDOT = "key_webview_title_right_reddot";
    public static final String KEY_WEBVIEW_URL = "webview_url";
    public static final String KEY_WEBVIEW_TITLE = "webview_title";
    public static final String KEY_WEBVIEW_INROOM = "url_in_room";
    public static final String KEY_WEBVIEW_TITLE_RIGHT = "webview_title_right";
    public static final String KEY_WEBVIEW_TITLE_RIGHT_COLOR = "webview_title_right_color";
    public static final String KEY_WEBVIEW_DONT_ADDPARAM = "webview_dont_addparam";

    /**
     * These three keys share a "url_" prefix, as does KEY_WEBVIEW_INROOM, which keeps them apart
     * from the "webview_" keys above.
     */
    public static final String KEY_WEBVIEW_USER_ID = "url_user_id";
    public static final String KEY_WEBVIEW_ANCHOR_ID = "url_anchor_id";
    public static final String KEY_WEBVIEW_ROOM_ID = "url_room_id";

    public static final String KEY_DOWNLOAD_URL = "download_url";
    public static final String KEY_GUIDE_SWITCH_SHOW_COUNT = "key_guide_switch_show_count";

    public static final String KEY_MELEE_FORM_BANNER = "key_melee_form_banner";
    public static final String KEY_MELEE_RULE_IMG = "key_melee_rule_img";

}
