/*
 * Collects ARouter page paths as String constants. RouterUtils registers the subset of them that
 * URL jumps may open.
 */
package com.valrotor.common_define.routers;

public class RoutePagePath {

    /**
     * Every path begins with /page/, so ARouter files them all under the group named by that first
     * segment.
     */
    public static final String PAGE_APP = "/page/app";

    /**
     * Paths are written without a trailing slash because RouterUtils.trimTail strips one from
     * incoming paths before lookup, so "/page/about/" still matches.
     */
    public static final String PAGE_WELCOME = "/page/welcome";//启动页

    public static final String PAGE_MINE = "/page/main/mine"; //"我的"页面

    public static final String PAGE_HOME = "/page/main/home"; //"交友"页面

    public static final String PAGE_LIVE = "/page/live"; //直播间观看页面

    public static final String PAGE_LIVE_BROADCAST = "/page/live/broadcast";//直播间页面

    public static final String PAGE_LOGIN = "/page/login"; //"登录"页面


    // 设置：
    public static final String PAGE_SETTING = "/page/setting";  //设置
    /**
     * This is the only path put into the RouterUtils map, so it is the only page JumpUtils.run
     * will open from a URL. Its null RouterInfo means it opens with no arguments.
     */
    public static final String PAGE_ABOUT = "/page/about";

    public static final String PAGE_FEEDBACK = "/page/feedback";  //反馈
    public static final String PAGE_BLACK_USER_LIST = "/page/black/user/list";

    public static final String PAGE_CHANGE_PWD = "/page/change/pwd";

    // 我的个人信息：
    public static final String PAGE_USER_HOME = "/page/user/home";
    public static final String PAGE_EDIT_USER_INFO = "/page/edit/userinfo";
    public static final String PAGE_EDIT_SIGNATURE = "/page/edit/signature";
    public static final String PAGE_EDIT_NICK_NAME = "/page/edit/nickname";

    // 首页房间列表：
    public static final String PAGE_RECOMMEND = "/page/index/recommend";
    public static final String PAGE_SEARCH = "/page/search";
    public static final String PAGE_ATTENTION_LIST = "/page/attention/list";
    public static final String PAGE_FANS_LIST = "/page/fans/list";
    public static final String PAGE_RANK = "/page/rank";

    public static final String PAGE_MY_DYNAMIC = "/page/dynamic";//"我的动态"页面

    public static final String PAGE_WRP_MAIN = "/page/wrp/main";//红包页面

    public static final String PAGE_WALLET = "/page/wallet";  // 钱包
    public static final String PAGE_CUSTOMER_SERVICE = "/page/customer/service";  // 客服
    public static final String PAGE_ATTENTION = "/page/main/attention"; //"关注"页面
    public static final String PAGE_NEAR = "/page/main/near"; //"附近"页面
    public static final String PAGE_PRIVATE_CHART = "/page/PrivateChart"; //私信聊天页面
    public static final String PAGE_WEB = "/page/web";  //web

}
