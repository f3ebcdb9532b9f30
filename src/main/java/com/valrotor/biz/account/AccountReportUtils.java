/*
 * Sends analytics events for the live page through the ReportUtils builder: an exposure and a
 * click for the author entrance, and a click for a content card, each keyed by the anchor id.
 */
package com.valrotor.biz.account;

import com.minoto.biz.base.report.ReportUtils;

/**
 * 打点
 */
public class AccountReportUtils {

    //作者主页btn曝光打点
    public static void authorEntranceExposure(String anchorId) {
        ReportUtils.createBuild().page("/page/live")
            .event("author_entrance_exposure")
            .action("show")
            .appendExtendInfo("anchor_id", anchorId)
            .report();
    }

    //作者主页btn点击打点
    public static void authorEntranceClick(String anchorId) {
        ReportUtils.createBuild().page("/page/live")
            .event("author_entrance_click")
            .action("click")
            .appendExtendInfo("anchor_id", anchorId)
            .report();
    }


    //Channel - 专辑封面点击埋点
    public static void cardContentClick(String entranceContentId, String contentId, int fp) {
        // The entrance id is reported under the anchor_id key, and fp is turned into a string, so
        // fp 3 is sent as "3".
        ReportUtils.createBuild().page("/page/live")
            .event("card_content_click")
            .action("click")
            .appendExtendInfo("anchor_id", entranceContentId)
            .appendExtendInfo("content_id", contentId)
            .appendExtendInfo("fp", fp + "")
            .report();
    }
}
