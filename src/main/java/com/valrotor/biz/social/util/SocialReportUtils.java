/*
 * Sends four analytics events from the live page: a show and a click for each of two dialogs. Each
 * is sent at once rather than delayed, and each carries the current social group as its exp_type.
 * The four methods differ only in event name and action.
 */
package com.valrotor.biz.social.util;

import com.minoto.biz.base.report.ReportUtils;
import com.valrotor.biz.social.config.SocialConfigManager;

public class SocialReportUtils {

    /**
     * The group is read from the SocialConfigManager singleton on every call, so each report
     * carries the value current at that moment. It is turned into text by appending an empty
     * string.
     */
    public static void reportSendgiftDialogShow() {
        ReportUtils.createBuild()
                .isDelay(false)
                .event("sendgift_dialog_show")
                .action("show")
                .page("/page/live")
                .appendExtendInfo("exp_type", SocialConfigManager.getInstance().getSocialGroup()+"")
                .report();
    }
    public static void reportSendgiftDialogClick() {
        ReportUtils.createBuild()
                .isDelay(false)
                .event("sendgift_dialog_click")
                .action("click")
                .page("/page/live")
                .appendExtendInfo("exp_type", SocialConfigManager.getInstance().getSocialGroup()+"")
                .report();
    }

    public static void reportGuideDialogShow() {
        ReportUtils.createBuild()
                .isDelay(false)
                .event("guide_dialog_show")
                .action("show")
                .page("/page/live")
                .appendExtendInfo("exp_type", SocialConfigManager.getInstance().getSocialGroup()+"")
                .report();
    }
    public static void reportGuideDialogClick() {
        ReportUtils.createBuild()
                .isDelay(false)
                .event("guide_dialog_click")
                .action("click")
                .page("/page/live")
                .appendExtendInfo("exp_type", SocialConfigManager.getInstance().getSocialGroup()+"")
                .report();
    }
}
