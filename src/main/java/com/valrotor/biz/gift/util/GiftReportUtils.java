/*
 * Sends analytics events for gifts on the live page. Each method builds one report through
 * ReportUtils with page "/page/live", an event name and an action, adds at most one extended
 * field, and sends it with report(). The methods share no state and can be called in any order.
 */
package com.valrotor.biz.gift.util;

import com.minoto.biz.base.report.ReportUtils;

/**
 * 礼物数据上报
 */
public class GiftReportUtils {
    public static final String TAG = "GiftReportUtils";

    /**
     * Marks a gift as shown, keyed by its serial under "gift_sn"; the other gift methods below
     * differ only in event name and action.
     */
    public static void giftShow(String giftSn) {
        ReportUtils.createBuild().page("/page/live").event("gift_show").action("show")
                .appendExtendInfo("gift_sn", giftSn)
                .report();
    }

    public static void giftBottomTextShow(String giftSn) {
        ReportUtils.createBuild().page("/page/live").event("gift_bottom_text_show").action("show")
                .appendExtendInfo("gift_sn", giftSn)
                .report();
    }

    public static void giftClick(String giftSn) {
        ReportUtils.createBuild().page("/page/live").event("gift_click").action("click")
                .appendExtendInfo("gift_sn", giftSn)
                .report();
    }

    public static void giftSendClick(String giftSn) {
        ReportUtils.createBuild().page("/page/live").event("gift_send_click").action("click")
                .appendExtendInfo("gift_sn", giftSn)
                .report();
    }

    /**
     * The ad card and ad rule events use the same "gift_sn" key, so they can be joined with the
     * plain gift events on that field.
     */
    public static void giftADCardShow(String giftSn) {
        ReportUtils.createBuild().page("/page/live").event("gift_ad_card_show").action("show")
                .appendExtendInfo("gift_sn", giftSn)
                .report();
    }

    public static void giftADCardClick(String giftSn) {
        ReportUtils.createBuild().page("/page/live").event("gift_ad_card_click").action("click")
                .appendExtendInfo("gift_sn", giftSn)
                .report();
    }

    public static void giftADRuleShow(String giftSn) {
        ReportUtils.createBuild().page("/page/live").event("gift_ad_rule_show").action("show")
                .appendExtendInfo("gift_sn", giftSn)
                .report();
    }

    /**
     * The int code is turned into text by string concatenation, so 404 is sent as "404" under
     * "error_code".
     */
    public static void mp4ShowErrorReport(int errorCode) {
        ReportUtils.createBuild().page("/page/live")
                .appendExtendInfo("error_code", errorCode+"")
                .event("gifteffects_mp4_play_error").action("show")
                .report();
    }

    /**
     * Sends no extended info, so these box events carry no gift serial.
     */
    public static void boxgiftradioShow(){
        ReportUtils.createBuild().page("/page/live").event("boxgiftradio_show").action("show").report();
    }


    public static void boxgiftradioClick(){
        ReportUtils.createBuild().page("/page/live").event("boxgiftradio_click").action("show").report();
    }

}
