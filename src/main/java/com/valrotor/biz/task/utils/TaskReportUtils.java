/*
 * Static helpers that each send one analytics event for the live page through ReportUtils'
 * builder. They cover the rename guide, task save, follow guide and red packet screen. All eight
 * use page "/page/live", and any int or String argument is added to the extend info as text.
 */
package com.valrotor.biz.task.utils;

import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.logger.QuLogUtils;

public class TaskReportUtils {
    public static void reportRenameGuideShow() {
        // Only this method and the entrance click set an action; the others send an event without
        // one.
        ReportUtils.createBuild().page("/page/live").event("rename_guide_show").action("show").isDelay(false).report();
    }

    public static void reportRenameEntranceClick(int type) {
        ReportUtils.createBuild().page("/page/live").event("rename_enter_click").action("click").appendExtendInfo("type", "" + type).isDelay(false).report();
    }

    public static void reportRenameSuccess(int type) {
        // isDelay(false) sends the event without the delay used by reportEventDelay elsewhere.
        ReportUtils.createBuild().page("/page/live").event("rename_success").appendExtendInfo("type", "" + type).isDelay(false).report();
    }

    public static void reportTaskSaveShow(int type) {
        ReportUtils.createBuild().page("/page/live").event("task_save_show").appendExtendInfo("type", "" + type).isDelay(false).report();
    }

    public static void reportTaskSaveClick(int type) {
        ReportUtils.createBuild().page("/page/live").event("task_save_click").appendExtendInfo("type", "" + type).isDelay(false).report();
    }


    public static void reportFollowGuideShow(int from){
        QuLogUtils.d("reportFollowGuideShow type:"+ from);
        // Follow events put their argument under "attention_type" rather than "type".
        ReportUtils.createBuild().page("/page/live").event("attention_show").appendExtendInfo("attention_type",from+"").isDelay(false).report();
    }

    public static void reportFollowGuideClick(int from){
        QuLogUtils.d("reportFollowGuideClick type:"+from);
        ReportUtils.createBuild().page("/page/live").event("attention_click").appendExtendInfo("attention_type",from+"").isDelay(false).report();
    }

    public static void reportRedPacketScreenShow(String from){
        QuLogUtils.d("reportRedPacketScreenShow type:"+from);
        // isDelay is not set here or in the click method, so the builder's default applies, unlike
        // the six methods above that pass false.
        ReportUtils.createBuild().page("/page/live").event("redpacket_screen_show").appendExtendInfo("type",from+"").report();
    }
    public static void reportRedPacketScreenClick(String from){
        QuLogUtils.d("reportRedPacketScreenClick type:"+from);
        ReportUtils.createBuild().page("/page/live").event("redpacket_screen_click").appendExtendInfo("type",from+"").report();
    }

}
