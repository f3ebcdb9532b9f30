/*
 * Holds the report endpoints, app names and topics as constants and derives debug mode from
 * LiveConfig.isDev. getApp and getTopic always return the second name and topic pair.
 */
package com.minoto.biz.base.report;

import com.minoto.biz.base.app.LiveConfig;

public class ReportConfig {
    // 系统内生业务数据上报
    public static final String REPORT_ADDRESS = "http://logserver.example/report";
    public static final String REPORT_ADDRESS_DEBUG = "http://172.25.20.13:8887/report";
    public static final String REPORT_CMD_ADDRESS = "http://cmd-report.example/report";
    public static final String REPORT_CMD_TOPIC = "qukan_client_collect_v2";

    public static final String REPORT_APP_NAME_UQU = "uqulive";
    public static final String REPORT_APP_NAME_QTT = "uqulivesdk";
    public static final String REPORT_TOPIC_UQU = "log_ulive_client";
    public static final String REPORT_TOPIC_QTT = "log_uqulivesdk_default";

    public static int HOME_CHANNEL_ID;

    /**
     * DataTrackerProvider uses this for its debug flag and to pick the debug report address.
     */
    public static boolean isDebug() {
        return LiveConfig.isDev();
    }

    public static Object getPluginVersion() {
        return LiveConfig.VERSION_NAME;
    }

    public static String getApp() {
        return REPORT_APP_NAME_QTT;
    }

    public static String getTopic() {
        return REPORT_TOPIC_QTT;
    }

}
