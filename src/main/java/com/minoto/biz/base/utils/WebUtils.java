/*
 * Builds the URLs of the app's web pages and their default titles. The host for each URL is picked
 * from the API environment string returned by BlackTech.getApiEnvironment(). getDomain,
 * getDomainH5Activity and getH5Domain each map that string to one of the fixed host constants.
 * getWebUrl starts from the H5 host for a WebType and either appends a page path or replaces the
 * whole URL with one built on another host. getDefaultTitle maps a WebType to a string resource or
 * a literal. No state is held, so each call reflects the environment at the moment it runs.
 */
package com.minoto.biz.base.utils;

import android.content.Context;

import com.minoto.biz.base.BlackTech;
import com.minoto.biz.base.R;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;

import java.util.Arrays;

public class WebUtils {

    /**
     * Webapp hosts returned by getDomain. Each ends with a slash, so the relative paths appended
     * to them start without one.
     */
    public static final String DOMAIN_ONLINE = "https://webapp.live.example/";
    public static final String DOMAIN_PRE = "http://webapp-pre.live.example/";
    public static final String DOMAIN_QA = "http://webapp-qa.live.example/";

    /**
     * Activity hosts returned by getDomainH5Activity. In getWebUrl only ANSWER_URL is built on
     * them.
     */
    public static final String DOMAIN_ONLINE_activity = "https://activity.live.example/";
    public static final String DOMAIN_PRE_activity = "http://activity-pre.live.example/";
    public static final String DOMAIN_QA_activity = "http://activity-qa.live.example/";

    public static final String BASE_APP_PATH = "lx-webapp/dist/?QUERY_PARAM#/";

    /**
     * Same text as the middle of BASE_APP_PATH, so a search for it finds the placeholder in every
     * URL built from that prefix.
     */
    public static final String QUERY_PARAM_TAG = "?QUERY_PARAM#";

    /**
     * Page paths relative to a host, without a leading slash. getWebUrl appends
     * URL_SOCIAL_INTERACTION, URL_GIFT_PROFIT and URL_GOLD_TASK to getDomain().
     */
    public static final String URL_SOCIAL_INTERACTION = "lucky-rank/index.html";
    public static final String URL_POPULARRANKS = "popularranks/index.html";
    public static final String URL_FANSRANKS = "fansranks/index.html";
    public static final String URL_HOURRANKS = "hourranks/index.html";
    public static final String URL_WEEKGIFTS = "weekgifts/index.html";
    /**
     * Already carries its own query string, so any further parameter must be joined with "&"
     * rather than "?".
     */
    public static final String URL_WEEKLASTGIFTS = "weekgifts/index.html?type=2";
    public static final String URL_POPULARRANKS_RULES = "popularranks/rules.html";
    public static final String URL_ACCELERATOR_CARD = "speed-card/index.html";
    public static final String URL_GIFT_PROFIT = "gold-gift/index.html";
    public static final String URL_BLACK_GOLD = "black-gold/rights.html";
    public static final String URL_GOLD_TASK = "gold/index.html";

    /**
     * A complete URL that does not change with the environment, unlike the hosts below.
     */
    public static final String H5_DOWNLOAD_PATH = "https://h5.live.example/banner/download/from-qtt/?v=21";
    /**
     * H5 hosts returned by getH5Domain, which is also the starting host in getWebUrl.
     */
    public static final String H5_DOMAIN_ONLINE = "https://h5.live.example/";
    public static final String H5_DOMAIN_DEV = "https://h5-dev.live.example/";
    public static final String H5_DOMAIN_QA = "https://h5-qa.live.example/";
    public static final String H5_DOMAIN_PRE = "http://h5-pre.live.example/";

    /**
     * Relative paths matching the ones getWebUrl writes out inline for USER_AGREEMENT,
     * PRIVACY_AGREEMENT, CAPACITY_ANALYSE, ACTIVITY, UNION_CHECK, UNION_SIGN and UPDATE_COVER.
     */
    public static final String H5_USER_AGREEMENT = "new-xieyi/user.html";
    public static final String H5_PRIVACY_AGREEMENT = "new-xieyi/index.html";
    public static final String H5_CAPACITY_ANALYSE = "analyse/index.html";
    public static final String H5_ACTIVITY = "activity/index.html";
    public static final String H5_UNION_CHECK = "lx-webapp/dist/index.html#/usercenter";
    public static final String H5_UNION_SIGN = "union/#/";
    public static final String H5_UPDATE_COVER = "cover/index.html";

    /**
     * Same page as GOLD_MEMBER in getWebUrl, but without the full_screen query that getWebUrl
     * adds.
     */
    public static final String GOLD_PRI = "black-gold/index.html";

