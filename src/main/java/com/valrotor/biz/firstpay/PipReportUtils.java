/*
 * Static helpers that send analytics events for the live page, each built with the ReportUtils
 * chain of page, event name, action, optional extended fields and a final report call. The gift
 * helpers read the current gift from PipConfigManager and send nothing when it is null. Every gift
 * type field is 3 when isJbGift is true, otherwise 1 or 2 depending on the first-payment flag.
 * Follow status is coded as 2/1 in the sendgift dialog events and as 1/0 in the pat feedback
 * events.
 */
package com.valrotor.biz.firstpay;

import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.wallet.pip.PipConfigManager;

public class PipReportUtils {

    /**
     * PipDialogFragment passes source 2 when a send button is tapped.
     */
    public static void sendGiftFastClick(String source) {
        Gift gift = PipConfigManager.getInstance().getGift();
        if (gift == null) return;

        // Example: a gift that is not a JB gift, with the first-payment flag set, reports type 1;
        // without the flag it reports type 2.
        boolean isJbGift = GiftHelper.getInstance().isJbGift(gift.categoryId);

        ReportUtils.createBuild()
                .page("/page/live")
                .event("sendgift_fast_click")
                .action("show")
                .appendExtendInfo("type", isJbGift ? "3" : (PipConfigManager.getInstance().isFirstPaymentFlag() ? "1" : "2"))
                .appendExtendInfo("gift_sn", gift.giftSn)
                .appendExtendInfo("source", source)
                .report();
    }

    public static void sendGiftFastShow() {
        Gift gift = PipConfigManager.getInstance().getGift();
        // Same gift lookup and type rule as sendGiftFastClick, without a source field.
        if (gift == null) return;
        boolean isJbGift = GiftHelper.getInstance().isJbGift(gift.categoryId);
        ReportUtils.createBuild()
                .page("/page/live")
                .event("sendgift_fast_show")
                .action("show")
                .appendExtendInfo("type", isJbGift ? "3" : (PipConfigManager.getInstance().isFirstPaymentFlag() ? "1" : "2"))
                .appendExtendInfo("gift_sn", gift.giftSn)
                .report();
    }

    /**
     * gift_type：
     * 1 首充
     * 2 非首充
     * 3 金币礼物
     */

    public static void sendGiftFastDialogShow(boolean hasFollow, boolean isJbGift) {
        // Here the caller decides isJbGift instead of the gift being looked up; status is 2 when
        // following and 1 otherwise.
        ReportUtils.createBuild()
                .page("/page/live")
                .event("sendgift_fast_dialog_show")
                .action("show")
                .appendExtendInfo("status", hasFollow ? "2" : "1")
                .appendExtendInfo("gift_type", isJbGift ? "3" : (PipConfigManager.getInstance().isFirstPaymentFlag() ? "1" : "2"))
                .report();
    }

    public static void sendGiftFastDialogClick(boolean hasFollow, boolean isJbGift) {
        // Repeats the follow code under both status and type, each 2 when following and 1
        // otherwise.
        ReportUtils.createBuild()
                .page("/page/live")
                .event("sendgift_fast_dialog_click")
                .action("click")
                .appendExtendInfo("status", hasFollow ? "2" : "1")//1 未关注 2 已关注
                .appendExtendInfo("type", hasFollow ? "2" : "1")//1 未关注 2 已关注
                .appendExtendInfo("gift_type", isJbGift ? "3" : (PipConfigManager.getInstance().isFirstPaymentFlag() ? "1" : "2"))
                .report();
    }

    //用户的反馈点击上报
    public static void userPipClick(boolean hasFollow, String type) {
        // PipDialogFragment sends type 1 for the follow button and 2 for the send buttons.
        ReportUtils.createBuild()
                .page("/page/live")
                .event("pat_feedback_click")
                .action("click")
                .appendExtendInfo("status", hasFollow ? "1" : "0")
                .appendExtendInfo("type", type)
                .report();
    }

    public static void userPipShow(boolean hasFollow) {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("pat_feedback_show")
                .action("show")
                .appendExtendInfo("status", hasFollow ? "1" : "0")
                .report();
    }

    /**
     * The type value is passed through unchanged, as in anchorPipShow.
     */
    public static void anchorPipClick(String s) {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("pat_guide_click")
                .action("click")
                .appendExtendInfo("type", s)
                .report();
    }

    public static void anchorPipShow(String s) {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("pat_guide_show")
                .action("show")
                .appendExtendInfo("type", s)
                .report();
    }

    public static void userPipFastGuideShow() {
        // Builds without createBuild and adds no extended fields.
        new ReportUtils.Build().page("/page/live")
                .event("fast_guide_show")
                .action("show")
                .report();
    }

    public static void rechargeSuccess() {
        // Source is 1 when the first-payment flag is set at report time, otherwise 0.
        ReportUtils.createBuild()
                .page("/page/live")
                .event("recharge_success")
                .action("show")
                .appendExtendInfo("source",PipConfigManager.getInstance().isFirstPaymentFlag() ? "1" : "0")
                .report();
    }

    public static void roomNumClick() {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("room_num_click")
                .action("click")
                .report();
    }

    public static void welcomeShow(long id) {
        // authorid is the id turned into a decimal string by concatenation, so 1024 is sent as
        // "1024".
        ReportUtils.createBuild()
                .page("/page/live")
                .event("welcome_show")
                .action("show")
                .appendExtendInfo("authorid", ""+id)
                .report();
    }

    public static void welcomeClick(long id) {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("welcome_click")
                .action("show")
                .appendExtendInfo("authorid", ""+id)
                .report();
    }
}
