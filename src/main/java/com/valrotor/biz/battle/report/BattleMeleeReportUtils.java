/*
 * Sends battle and PK analytics events through ReportUtils. Each method builds one event by name,
 * adds its extra fields as strings, and reports it. Instance methods are reached through a single
 * instance that is created lazily. The two result reports are static and built with
 * isDelay(false), unlike the rest.
 */
package com.valrotor.biz.battle.report;

import com.minoto.biz.base.report.ReportUtils;

public class BattleMeleeReportUtils {

    /**
     * Rank tab types, apparently meant for the tabType argument of the list reports, which send
     * any int unchanged.
     */
    public static final int BATTLE_MELEE_RANK_TYPE_CURR = 0;
    public static final int BATTLE_MELEE_RANK_TYPE_PRE = 1;
    public static final int BATTLE_MELEE_RANK_TYPE_HOT = 2;

    /**
     * Button codes, apparently meant for the status argument of reportBattleMatchingFailedClick.
     */
    public static final int BATTLE_MATCHING_BUTTON_CANCEL = 0;
    public static final int BATTLE_MATCHING_BUTTON_RECONNECT = 1;

    private static BattleMeleeReportUtils instance;

    /**
     * Created on the first call and reused after that; the class holds no other state.
     */
    public static BattleMeleeReportUtils getInstance() {
        if (null == instance) {
            instance = new BattleMeleeReportUtils();
        }
        return instance;
    }

    public void reportBattleEntryShow(boolean isGreyTest) {
        // true is sent as "1" and false as "0".
        String greyType = isGreyTest ? "1" : "0";
        ReportUtils.createBuild().event("battle_entry_show").appendExtendInfo("grey_type", greyType).report();
    }

    public void reportBattleEntryClick(boolean isGreyTest) {
        String greyType = isGreyTest ? "1" : "0";
        ReportUtils.createBuild().event("battle_entry_click").appendExtendInfo("grey_type", greyType).report();
    }

    public void reportBattleListEntryClick() {
        ReportUtils.createBuild().event("battle_list_entry_click").report();
    }

    public void reportBattleListTabClick(int tabType) {
        // The int is sent as its decimal string, so 2 goes out as "2".
        ReportUtils.createBuild().event("battle_list_tab_click").appendExtendInfo("tab_type", "" + tabType).report();
    }

    public void reportBattleListShow(int tabType) {
        ReportUtils.createBuild().event("battle_list_show").appendExtendInfo("tab_type", "" + tabType).report();
    }

    //规则点击
    public void reportBattleRuleClick() {
        ReportUtils.createBuild().event("battle_rule_click").report();
    }

    public void reportBattleRuleViewShow() {
        ReportUtils.createBuild().event("battle_rule_view_show").report();
    }

    public void reportBattleHotBattleClick(boolean isLeft) {
        // The mapping is reversed from the boolean: the left side sends "0" and the right side
        // "1".
        String leftRight = isLeft ? "0" : "1";
        ReportUtils.createBuild().event("battle_hotbattle_click").appendExtendInfo("left_right", leftRight).report();
    }

    public void reportListPkStripShow(){
        ReportUtils.createBuild().event("battle_list_pkstrip_show").report();
    }

    public void reportListPkStripClick(){
        ReportUtils.createBuild().event("battle_list_pkstrip_click").report();
    }

    public void reportBattleWinnerClick(){
        ReportUtils.createBuild().event("battle_winner_click").report();
    }

    public void reportBattleRadioShow(){
        ReportUtils.createBuild().event("battle_radio_show").report();
    }

    public void reportBattleRadioClick(){
        ReportUtils.createBuild().event("battle_radio_click").report();
    }

    public void reportBattleMatchingShow(){
        ReportUtils.createBuild().event("battle_matching_show").report();
    }

    public void reportBattleCancelClick(boolean isManualCancel){
        // A manual cancel sends "0" and anything else "1"; RandomBattlePresenter passes true on a
        // successful cancel and false on an error.
        String cancelType = isManualCancel ? "0" : "1";
        ReportUtils.createBuild().event("battle_cancel_click").appendExtendInfo("cancel_type", cancelType).report();
    }

    public static void reportBattleResult(int result, int duration){
        // Static, so it needs no instance. Both ints go out as decimal strings, for example result
        // 2 and duration 60 become "2" and "60".
        ReportUtils.createBuild().isDelay(false).event("pk_result").appendExtendInfo("result", "" + result).appendExtendInfo("duration", "" + duration).report();
    }

    public void reportBattleMatchingFailedClick(int status, boolean isTimeOut){
        // status goes out unchanged and the timeout flag as "1" or "0".
        String isOut = isTimeOut ? "1" : "0";
        ReportUtils.createBuild().event("battle_matching_failed_click").appendExtendInfo("battle_matching_button", "" + status).appendExtendInfo("battle_matching_timeout", isOut).report();
    }

    public static void reportBattleResultFog(long liveId, int state, String sumScore, int isComplete){
        // liveId goes out under "author_id" and isComplete under "is_flog". sumScore is passed
        // through unchanged, so the caller has to format it.
        ReportUtils.createBuild().isDelay(false).event("pk_result_flog").appendExtendInfo("author_id", "" + liveId).appendExtendInfo("status", "" + state).appendExtendInfo("score", sumScore).appendExtendInfo("is_flog", isComplete+"").report();
    }
}