    /**
     * The checks run in order. "online" gives the online host. "dev", "qa" or any entry of
     * BlackTech.devApis gives the QA host. "pre" gives the pre host, and any other value falls
     * back to online. Because devApis is checked before "pre", an entry "pre" in that list would
     * map to QA.
     */
    public static String getDomainH5Activity(){
        String currentEnvironment = BlackTech.getApiEnvironment();
        if ("online".equals(currentEnvironment)) {
            return DOMAIN_ONLINE_activity;
        } else if ("dev".equals(currentEnvironment)) {
            return DOMAIN_QA_activity;
        } else if ("qa".equals(currentEnvironment)) {
            return DOMAIN_QA_activity;
        } else if (Arrays.asList(BlackTech.devApis).contains(currentEnvironment)) {
            return DOMAIN_QA_activity;
        } else if ("pre".equals(currentEnvironment)) {
            return DOMAIN_PRE_activity;
        } else {
            return DOMAIN_ONLINE_activity;
        }
    }

    /**
     * Same mapping as getDomainH5Activity, applied to the webapp hosts; a change to one
     * environment rule likely belongs in both methods.
     */
    public static String getDomain(){
        String currentEnvironment = BlackTech.getApiEnvironment();
        if ("online".equals(currentEnvironment)) {
            return DOMAIN_ONLINE;
        } else if ("dev".equals(currentEnvironment)) {
            return DOMAIN_QA;
        } else if ("qa".equals(currentEnvironment)) {
            return DOMAIN_QA;
        } else if (Arrays.asList(BlackTech.devApis).contains(currentEnvironment)) {
            return DOMAIN_QA;
        } else if ("pre".equals(currentEnvironment)) {
            return DOMAIN_PRE;
        } else {
            return DOMAIN_ONLINE;
        }
    }


    /**
     * Selects a page for getWebUrl and getDefaultTitle. Every constant has a case in getWebUrl,
     * but a new constant without a case would get the bare H5 host as its URL and an empty title.
     */
    public enum WebType {
        DAILY_SIGN, //每日签到
        USER_LEVEL, // 用户等级
        ANCHOR_LEVEL, // 主播等级
        PROFILE, // 我的收益
        CERTIFICATION, // 实名认证
        PAY_LIST,//账号明细
        CASH_DIAMOND, // 钻石提现

        RECORD_OF_EXCHANGE, // 提现记录
        STAR, // 本周(上周)主播星光榜
        RICHER, //本周(上周)用户星光榜
        FANS,//房间粉丝贡献榜
        SOCIAL_CONVENTION,//社交公约
        TERMS_OF_SERVICE,//服务条款
        RECHARGE_PROTOCOL,//充值协议

        SHARE_DEMO,//分享计划
        WELCOME_FRIENDS, //邀请有礼

        LOGIN_SERVICE, //登录注册启动页协议

        FANS_LEVEL,//粉丝等级
        RECORDS_RECHARGE_XHCHANGE,//充值记录/兑换记录

        WEEK_STAR,//本周 主播星光榜

        GIFT_WEEK_STAR,//直播间内的周星榜

        NEW_TASK,//新手任务

        FANS_DESC,//粉丝贡献排行榜 说明页

        USER_MEMBER, //用户会员页面

        INCOME_DETAILS,//收入明细

        JOIN_UNION,//签约公会

        HOST_TASK,//主播任务榜

        USER_AGREEMENT,//用户协议

        PRIVACY_AGREEMENT,//隐私协议

        CAPACITY_ANALYSE,//能力分析

        ACTIVITY,//活动
        
        UNION_CHECK,//公会签约

        UNION_SIGN,//公会入驻

        BANK_INFO, //银行卡信息

        WEB_FEED_BACK_RECORD,//反馈记录

        WEB_FEED_BACK, //反馈

        SOCIAL_LUCKY_RANK,//活跃榜

        UPDATE_COVER,//修改封面链接

        /**
         * The only type whose URL is built on the activity host.
         */
        ANSWER_URL,

        GIFT_PROFIT,

        GOLD_MEMBER, //会员特权

        BLACK_GOLD, //会员权益

        GOLD_TASK //金点任务
    }

    /**
     * Built on the webapp host from getDomain, not on the H5 host.
     */
    public static String getRecordsUrl() {
        return getDomain() + "records/index.html";
    }

    /**
     * Also returned by getWebUrl for INCOME_DETAILS.
     */
    public static String getIncomeUrl() {
        return getDomain() + "records/income.html";
    }

