/*
 * Copies build settings into static constants by looking up each key through BuildConfigProvider
 * and casting the result, so other code reads them without touching the generated build class.
 * Every field is set once, in declaration order, when AppConfig is first initialized.
 */
package com.valrotor.common_define.env;

/**
 *
 * 配置
 */

public class AppConfig {
    /**
     * The cast to a primitive unboxes the returned object, and the same holds for VERSION_CODE. A
     * null value there throws NullPointerException, and a value of another type throws
     * ClassCastException. Either exception fails class initialization, and every later use of
     * AppConfig then throws.
     */
    public static final boolean DEBUG = (boolean) BuildConfigProvider.getBuildConfigValue("DEBUG");
    public static final String APPLICATION_ID = (String) BuildConfigProvider.getBuildConfigValue("APPLICATION_ID");
    public static final String BUILD_TYPE = (String) BuildConfigProvider.getBuildConfigValue("BUILD_TYPE");
    public static final String FLAVOR = (String) BuildConfigProvider.getBuildConfigValue("FLAVOR");
    public static final int VERSION_CODE = (int) BuildConfigProvider.getBuildConfigValue("VERSION_CODE");
    public static final String VERSION_NAME = (String) BuildConfigProvider.getBuildConfigValue("VERSION_NAME");
    /**
     * The remaining keys are Strings. If a lookup returns null, the constant is simply null,
     * because casting null to String succeeds.
     */
    public static final String UM_APPKEY = (String) BuildConfigProvider.getBuildConfigValue("UM_APPKEY");
    public static final String WX_APPID = (String) BuildConfigProvider.getBuildConfigValue("WX_APPID");
    public static final String WX_SECRET = (String) BuildConfigProvider.getBuildConfigValue("WX_SECRET");
    public static final String SINA_APPKEY = (String) BuildConfigProvider.getBuildConfigValue("SINA_APPKEY");
    public static final String SINA_SECRET = (String) BuildConfigProvider.getBuildConfigValue("SINA_SECRET");
    public static final String QQ_APPID = (String) BuildConfigProvider.getBuildConfigValue("QQ_APPID");
    public static final String QQ_APP_SECRET = (String) BuildConfigProvider.getBuildConfigValue("QQ_APP_SECRET");
    public static final String BUGLY_ID = (String) BuildConfigProvider.getBuildConfigValue("BUGLY_ID");
    public static final String REPORT_ADDRESS = (String) BuildConfigProvider.getBuildConfigValue("REPORT_ADDRESS");
    public static final String REPORT_CMD_ADDRESS = (String) BuildConfigProvider.getBuildConfigValue("REPORT_CMD_ADDRESS");
    public static final String REPORT_CMD_TOPIC = (String) BuildConfigProvider.getBuildConfigValue("REPORT_CMD_TOPIC");
    public static final String REPORT_TOPIC = (String) BuildConfigProvider.getBuildConfigValue("REPORT_TOPIC");
}
