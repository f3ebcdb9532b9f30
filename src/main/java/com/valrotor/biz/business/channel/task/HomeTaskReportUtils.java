/*
 * Sends home task analytics events through the ReportUtils builder, with one static method per
 * event.
 */
package com.valrotor.biz.business.channel.task;

import com.minoto.biz.base.report.ReportUtils;

public class HomeTaskReportUtils {

    //Task banner show
    public static void reportTaskShow(String taskId){
        // The task id is sent under the extend key "form", the same key the click event uses.
        ReportUtils.createBuild().event("index_task_show")
                .appendExtendInfo("form",taskId)
                .report();
    }

    //Task banner click
    public static void reportTaskClick(String taskId, String status){
        // Status arrives as text; the manager passes the numeric status converted to a string, for
        // example "2".
        ReportUtils.createBuild().event("index_task_click")
                .appendExtendInfo("form",taskId)
                .appendExtendInfo("status",status)
                .report();
    }

    //Cross 'taskFinish' page show
    public static void reportTaskFinishPageShow(){
        // The finish-page events carry no task id or other extend info.
        ReportUtils.createBuild().event("index_task_cross_show").report();
    }

    //Cross 'taskFinish' page close click
    public static void reportTaskFinishPageClick(){
        ReportUtils.createBuild().event("index_task_cross_close").report();
    }

}
