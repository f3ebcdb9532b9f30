/*
 * Sends analytics events for the battle level pendant, the level info panels, the PK background
 * page and the invite list. Most methods call ReportUtils.reportEventDelay with a page path, an
 * event name and an action. The two panel-show reports add an anchor_audience parameter, and the
 * invite-list report uses the builder form with only an event name.
 */
package com.valrotor.biz.battle.presenter;

import android.app.Activity;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

public class BattleReportUtils {
    /**
     * @desc 等级挂件曝光
     */
    public static void reportLevelAnchorShow(){
        // The pendant events use /page/live/broadcast, while the other events in this class report
        // under /page/live.
        ReportUtils.reportEventDelay("/page/live/broadcast","level_anchor_entry_show","show");
    }
    /**
     * @desc 等级挂件点击
     */
    public static void reportLevelAnchorClick() {
        ReportUtils.reportEventDelay("/page/live/broadcast",
                "level_anchorentry_click",
                "click");
    }

    /**
     * @desc 等级提示展示
     */
    public static void reportLevelTipsShow() {
        ReportUtils.reportEventDelay("/page/live",
                "level_tips_show",
                "show");
    }

    /**
     * @desc 直播间 等级信息面板展示
     */
    public static void reportBattleAnchorFragmentShow() {
        // anchor_audience is "0" when "QnHostLiveActivity" appears in the top activity's toString,
        // "2" for a logged-out viewer and "1" for a logged-in one. A null top activity counts as a
        // viewer, e.g. a logged-in user with no top activity reports "1".
        Map<String, String> params = new HashMap<String, String>(1);
        String tag = "0";
        Activity currentActivity = ApplicationUtils.getTaskTop();
        if (currentActivity != null && currentActivity.toString().contains("QnHostLiveActivity")) {
            tag = "0";
        } else {
            if (!QuAccountManager.getInstance().isLogin()) {
                tag = "2";
            } else {
                tag = "1";
            }
        }
        params.put("anchor_audience", tag);
        ReportUtils.reportEventDelay("/page/live",
                "level_anchorinfo_show",
                "show",params);
    }

    /**
     * @desc 直播间 等级信息面板排行榜展示
     */
    public static void reportBattleRankListFragmentShow() {
        // Same audience tag rules as reportBattleAnchorFragmentShow; only the event name differs.
        Map<String, String> params = new HashMap<String, String>(1);
        String tag = "0";
        Activity currentActivity = ApplicationUtils.getTaskTop();
        if (currentActivity != null && currentActivity.toString().contains("QnHostLiveActivity")) {
            tag = "0";
        } else {
            if (!QuAccountManager.getInstance().isLogin()) {
                tag = "2";
            } else {
                tag = "1";
            }
        }
        params.put("anchor_audience", tag);
        ReportUtils.reportEventDelay("/page/live",
                "level_list_show",
                "show",params);
    }

    /**
     * @desc 等级按钮点击
     */
    public static void reportBattleLevelBtnClick(String actualState) {
        Map<String, String> params = new HashMap<String, String>(1);
        // The caller's state string is sent unchanged under master_guest; nothing is checked here.
        params.put("master_guest", actualState);
        ReportUtils.reportEventDelay("/page/live",
                "level_click",
                "click",params);
    }

    /**
     * @desc pk背景页曝光
     */
    public static void reportBattleBgPKShow() {
        ReportUtils.reportEventDelay("/page/live",
                "level_pkrocket_show",
                "show");
    }

    /**
     * @desc pk背景页送礼成功
     */
    public static void reportBattleBgSendGiftSuccess() {
        ReportUtils.reportEventDelay("/page/live",
                "level_pkrocket_success_click",
                "click");
    }

    /**
     * @desc 邀请列表展示
     */
    public static void reportInviteListShow() {
        // Unlike the other methods, this report sets no page path or action.
        ReportUtils.createBuild()
                .event("battle_invite_list_show")
                .report();
    }
}
