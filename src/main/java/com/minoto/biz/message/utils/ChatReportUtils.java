package com.minoto.biz.message.utils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Data-tracking events of the message module (keys in ChatConstants). Every event carries
 * user_type.
 */
public class ChatReportUtils {

    public static void report(String event) {
        report(event, true);
    }

    /**
     * @param immediately true sends at once (clicks), false lets the tracker batch it (page shows)
     */
    public static void report(String event, boolean immediately) {
        report(event, immediately, null);
    }

    public static void report(String event, boolean immediately, Map<String, String> params) {
        HashMap<String, Object> extendInfo = new HashMap<>();
        if (params != null) {
            extendInfo.putAll(params);
        }
        extendInfo.put("user_type", getUserType());
        ReportUtils.createBuild()
                .event(event)
                .isDelay(!immediately)
                .extendInfo(extendInfo)
                .report();
    }

    /**
     * "1" for an anchor, "0" for a viewer.
     */
    public static String getUserType() {
        return ApplicationUtils.getHostProxy() != null && ApplicationUtils.getHostProxy().isAnchor() ? "1" : "0";
    }
}
