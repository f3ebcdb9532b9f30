/*
 * Holds fixed values for the chat module: a default motto text, a nickname length number, three
 * remote animation archive addresses, and a long run of string keys for page show and click
 * reporting events.
 */
package com.minoto.biz.message;

/**
 * The class is final and holds only static final fields. These String and int fields are
 * compile-time constants, so every class that reads them gets the value copied in when that class
 * is compiled. Changing a value here therefore needs its callers rebuilt before they see it.
 */
public final class ChatConstants {

    /**
     * Literal motto text with no placeholders or format specifiers, so callers receive it exactly
     * as written.
     */
    public static final String DEFAULT_MOTTO = "我想找一个有缘的异性，快来联系我吧~";

    public static final int NICKNAME_LENGTH_ITEM = 14;

    /**
     * All three addresses point at zip archives, so whatever loads them gets a compressed bundle
     * to unpack rather than a ready image. They are fixed at build time and no method here lets
     * them change at runtime.
     */
    public static final String ANIM_LIKE_ME = "http://cdn.example/qlove_chat_like_me_anim.zip";
    public static final String ANIM_PRESS_SPEAK = "http://cdn.example/qlove_chat_press_speak_anim.zip";
    public static final String ANIM_PLAY_VOICE = "http://cdn.example/qlove_chat_play_voice_anim.zip";

    /**
     * The reporting keys start here. The string value, not the constant name, identifies an event,
     * so a constant can be renamed freely, but editing a value changes the key itself. Most pages
     * come as a page_show and page_click pair sharing one prefix.
     */
    public static final String REPORT_MYMESSAGE_PAGE_SHOW = "mymessage_page_show";
    public static final String REPORT_MYMESSAGE_PAGE_CLICK = "mymessage_page_click";
    public static final String REPORT_MYMESSAGE_VISITOR_PAGE_SHOW = "mymessage_visitor_page_show";
    public static final String REPORT_MYMESSAGE_VISITOR_PAGE_CLICK = "mymessage_visitor_page_click";
    public static final String REPORT_MYMESSAGE_LIKEME_PAGE_SHOW = "mymessage_likeme_page_show";
    public static final String REPORT_MYMESSAGE_LIKEME_PAGE_CLICK = "mymessage_likeme_page_click";
    public static final String REPORT_MYMESSAGE_LIKEME_PAGE_LIKE_CLICK = "mymessage_likeme_page_like_click";
    /**
     * These two values spell "Ilike" with a capital I, unlike the constant names. Java string
     * comparison is case-sensitive, so keep the case exactly as written.
     */
    public static final String REPORT_MYMESSAGE_ILIKE_PAGE_SHOW = "mymessage_Ilike_page_show";
    public static final String REPORT_MYMESSAGE_ILIKE_PAGE_CLICK = "mymessage_Ilike_page_click";
    /**
     * These values contain a dot in "system.infor" where the other keys use underscores. The dot
     * is part of the key, so do not normalise it to an underscore.
     */
    public static final String REPORT_MYMESSAGE_SYSTEM_INFOR_PAGE_SHOW = "mymessage_system.infor_page_show";
    public static final String REPORT_MYMESSAGE_SYSTEM_INFOR_PAGE_CLICK = "mymessage_system.infor_page_click";
    public static final String REPORT_MYFRIEND_PAGE_SHOW = "myfriend_page_show";
    public static final String REPORT_MYFRIEND_PAGE_CLICK = "myfriend_page_click";
    /**
     * Unlike the show/click pair just above, this key ends in ask_pass and has no show or click
     * suffix.
     */
    public static final String REPORT_MYFRIEND_PAGE_ASK_PASS = "myfriend_page_ask_pass";
    /**
     * The chat page keys include several click-and-outcome pairs that share one prefix:
     * message_send and message_send_success, more_blacklist_click and more_blacklist_success,
     * ask_pass_click and ask_pass_success, and gift_make_friend_click and
     * gift_make_friend_success.
     */
    public static final String REPORT_CHAT_PAGE_SHOW = "chat_page_show";
    public static final String REPORT_CHAT_PAGE_MORE_WINDOW_SHOW = "chat_page_more_window_show";
    public static final String REPORT_CHAT_PAGE_MESSAGE_SEND = "chat_page_message_send";
    public static final String REPORT_CHAT_PAGE_MESSAGE_SEND_SUCCESS = "chat_page_message_send_success";
    public static final String REPORT_CHAT_PAGE_MESSAGE_RESEND_CLICK = "chat_page_message_resend_click";
    public static final String REPORT_CHAT_PAGE_INFOR_CLICK = "chat_page_infor_click";
    public static final String REPORT_CHAT_PAGE_MORE_CLICK = "chat_page_more_click";
    public static final String REPORT_CHAT_PAGE_MORE_BLACKLIST_CLICK = "chat_page_more_blacklist_click";
    public static final String REPORT_CHAT_PAGE_MORE_BLACKLIST_SUCCESS = "chat_page_more_blacklist_success";
    public static final String REPORT_CHAT_PAGE_ADDED_FRIEND_POPUP_SHOW = "chat_page_added_friend_popup_show";
    public static final String REPORT_CHAT_PAGE_ADDED_FRIEND_POPUP_CLICK = "chat_page_added_friend_popup_click";
    public static final String REPORT_CHAT_PAGE_ASK_PASS_CLICK = "chat_page_ask_pass_click";
    public static final String REPORT_CHAT_PAGE_ASK_PASS_SUCCESS = "chat_page_ask_pass_success";
    public static final String REPORT_CHAT_PAGE_ALBUM_RIGHT_ASK_PERMIT = "chat_page_album_right_ask_permit";
    public static final String REPORT_CHAT_PAGE_PHOTO_RIGHT_WINDOW_SHOW = "chat_page_photo_right_window_show";
    public static final String REPORT_CHAT_PAGE_PHOTO_RIGHT_ASK_PERMIT = "chat_page_photo_right_ask_permit";
    public static final String REPORT_CHAT_PAGE_PICTURE_CHECK = "chat_page_picture_check";
    public static final String REPORT_CHAT_PAGE_PICTURE_SAVE_CLICK = "chat_page_picture_save_click";
    public static final String REPORT_CHAT_PAGE_GIFT_MAKE_FRIEND_CLICK = "chat_page_gift_make_friend_click";
    public static final String REPORT_CHAT_PAGE_GIFT_MAKE_FRIEND_SUCCESS = "chat_page_gift_make_friend_success";
    public static final String REPORT_CHAT_PAGE_SHOWDETAIL_CLICK = "chat_page_showdetail_click";
    /**
     * The three gift_make_friend_two_confirmation keys share one long prefix and differ only in
     * the show, click and remind_click endings.
     */
    public static final String REPORT_CHAT_PAGE_GIFT_MAKE_FRIEND_TWO_CONFIRMATION_SHOW = "chat_page_gift_make_friend_two_confirmation_show";
    public static final String REPORT_CHAT_PAGE_GIFT_MAKE_FRIEND_TWO_CONFIRMATION_CLICK = "chat_page_gift_make_friend_two_confirmation_click";
    public static final String REPORT_CHAT_PAGE_GIFT_MAKE_FRIEND_TWO_CONFIRMATION_REMIND_CLICK = "chat_page_gift_make_friend_two_confirmation_remind_click";

