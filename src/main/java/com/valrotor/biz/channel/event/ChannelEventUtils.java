/*
 * Logs and reports analytics events for the home recommend page and the home page. Each method
 * writes one warning log line and then sends one report. Most events go through
 * ReportUtils.reportEventDelay under the recommend page path. The launch and red packet events are
 * built with ReportUtils.createBuild and sent with isDelay false. The launch event also reads the
 * start manager to derive a card type and passes the launch type on to SPDataHelper.
 */
package com.valrotor.biz.channel.event;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.sp.SPDataHelper;

import java.util.HashMap;

public class ChannelEventUtils {

  public static void eventReq(boolean isSuccess, long duration) {
    // LOG
    QuLogUtils.w("zzh",
        "ChannelEventUtils eventReq:" + duration);
    // Report
    HashMap<String, Object> extendInfo = new HashMap<>(1);
    ReportUtils.reportEventDelay("/page/index/recommend",
        "index_recommend_load", extendInfo);
  }

  public static void eventAbTest(int type) {
    // LOG
    QuLogUtils.w("zzh",
        "ChannelEventUtils eventAbTest:" + type);
    // Report
    HashMap<String, Object> extendInfo = new HashMap<>(1);
    // group_type carries the int type exactly as given.
    extendInfo.put("group_type", type);
    ReportUtils.reportEventDelay("/page/index/recommend",
        "turntable_test_group", extendInfo);
  }

  public static void eventFollowBarShow() {
    // LOG
    QuLogUtils.w("zzh",
        "ChannelEventUtils eventFollowBarShow");
    // Report
    ReportUtils.reportEventDelay("/page/index/recommend",
        "follow_bar_show");
  }

  public static void eventFollowBarClick() {
    // LOG
    QuLogUtils.w("zzh",
        "ChannelEventUtils eventFollowBarClick");
    // Report
    ReportUtils.reportEventDelay("/page/index/recommend",
        "follow_bar_click");
  }

  public static void eventListHeadClick() {
    // LOG
    QuLogUtils.w("zzh",
        "ChannelEventUtils eventListHeadClick");
    // Report
    ReportUtils.reportEventDelay("/page/index/recommend",
        "list_head_click");
  }

  public static void eventListFollowClick() {
    // LOG
    QuLogUtils.w("zzh",
        "ChannelEventUtils eventListFollowClick");
    // Report
    ReportUtils.reportEventDelay("/page/index/recommend",
        "list_follow_click");
  }

  public static void eventListShareClick() {
    // LOG
    QuLogUtils.w("zzh",
        "ChannelEventUtils eventListShareClick");
    // Report
    ReportUtils.reportEventDelay("/page/index/recommend",
        "list_share_click");
  }

  public static void eventSlide(String batch) {
    // LOG
    QuLogUtils.w("zzh",
        "ChannelEventUtils eventSlide:" + batch);
    // Report
    HashMap<String, Object> extendInfo = new HashMap<>(1);
    extendInfo.put("batch", batch);
    // Unlike the other recommend page events, this uses the overload that also passes the action
    // "click".
    ReportUtils.reportEventDelay("/page/index/recommend",
        "index_slide", "click", extendInfo);
  }

  public static void eventLaunch(int launchType) {
    // LOG
    QuLogUtils.w("zzh",
        "ChannelEventUtils eventLaunch, from is:" + launchType);
    // Report
    HashMap<String, Object> extendInfo = new HashMap<>(1);
    extendInfo.put("type", launchType);
    IAppStartManager mgr = (IAppStartManager) ApplicationUtils
        .getManagerByType(ManagerType.kStartManager);
    // card_type is 2 when the packet task flag is 1 and isShowCoin(launchType) is true, and 1 when
    // the flag is 1 and isShowCoin is false; any other flag value gives -1. For example, flag 1
    // with isShowCoin false gives 1.
    int card_type = mgr.getPacketTask() == 1 ? (mgr.isShowCoin(launchType) ? 2 :
        1) : -1;
    // -1 is sent as an empty string, so the card_type key is always present; 1 and 2 are sent as
    // their decimal text.
    extendInfo.put("card_type", card_type == -1 ? "" : String.valueOf(card_type));
    // Sent under the home page path with isDelay(false), unlike the reportEventDelay calls above.
    ReportUtils.createBuild()
        .page("/page/main/home")
        .event("index_launch")
        .extendInfo(extendInfo)
        .isDelay(false)
        .report();
    // Runs only after the report has been sent, and passes the same launchType.
    SPDataHelper.todayEnterIndexTimes(launchType);
  }


  /**
   * The red packet tag show and click events are both sent under the home page path, with the
   * actions "show" and "click".
   */
  public static void eventRedPacketShow() {
    // LOG
    QuLogUtils.w("zzh", "ChannelEventUtils eventRedPacketShow");
    // Report
    ReportUtils.createBuild()
        .page("/page/main/home")
        .event("redpacket_tag_show")
        .action("show")
        .isDelay(false)
        .report();
  }


  public static void eventClickRedPacket() {
    // LOG
    QuLogUtils.w("zzh", "ChannelEventUtils eventClickRedPacket");
    // Report
    ReportUtils.createBuild()
        .isDelay(false)
        .page("/page/main/home")
        .event("redpacket_tag_click")
        .action("click")
        .report();
  }
}