    /**
     * Unlike getDomain, this does not consult BlackTech.devApis; it checks literal values instead.
     * "dev", "qa" and the strings "12" through "22" give the QA host. "pre" depends on the app
     * context, and "online" or any other value gives the online host.
     */
    public static String getH5Domain() {
        String currentEnvironment = BlackTech.getApiEnvironment();
        // "dev" maps to the QA host here, not to H5_DOMAIN_DEV.
        if ("dev".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("qa".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("pre".equals(currentEnvironment)) {
            // In the "pre" environment, only the in-app configuration uses the pre host; otherwise
            // the online host is returned.
            if (LiveConfig.get().isInApp()) {
                return H5_DOMAIN_PRE;
            }
            return H5_DOMAIN_ONLINE;
        } else if ("12".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("13".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("14".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("15".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("16".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("17".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("18".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("19".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("20".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("21".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else if ("22".equals(currentEnvironment)) {
            return H5_DOMAIN_QA;
        } else {
            return H5_DOMAIN_ONLINE;
        }
    }

    public static String getWebUrl(WebType webType, String... params) {
        String path = getH5Domain();
        switch (webType) {
            case DAILY_SIGN:
                path += BASE_APP_PATH + "Sign";
                break;
            case USER_LEVEL:
                path += BASE_APP_PATH + "UserLevel";
                break;
            case ANCHOR_LEVEL:
                path += BASE_APP_PATH + "AnchorLevel";
                break;
            case PROFILE:
                path = getDomain() + "profit/index.html";
                break;
            case CERTIFICATION:
                path += BASE_APP_PATH + "Certification";
                break;
            case FANS:
                path += BASE_APP_PATH + "fans";
                break;
            case STAR:
                path += BASE_APP_PATH + "star";
                break;
            case RICHER:
                path += BASE_APP_PATH + "richer";
                break;
            case PAY_LIST:
                path += BASE_APP_PATH + "Account/payList";
                break;
            case CASH_DIAMOND:
                path += BASE_APP_PATH + "CashDiamond";
                break;
            case RECORD_OF_EXCHANGE:
                path += BASE_APP_PATH + "RecordOfExchange";
                break;
            case SOCIAL_CONVENTION:
                // Direct H5 pages that do not use the BASE_APP_PATH route, so they carry no
                // QUERY_PARAM placeholder.
                path += "banner/xieyi/sqgy.html";
                break;
            case TERMS_OF_SERVICE:
                path += "banner/xieyi/fwtk.html";
                break;
            case RECHARGE_PROTOCOL:
                path = getDomain() + "new-xieyi/android.html";
                break;
            case SHARE_DEMO:
                path += BASE_APP_PATH + "vuweDemo";
                break;
            case WELCOME_FRIENDS:
                path += "banner/welcome";
                break;
            case LOGIN_SERVICE:
                path += "banner/xieyi/index.html";
                break;
            case FANS_LEVEL:
                path += BASE_APP_PATH + "roomfans";
                break;
            case RECORDS_RECHARGE_XHCHANGE:
                // The route depends on whether the app is in-app. In-app it is the path route
                // "record/1"; otherwise it is "records" with tab and type given as a query inside
                // the hash fragment.
                if (LiveConfig.get().isInApp()) {
                    path += BASE_APP_PATH + "record/1";
                } else {
                    path += BASE_APP_PATH + "records?tab=1&type=1";
                }
                break;
            case WEEK_STAR:
                path += BASE_APP_PATH + "giftranks";
                break;
            case GIFT_WEEK_STAR:
                path += BASE_APP_PATH + "roomgifts";
                break;
            case NEW_TASK:
                path += BASE_APP_PATH + "tasks";
                break;
            case FANS_DESC:
                path += BASE_APP_PATH + "fansclub";
                break;
            case USER_MEMBER:
                path += BASE_APP_PATH + "usermember";
                break;
            case JOIN_UNION:
                // Only params[0] is read, and it is appended as given with no encoding. With null
                // or empty params, the URL ends with "unionId=".
                String unionId = "";
                if (params != null && params.length > 0) {
                    unionId = params[0];
                }
                path = getDomain() + "anchorContract/index.html?unionId=" + unionId;
                break;
            case HOST_TASK:
                path = getDomain() + "anchortasks/index.html";
                break;
            case USER_AGREEMENT:
                path = getDomain() + "new-xieyi/user.html";
                break;
            case PRIVACY_AGREEMENT:
                path = getDomain() + "new-xieyi/index.html";
                break;
            case CAPACITY_ANALYSE:
                path = getDomain() + "analyse/index.html";
                break;
            case ACTIVITY:
                path = getDomain() + "activity/index.html";
                break;
            case UNION_CHECK:
               // Built on the webapp host with its own "index.html#/" route, so unlike the
               // BASE_APP_PATH routes it has no QUERY_PARAM placeholder.
               path = getDomain() + "lx-webapp/dist/index.html#/usercenter";
                break;
            case UNION_SIGN:
                path = getDomain() + "union/#/";
                break;
            case BANK_INFO:
                path = getDomain() + "lx-webapp/dist/#/bankinfo";
                break;
            case INCOME_DETAILS:
                // Delegates to getIncomeUrl so this page and that helper share one URL.
                path = getIncomeUrl();
                break;
            case WEB_FEED_BACK:
                path = getDomain() + "feedback/index.html";
                break;
            case WEB_FEED_BACK_RECORD:
                path = getDomain() + "feedback/list.html";
                break;
            case SOCIAL_LUCKY_RANK:
                path = getDomain() + URL_SOCIAL_INTERACTION;
                break;
            case UPDATE_COVER:
                path = getDomain() + H5_UPDATE_COVER;
                break;
            case ANSWER_URL:
                path = getDomainH5Activity() + "answer/patch.html";
                break;
            case GIFT_PROFIT:
                path = getDomain() + URL_GIFT_PROFIT;
                break;
            case GOLD_MEMBER:
                // The URL ends with "&" after full_screen=1, so a caller can concatenate
                // "key=value" directly without adding a separator.
                path = getDomain() + "black-gold/index.html?full_screen=1&";
                break;

            case BLACK_GOLD:
                // Same trailing "&" convention as GOLD_MEMBER.
                path = getDomain() + "black-gold/rights.html?full_screen=1&";
                break;

            case GOLD_TASK:
                path = getDomain() + URL_GOLD_TASK;
                break;
            // No current constant reaches this branch; if one did, the result would stay as the
            // bare H5 host.
            default:
                break;
        }

        return path;
    }

    /**
     * Resource titles need the application context. When ApplicationUtils returns none, the method
     * returns "" before looking at the type. Types without a case also get "". These include
     * GIFT_WEEK_STAR, NEW_TASK, JOIN_UNION, HOST_TASK, USER_AGREEMENT, PRIVACY_AGREEMENT and the
     * gold pages.
     */
    public static String getDefaultTitle(WebType webType) {

        Context context = ApplicationUtils.getApplication();
        if (context == null) {
            return "";
        }

        String title = "";
        switch (webType) {

            case SOCIAL_CONVENTION:
                // These titles come from string resources, so they follow the device locale.
                title = context.getString(R.string.biz_live_social_convention_title);
                break;

            case USER_LEVEL:
                title = context.getString(R.string.biz_live_user_level_title);
                break;

            case STAR:
                title = context.getString(R.string.biz_live_host_rank_title);
                break;

            case SHARE_DEMO:
                title = context.getString(R.string.biz_live_share_demo);
                break;

            case WELCOME_FRIENDS:
                title = context.getString(R.string.biz_live_welcome_friend);
                break;

            case ANCHOR_LEVEL:
                title = context.getString(R.string.biz_live_anchor_level_title);
                break;

            case RICHER:
                title = context.getString(R.string.biz_live_richer_rank_title);
                break;

            case DAILY_SIGN:
                title = context.getString(R.string.biz_live_daily_title_title);
                break;

            case PAY_LIST:
                title = context.getString(R.string.biz_live_pay_list_title);
                break;

            case PROFILE:
                title = context.getString(R.string.biz_live_my_earnings_title);
                break;

            case CASH_DIAMOND:
                title = context.getString(R.string.biz_live_cash_diamond_title);
                break;

            case CERTIFICATION:
                title = context.getString(R.string.biz_live_certification_title);
                break;


            case RECORD_OF_EXCHANGE:
                title = context.getString(R.string.biz_live_record_exchange_title);
                break;

            case TERMS_OF_SERVICE:
                title = context.getString(R.string.biz_live_terms_of_service_title);
                break;

            case RECHARGE_PROTOCOL:
                title = context.getString(R.string.biz_live_recharge_protocol_title);
                break;

            case FANS:
                title = context.getString(R.string.biz_live_fans_contribution_title);
                break;

            case WEEK_STAR:
                title = context.getString(R.string.biz_live_week_rank_title);
                break;

            case INCOME_DETAILS:
                title = context.getString(R.string.biz_live_income_details);
                break;

            case LOGIN_SERVICE:
                // From here on the titles are literal strings rather than resources, so they stay
                // the same in every locale.
                title = "示例App用户协议";
                break;

            case FANS_LEVEL:
                title = "粉丝贡献榜";
                break;

            case RECORDS_RECHARGE_XHCHANGE:
                title = "账户明细";
                break;

            case UNION_CHECK:
                title = "公会签约";
                break;

            case UNION_SIGN:
                title = "公会入驻";
                break;

            case BANK_INFO:
                title = "收款信息";
                break;

            case CAPACITY_ANALYSE:
                title = "能力雷达";
                break;
            // Only the record list has a title; WEB_FEED_BACK has no case and gets "".
            case WEB_FEED_BACK_RECORD:
                title = "反馈记录";
                break;
            case ACTIVITY:
                title = "活动报名";
                break;
            case UPDATE_COVER:
                title = "封面修改";
                break;
            // Reached by every type not listed above, leaving the title empty.
            default:
                break;
        }

        return title;
    }
}
