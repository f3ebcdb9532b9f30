package com.minoto.im;

import com.minoto.biz.base.report.ReportUtils;

/**
 * Sends IM technical status events, with the status text as the action.
 */
public class TechReportUtils {

    public static void report(String event, String msg) {
        ReportUtils.createBuild().event(event).action(msg).report();
    }
}
