/*
 * Reports login-page analytics through DataTracker under a fixed app and topic. The constants name
 * the pages, events and input types that callers pass in. Each report call stamps an "app_name"
 * extra taken from the UI provider, falling back to APP_NAME when the provider gives null or "".
 * The helper methods put one more extra (login way, input type or error) in a new map and send it
 * through the three-argument report.
 */
package com.norvarel.open.biz.login.ui.util;

import com.norvarel.platform.datatracker.DataTracker;

import java.util.HashMap;

/**
 * 通用上报工具
 */
public class ReportUtil {
    /**
     * Fallback for the "app_name" extra when the provider returns null or "".
     */
    private static final String APP_NAME = "qtt";
    /**
     * Topic and app tag set on every event this class sends.
     */
    private static final String TOPIC = "log_mid_account";
    private static final String APP = "mid_account";

    public static final String PAGE_PHONE_LOGIN = "/login/phone";
    public static final String PAGE_ACCOUNT_LOGIN = "/login/account";
    public static final String PAGE_WECHAT_LOGIN = "/login/wechat";
    public static final String PAGE_FAST_LOGIN = "/login/fast";
    public static final String PAGE_FIND_PWD = "/login/findPwd";
    /**
     * The four login pages; PAGE_FIND_PWD is not among them.
     */
    public static final String[] PAGES = new String[]{PAGE_PHONE_LOGIN, PAGE_ACCOUNT_LOGIN,
            PAGE_FAST_LOGIN, PAGE_WECHAT_LOGIN};

    //关闭页面
    public static final String PAGE_CLOSE = "page_close";
    //查看页面
    public static final String VIEW_PAGE = "view_page";
    //密码输入框明文点击
    public static final String SHOW_PWD_CLICK = "show_pwd_click";
    //输入内容时触发上报，input_type 为下方的输入类型
    public static final String INPUT_CLICK = "input_click";

    /**
     * Values for the "input_type" extra sent with INPUT_CLICK through inputReport.
     */
    public static final String INPUT_PHONE = "phone";
    public static final String INPUT_CAPTCHA = "captcha";
    public static final String INPUT_NEW_PWD = "newPWD";
    public static final String INPUT_PWD = "pwd";
    //登录点击
    public static final String LOGIN_CLICK = "login_click";
    //切换到微信登录
    public static final String WECHAT_LOGIN_CLICK = "wechat_login_click";
    //切换到支付宝登录
    public static final String ALIPAY_LOGIN_CLICK = "alipay_login_click";
    //登录成功
    public static final String LOGIN_SUCCESS = "login_success";
    //登录失败
    public static final String LOGIN_FAIL = "login_fail";

    //获取验证码点击次数统计
    public static final String GET_CAPTCHA_CLICK = "get_captcha_click";
    //切换到密码登录点击次数统计
    public static final String TO_ACCOUNT_CLICK = "to_account_login";
    //找回密码点击统计
    public static final String FIND_PWD_CLICK = "find_pwd_click";
    //其他账号登录点击次数统计
    public static final String TO_OTHER_CLICK = "to_other_click";
    public static final String TO_PHONE_LOGIN = "to_phone_login";
    public static final String NO_CAPTCHA_CLICK = "no_captcha_click";

    /**
     * Sends an event whose only extra is app_name.
     */
    public static void report(String page, String event) {
        HashMap<String, String> extras = new HashMap<>();
        String appName = LoginUiUtils.getProvider().getAppName();
        extras.put("app_name", appName == null || appName.equals("") ? APP_NAME : appName);
        DataTracker.newEvent()
                .app(APP)
                .event(event)
                .page(page)
                .topic(TOPIC)
                .extendInfo(extras)
                .track();

    }

    public static void report(String page, String event, HashMap<String, String> extras) {
        // A null map is replaced by a new one. Otherwise app_name is written into the caller's own
        // map, replacing any app_name it already had.
        if (extras == null) {
            extras = new HashMap<>();
        }
        String appName = LoginUiUtils.getProvider().getAppName();
        extras.put("app_name", appName == null || appName.equals("") ? APP_NAME : appName);
        DataTracker.newEvent()
                .app(APP)
                .event(event)
                .page(page)
                .topic(TOPIC)
                .extendInfo(extras)
                .track();

    }

    /**
     * Adds the way the user logged in under "login_way" and reports LOGIN_SUCCESS.
     */
    public static void loginSuccessReport(String page, String loginType) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("login_way", loginType);
        report(page, LOGIN_SUCCESS, extras);

    }

    /**
     * Reports INPUT_CLICK with the field kind under "input_type", for example INPUT_PHONE.
     */
    public static void inputReport(String page, String inputType) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("input_type", inputType);
        report(page, INPUT_CLICK, extras);

    }

    /**
     * Reports LOGIN_FAIL with the message under "error".
     */
    public static void loginFailReport(String page, String errorMsg) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("error", errorMsg);
        report(page, LOGIN_FAIL, extras);
    }
}
