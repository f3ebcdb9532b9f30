/*
 * Constant route path strings for app pages, collected in one place so every caller uses the same
 * spelling. Most of them start with "/page/".
 */
package com.minoto.biz.base.route;

public class RoutePagePath {

    /**
     * Distinct from PAGE_HOME_ACTIVITY, which ends in "home_activity"; the two strings are
     * different routes.
     */
    public static final String PAGE_HOME = "/page/main/home";

    public static final String PAGE_LOGIN = "/page/login";

    public static final String PAGE_MINE = "/page/main/mine";

    public static final String PAGE_NEAR = "/page/main/near";

    public static final String PAGE_ATTENTION = "/page/main/attention";

    public static final String PAGE_WRP_MAIN = "/page/wrp/main";

    public static final String PAGE_CHAT = "/page/chat";

    public static final String PAGE_USER_HOME = "/page/user/home";

    public static final String PAGE_WEB = "/page/web";

    public static final String PAGE_SEARCH = "/page/search";

    public static final String PAGE_LIVE = "/page/live";

    /**
     * Shares the PAGE_LIVE prefix with an extra segment, so code that matches by prefix would
     * match both.
     */
    public static final String PAGE_LIVE_BROADCAST = "/page/live/broadcast";

    public static final String PAGE_ROUTE_ACT = "/page/route/act";

    public static final String PAGE_CHANGE_PWD = "/page/change/pwd";

    public static final String PAGE_WALLET = "/page/wallet";

    public static final String PAGE_FEEDBACK = "/page/feedback";

    public static final String PAGE_RECOMMEND = "/page/index/recommend";

    public static final String PAGE_WELCOME = "/page/welcome";

    public static final String PAGE_SETTING = "/page/setting";

    public static final String PAGE_EDIT_USER_INFO = "/page/edit/userinfo";

    public static final String PAGE_EDIT_NICK_NAME = "/page/edit/nickname";

    public static final String PAGE_EDIT_SIGNATURE = "/page/edit/signature";

    public static final String PAGE_APP = "/page/app";

    public static final String PAGE_WHISPER = "/page/whisper";

    /**
     * The only path here with a camel-case segment; its string is not derived from its constant
     * name.
     */
    public static final String PAGE_PRIVATE_CHART = "/page/PrivateChart";

    public static final String PAGE_MY_DYNAMIC = "/page/dynamic";

    public static final String PAGE_RANK = "/page/rank";

    public static final String PAGE_FANS_LIST = "/page/fans/list";

    public static final String PAGE_ATTENTION_LIST = "/page/attention/list";

    public static final String PAGE_BLACK_USER_LIST = "/page/black/user/list";

    /**
     * The only path that starts with "/app" instead of "/page"; it is a separate string from
     * PAGE_SEARCH.
     */
    public static final String PAGE_APP_SEARCH = "/app/page/search";

    public static final String PAGE_CUSTOMER_SERVICE = "/page/customer/service";

    public static final String PAGE_ABOUT = "/page/about";

    public static final String PAGE_RANK_MELEE = "/page/rank/melee";

    /**
     * Its last segment has the form of a class name rather than a lowercase word.
     */
    public static final String PAGE_QTT_HOME_ACTIVITY = "/page/home/UqHomeActivity";

    public static final String PAGE_HOME_ACTIVITY = "/page/main/home_activity";
}
