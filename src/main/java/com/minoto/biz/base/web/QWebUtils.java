/*
 * Resolves web page paths against a domain chosen by the current API environment, with constants
 * for page paths relative to that domain. getWebUrl prepends the domain. getWebUrlHalf also adds
 * halfScreen=1 through QUrlUtils, and getWebUrlBuilder returns an unbuilt builder so callers can
 * add their own parameters.
 */
package com.minoto.biz.base.web;

import com.minoto.biz.base.BlackTech;

import java.util.Arrays;

public class QWebUtils {
    /**
     * Since the tag holds '?' and '#', a URL built from BASE_APP_PATH is parsed with its query
     * starting at this tag and its fragment starting at the '#'.
     */
    public static final String QUERY_PARAM_TAG = "?QUERY_PARAM#";//特殊处理uri传参
    public static final String BASE_APP_PATH = "lx-webapp/dist/"+QUERY_PARAM_TAG+"/";//商城指定路由之前的地址
    private static final String DOMAIN_ONLINE = "https://webapp.example/";
    private static final String DOMAIN_QA = "http://webapp-qa.example/";
    private static final String DOMAIN_PRE = "http://webapp-pre.example/";
    //商城路由
    public static final String BANK_INFO = "lx-webapp/dist/#/bankinfo";
    //兑换记录
    public static final String RECORD_OF_EXCHANGE = BASE_APP_PATH+"RecordOfExchange";
    //举报反馈记录
    public static final String WEB_FEED_BACK_RECORD = "feedback/list.html";
    //主播钱包
    public static final String PROFILE = "profit/index.html";
    //红包
    public static final String RED_PACKET_SEND_PATH = "red-packet/index.html";
    //非H5的底部弹窗只有高度
    public static final String HOST_TASK_BOTTOM_WEBVIEW = "anchor-task-v4/patch.html";
    //投票
    public static final String DRAGON = "dragon/index.html";
    //极速卡 朋友圈
    public static final String ACTIVE_CARD_FRIEND = "active-card/friend.html";
    //极速卡 积分兑换
    public static final String ACTIVE_CARD_POINT = "active-card/point.html";
    //主播送礼
    public static final String ANCHOR_CALL = "anchor-call/index.html";
    //天使团
    public static final String GIFT_ANGEL = "angel/index.html";
    //BOSS-用户
    public static final String GIFT_BOSS = "boss/user.html";
    //BOSS-主播
    public static final String GIFT_BOSS_ANCHOR = "boss/index.html";
    //极速卡
    public static final String ANCHOR_SPEED_CARD = "speed_card-v4/index.html";
    //任务V4
    public static final String ANCHOR_TASK = "anchor-task-v4/index.html";
    //任务旧版
    public static final String ANCHOR_TASK_OLD = "anchortasks/index.html";

    /**
     * online maps to the online domain, and dev, qa or any entry of BlackTech.devApis map to the
     * QA domain. pre maps to the pre domain, and anything else, null included, falls back to
     * online. The devApis check runs before "pre", so if that array held "pre" the QA domain would
     * win.
     */
    private static String getDomain(){
        String apiEnv = BlackTech.getApiEnvironment();
        if ("online".equals(apiEnv)) {
            return DOMAIN_ONLINE;
        } else if ("dev".equals(apiEnv)) {
            return DOMAIN_QA;
        } else if( "qa".equals(apiEnv)) {
            /**测试环境下，未加指定环境加载测试域名*/
            return DOMAIN_QA;
        }else if (Arrays.asList(BlackTech.devApis).contains(apiEnv)){
            return DOMAIN_QA;
        } else if ("pre".equals(apiEnv)) {
            return DOMAIN_PRE;
        } else {
            return DOMAIN_ONLINE;
        }
    }

    public static String getWebUrl(String url){
        return getDomain() + url;
    }

    /**
     * 半屏地址
     */
    public static String getWebUrlHalf(String url){
        return QUrlUtils.builder().setBaseUrl(getWebUrl(url)).appendQuery("halfScreen","1").build();
    }

    public static QUrlUtils.Builder getWebUrlBuilder(String path){
        return QUrlUtils.builder().setBaseUrl(getWebUrl(path));
    }
}
