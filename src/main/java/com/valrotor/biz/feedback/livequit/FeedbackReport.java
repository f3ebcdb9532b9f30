/*
 * Static report helpers for the quick-exit feedback panel; each builds an event on page /page/live
 * with action show and sends it at once.
 */
package com.valrotor.biz.feedback.livequit;

import com.minoto.biz.base.report.ReportUtils;

public class FeedbackReport {

    public static void shortQuitShow() {
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .event("feedback_evaluate_exposure")
                .report();
    }

    /**
     * type goes into exit_type; RoomStayShortQuitView passes 0 for the close button and 1 when its
     * 10-second timer fires untouched.
     */
    public static void shortQuitExit(int type) {
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .appendExtendInfo("exit_type", "" + type)
                .event("feedback_evaluate_exit")
                .report();
    }

    /**
     * type goes into satisfied_type: RoomStayShortQuitView passes 0 for satisfied and 1 for not
     * satisfied.
     */
    public static void satisfiedClick(int type) {
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .appendExtendInfo("satisfied_type", "" + type)
                .event("satisfied_click")
                .report();
    }

    /**
     * content is the text of the reason row the user tapped.
     */
    public static void unsatisfiedItemClick(String content) {
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .appendExtendInfo("content", content)
                .event("unsatisfied_click")
                .report();
    }

    public static void unsatisfiedSubmit() {
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .event("evaluate_feedback")
                .report();
    }
}