    /**
     * These use a chat_im prefix, which is distinct from the im_ prefix below, so their values can
     * never collide with that group's.
     */
    public static final String REPORT_CHAT_IM_PERMISSION_DENIED = "chat_im_permission_denied";
    public static final String REPORT_CHAT_IM_PERMISSION_GRANTED = "chat_im_permission_granted";
    public static final String REPORT_CHAT_IM_UPLOAD_IMAGE = "chat_im_upload_image";

    /**
     * The im_ keys cover the detail half window, the list half window, and the room, personal and
     * first-page entry points. Each area has its own show and click values where both exist.
     */
    public static final String REPORT_IM_CARD_ENTRY_CLICK = "im_card_entry_click";
    public static final String REPORT_IM_DETAIL_HALFWINDOW_SHOW = "im_detail_halfwindow_show";
    public static final String REPORT_IM_DETAIL_HOMEPAGE_CLICK = "im_detail_homepage_click";
    public static final String REPORT_IM_DETAIL_MORE_CLICK = "im_detail_more_click";
    public static final String REPORT_IM_DETAIL_ATTENTION_CLICK = "im_detail_attention_click";
    public static final String REPORT_IM_DETAIL_SEND_CLICK = "im_detail_send_click";
    public static final String REPORT_IM_LIST_HALFWINDOW_SHOW = "im_list_halfwindow_show";
    public static final String REPORT_IM_ROOM_BUBBLE_SHOW = "im_room_bubble_show";
    public static final String REPORT_IM_ROOM_BUBBLE_CLICK = "im_room_bubble_click";
    public static final String REPORT_IM_ROOM_ENTRY_CLICK = "im_room_entry_click";
    public static final String REPORT_IM_ROOM_ENTRY_SHOW = "im_room_entry_show";
    public static final String REPORT_IM_PERSONAL_ENTRY_CLICK = "im_personal_entry_click";
    public static final String REPORT_IM_FIRSTPAGE_BUBBLE_SHOW = "im_firstpage_bubble_show";
    public static final String REPORT_IM_FIRSTPAGE_BUBBLE_CLICK = "im_firstpage_bubble_click";
    public static final String REPORT_IM_FIRSTPAGE_ENTRY_SHOW = "im_firstpage_entry_show";
    public static final String REPORT_IM_FIRSTPAGE_ENTRY_CLICK = "im_firstpage_entry_click";

    /**
     * These repeat the bubble and entry show/click pattern of the im_firstpage keys, but under the
     * mymessage prefix.
     */
    public static final String REPORT_MYMESSAGE_BUBBLE_SHOW = "mymessage_bubble_show";
    public static final String REPORT_MYMESSAGE_BUBBLE_CLICK = "mymessage_bubble_click";
    public static final String REPORT_MYMESSAGE_ENTRY_SHOW = "mymessage_entry_show";
    public static final String REPORT_MYMESSAGE_ENTRY_CLICK = "mymessage_entry_click";

    /**
     * These values start with a capital "Message_bar", unlike the lower-case mymessage keys, so
     * the two groups stay distinct even where their suffixes match.
     */
    public static final String REPORT_MESSAGE_BAR_SHOW = "Message_bar_show";
    public static final String REPORT_MESSAGE_BAR_CLICK = "Message_bar_click";
    public static final String REPORT_MESSAGE_BAR_DATA_CARD_SHOW = "Message_bar_data_card_show";
    public static final String REPORT_MESSAGE_BAR_DATA_CARD_CLICK = "Message_bar_data_card_click";
    public static final String REPORT_MESSAGE_BAR_CHAT_LIST_SHOW = "Message_bar_chat_list_show";
    public static final String REPORT_MESSAGE_BAR_CHAT_LIST_CLICK = "Message_bar_chat_list_click";
}
