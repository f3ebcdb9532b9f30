package com.norvarel.open.biz.login.ui.config;

/**
 * Switches of the login screens, read when the pager is built.
 */
public class LoginUiConfig {
    /** Page the login was opened from, passed on to the captcha page. */
    public static String pageFrom = "";
    public static String showWay = "0";
    public static boolean defaultChecked = true;
    public static String customServiceText = "联系客服";
}
