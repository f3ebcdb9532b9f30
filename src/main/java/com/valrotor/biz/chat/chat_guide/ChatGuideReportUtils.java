/*
 * Builds analytics events for the quick-chat guide, all on the /page/live page, through
 * ReportUtils' fluent builder. The quick-send click and show events use isDelay(false) and the
 * same scene and column encoding. The speak-box and expression events leave the delay at the
 * builder's default.
 */
package com.valrotor.biz.chat.chat_guide;

import com.minoto.biz.base.report.ReportUtils;

public class ChatGuideReportUtils {

    /**
     * scene_num maps type 0, the value the controller resets to after a non-PK dismissal, to
     * CHAT_SCENE_TYPE_STAY, so type 0 reports the stay scene and type 2 reports 2. sendcolumn is
     * "0" when isSendIn is true and "1" otherwise.
     */
    public static void reportQuickSendClick(int chatSceneType, boolean isSendIn, int phraseId) {
        ReportUtils.createBuild()
                .isDelay(false)
                .event("quicksend_click")
                .action("click")
                .page("/page/live")
                .appendExtendInfo("scene_num", (chatSceneType == 0 ? ChatSceneGuideConfig.CHAT_SCENE_TYPE_STAY : chatSceneType) + "")
                .appendExtendInfo("sendcolumn", isSendIn ? "0" : "1")
                .appendExtendInfo("phrase_num", String.valueOf(phraseId))
                .report();
    }

    public static void reportQuickSendShow(int chatSceneType, boolean isSendIn, String phraseNum) {
        ReportUtils.createBuild()
                .isDelay(false)
                .event("quicksend_show")
                .action("show")
                .page("/page/live")
                .appendExtendInfo("scene_num", (chatSceneType == 0 ? ChatSceneGuideConfig.CHAT_SCENE_TYPE_STAY : chatSceneType) + "")
                .appendExtendInfo("sendcolumn", isSendIn ? "0" : "1")
                .appendExtendInfo("phrase_num", phraseNum)
                .report();
    }


    public static void reportSpeakBoxClick(String clickFrom) {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("speak_box_click")
                .action("click")
                .appendExtendInfo("click_from", clickFrom)
                .report();
    }

    /**
     * expression_order is sent as its decimal string, so 3 becomes "3".
     */
    public static void reportExpressionSend(String expId, int expressionOrder) {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("expression_send")
                .action("click")
                .appendExtendInfo("expression_id", expId)
                .appendExtendInfo("expression_order", expressionOrder + "")
                .report();
    }

    public static void reportExpressionExposure(int type) {
        ReportUtils.createBuild()
                .page("/page/live")
                .event("expression_exposure")
                .action("click")
                .appendExtendInfo("expression_exposure_type", type + "")
                .report();
    }

}
