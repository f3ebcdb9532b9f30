/*
 * Static helpers that each send one fixed analytics event name through the ReportUtils builder.
 * They are called when the entrance, the vote page, a vote click or the cancel-follow confirmation
 * occurs.
 */
package com.valrotor.biz.vote;

import com.minoto.biz.base.report.ReportUtils;

public class VoteReportUtils {
    public static void reportEntranceShow()
    {
        ReportUtils.createBuild().event("vote_entrance_show").report();
    }
    public static void reportEntranceClick() {
        ReportUtils.createBuild().event("vote_entrance_click").report();
    }
    public static void reportVotePageShow()
    {
        ReportUtils.createBuild().event("vote_page_show").report();
    }

    public static void reportVotePageClick()
    {
        ReportUtils.createBuild().event("vote_page_click").report();
    }

    public static void reportVoteAttentionClick()
    {
        ReportUtils.createBuild().event("vote_attention_cancel_click").report();
    }
}
