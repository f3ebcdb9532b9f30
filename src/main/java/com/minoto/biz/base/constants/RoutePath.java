/*
 * Lists page path strings as compile-time constants under a shared first-segment prefix, grouped
 * into app, personal, wallet, liveroom, base and msg modules. Most values have the form
 * /module/page/name. The last two msg paths add one more segment. Nothing here resolves a path.
 * Any code comparing against these values needs the exact string, because the string, not the
 * constant name, identifies a page. All values are distinct, and because they are inlined into the
 * classes that use them, an edited path only takes effect there after recompiling.
 */
package com.minoto.biz.base.constants;

public class RoutePath {
    public static final String PAGE_APP_ACCOUNT_ACTIVITY = "/uqulive_app/page/account_activity";
    public static final String PAGE_APP_MODIFYINFO_ACTIVITY = "/uqulive_app/page/modifyinfo_activity";
    public static final String PAGE_APP_SETTING_ACTIVITY = "/uqulive_app/page/setting_activity";
    public static final String PAGE_APP_INFORMATION_ACTIVITY = "/uqulive_app/page/information_activity";
    public static final String PAGE_APP_CUSTOMER_SERVICE_ACTIVITY = "/uqulive_app/page/customer_service_activity";
    public static final String PAGE_APP_QN_HOST_LIVE_ACTIVITY = "/uqulive_app/page/qn_host_live_activity";
    public static final String PAGE_APP_ABOUT_ACTIVITY = "/uqulive_app/page/about_activity";
    public static final String PAGE_APP_MYFEEDBACK_ACTIVITY = "/uqulive_app/page/myfeedback_activity";
    public static final String PAGE_APP_SEARCH_ACTIVITY = "/uqulive_app/page/search_activity";
    public static final String PAGE_APP_MAIN_ACTIVITY = "/uqulive_app/page/main_activity";
    public static final String PAGE_APP_INIT_ACTIVITY = "/uqulive_app/page/init_activity";
    public static final String PAGE_APP_WELCOME_ACTIVITY = "/uqulive_app/page/welcome_activity";
    public static final String PAGE_APP_CAMERA_ACTIVITY = "/uqulive_app/page/camera_activity";
    /**
     * This path shares its last segment "ranktop_activity" with PAGE_PERSONAL_RANKTOP_ACTIVITY.
     * The module segment alone keeps the two strings apart.
     */
    public static final String PAGE_APP_RANK_TOPACTIVITY = "/uqulive_app/page/ranktop_activity";


    public static final String PAGE_PERSONAL_LIVEMODIFYINFO_ACTIVITY = "/uqulive_personal/page/livemodifyinfo_activity";
    public static final String PAGE_PERSONAL_LIVEINFOMATION_ACTIVITY = "/uqulive_personal/page/liveinfomation_activity";
    public static final String PAGE_PERSONAL_HOSTCENTER_ACTIVITY = "/uqulive_personal/page/hostcenter_activity";
    public static final String PAGE_PERSONAL_ANCHORSIGN_ACTIVITY = "/uqulive_personal/page/anchorsign_activity";
    public static final String PAGE_PERSONAL_MINE_ACTIVITY = "/uqulive_personal/page/mine_activity";
    public static final String PAGE_PERSONAL_GUILDDETAIL_ACTIVITY = "/uqulive_personal/page/guilddetail_activity";
    public static final String PAGE_PERSONAL_ALIPAY_CERTIFY_ACTIVITY = "/uqulive_personal/page/alipay_certify_activity";
    public static final String PAGE_PERSONAL_PERSONLIST_ACTIVITY = "/uqulive_personal/page/personlist_activity";
    public static final String PAGE_PERSONAL_RANKTOP_ACTIVITY = "/uqulive_personal/page/ranktop_activity";

    public static final String PAGE_WALLET_PAY_ACTIVITY = "/uqulive_wallet/page/pay_activity";

    public static final String PAGE_LIVEROOM_USERINFO_ACTIVITY = "/uqulive_liveroom/page/userinfo_activity";
    public static final String PAGE_LIVEROOM_WHISPERLIST_ACTIVITY = "/uqulive_liveroom/page/whisperlist_activity";
    public static final String PAGE_LIVEROOM_WATCHHISTORY_ACTIVITY = "/uqulive_liveroom/page/watchhistory_activity";
    public static final String PAGE_LIVEROOM_LIVEFOLLOW_ACTIVITY = "/uqulive_liveroom/page/livefollow_activity";
    public static final String PAGE_LIVEROOM_UQ_HOMEACTIVITY = "/uqulive_liveroom/page/uqhome_activity";
    /**
     * "liveactivity" and "routeactivity" on the next line have no underscore, unlike the
     * "_activity" ending used by most other paths.
     */
    public static final String PAGE_LIVEROOM_LIVE_ACTIVITY = "/uqulive_liveroom/page/liveactivity";
    public static final String PAGE_LIVEROOM_ROUTE_ACTIVITY = "/uqulive_liveroom/page/routeactivity";
    public static final String PAGE_LIVEROOM_BATTLEMELEERANK_ACTIVITY = "/uqulive_liveroom/page/battlemeleerank_activity";

    /**
     * This path and PAGE_COMMON_ACTIVITY are the only two values under the base module.
     */
    public static final String PAGE_BROWSER = "/uqulive_base/page/browser_activity";

    public static final String PAGE_COMMON_ACTIVITY = "/uqulive_base/page/common_activity";

    // 消息模块
    public static final String PAGE_MESSAGE_MY_LIKE_FRAGMENT = "/uqulive_msg/page/my_like_fragment";
    public static final String PAGE_MESSAGE_LIKE_ME_FRAGMENT = "/uqulive_msg/page/like_me_fragment";
    public static final String PAGE_MESSAGE_VISITOR_FRAGMENT = "/uqulive_msg/page/visitor_fragment";
    public static final String PAGE_MESSAGE_SYSTEM_FRAGMENT = "/uqulive_msg/page/system_fragment";
    public static final String PAGE_MESSAGE_CHAT_LIST_FRAGMENT = "/uqulive_msg/page/chat_list_fragment";
    /**
     * This path and the next split the page name into an extra segment, "chat/ctivity" and
     * "mymessage/activity", so a match on the three-segment form would miss them.
     */
    public static final String PAGE_CHAT_ACTIVITY = "/uqulive_msg/page/chat/ctivity";
    public static final String PAGE_MY_MESSAGE_ACTIVITY = "/uqulive_msg/page/mymessage/activity";
}
