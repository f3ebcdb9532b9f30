/*
 * Route path constants shared by the router. RouterUtils registers six of them (about, live, web,
 * melee rank, chat and the card home), and JumpUtils.getJumpDestClass maps four of them to
 * activities. NavUtil.jump appends a path directly after the jump host, so each value has to begin
 * with '/'.
 */
package com.valrotor.live.route;

public class RoutePagePath {

    // 欢迎页
    public static final String PAGE_WELCOME = "/page/welcome";
    // 登陆页
    public static final String PAGE_LOGIN = "/page/login";
    // 首页
    public static final String PAGE_HOME = "/page/main/home";
    // 首页-推荐模块
    public static final String PAGE_RECOMMEND = "/page/index/recommend";
    // 首页-关注模块
    public static final String PAGE_ATTENTION = "/page/main/attention";
    // 首页-附近模块
    public static final String PAGE_NEAR = "/page/main/near";
    // 首页-我的模块
    public static final String PAGE_MINE = "/page/main/mine";
    // 首页
    public static final String PAGE_HOME_ACTIVITY = "/page/main/home_activity";

    //lv院小卡片的首页
    public static final String PAGE_QTT_HOME_ACTIVITY = "/page/home/UqHomeActivity";
    //我的钱包
    public static final String PAGE_WALLET = "/page/wallet";
    //设置
    public static final String PAGE_SETTING = "/page/setting";
    //关于
    public static final String PAGE_ABOUT = "/page/about";
    //编辑个人信息
    public static final String PAGE_EDIT_USER_INFO = "/page/edit/userinfo";
    //编辑昵称
    public static final String PAGE_EDIT_NICK_NAME = "/page/edit/nickname";

    //修改密码
    public static final String PAGE_CHANGE_PWD = "/page/change/pwd";

    //搜索
    public static final String PAGE_SEARCH = "/page/search";

    //我的动态
    public static final String PAGE_MY_DYNAMIC = "/page/dynamic";

    //直播间
    public static final String PAGE_LIVE = "/page/live";

    //编辑签名
    public static final String PAGE_EDIT_SIGNATURE = "/page/edit/signature";

    //关注列表
    public static final String PAGE_ATTENTION_LIST = "/page/attention/list";

    //粉丝列表
    public static final String PAGE_FANS_LIST = "/page/fans/list";

    //反馈
    public static final String PAGE_FEEDBACK = "/page/feedback";

    //黑名单
    public static final String PAGE_BLACK_USER_LIST = "/page/black/user/list";

    //联系客服
    public static final String PAGE_CUSTOMER_SERVICE = "/page/customer/service";

    //广播
    public static final String PAGE_LIVE_BROADCAST = "/page/live/broadcast";
    //个人主页
    public static final String PAGE_USER_HOME = "/page/user/home";

    //礼物墙
    public static final String PAGE_WRP_MAIN = "/page/wrp/main";
    //我的消息
    public static final String PAGE_WHISPER = "/page/whisper";

    //私聊
    public static final String PAGE_PRIVATE_CHART = "/page/PrivateChart";
    // 普通的小webview容器
    public static final String PAGE_WEB = "/page/web";
    // 排行榜
    public static final String PAGE_RANK = "/page/rank";

    /**
     * Maps to BattleMeleeRankActivity; its router entry has no RouterInfo, so any args in the
     * query are ignored and go receives no bean.
     */
    public static final String PAGE_RANK_MELEE = "/page/rank/melee";
    // 过渡页
    public static final String PAGE_ROUTE_ACT = "/page/route/act";
    /**
     * This path is not among those RouterUtils registers, so JumpUtils.run returns false for it.
     */
    public static final String PAGE_APP = "/page/app";
    /**
     * This path has no activity in getJumpDestClass; JumpUtils.go instead opens a chat through the
     * chat module when the args parse to a ChatRouteBean.
     */
    public static final String PAGE_CHAT = "/page/chat";

    /**
     * The only path here under "/app" rather than "/page".
     */
    public static final String PAGE_APP_SEARCH = "/app/page/search";


}
