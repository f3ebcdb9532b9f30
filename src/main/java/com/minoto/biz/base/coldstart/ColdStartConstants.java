/*
 * String keys for the cold start report: the page and event names it is sent under, and the
 * timestamp keys that ColdStartReportUtils looks up to compute startup durations.
 */
package com.minoto.biz.base.coldstart;

public class ColdStartConstants {

    public static final String COLD_START_EVENT = "app_start_time";
    public static final String QU_COLD_START_PAGE = "qzb_cold_start_page";


    //开始打开应用
    public static final String APP_START = "app_start";
    //启动页展示
    public static final String SPLASH_CREATE = "splash_create";
    public static final String MAIN_CREATE = "main_create";
    public static final String HOME_VIEW_CREATE = "home_view_create";

    /**
     * Each start and end pair is subtracted from the splash-to-main span only when both of its
     * times are positive.
     */
    public static final String PRIVACY_START_TIME = "privacy_start_time";
    public static final String PRIVACY_END_TIME = "privacy_end_time";

    public static final String PERMISSION_APPLY_START_TIME = "permission_apply_start_time";
    public static final String PERMISSION_APPLY_END_TIME = "permission_apply_end_time";
}
