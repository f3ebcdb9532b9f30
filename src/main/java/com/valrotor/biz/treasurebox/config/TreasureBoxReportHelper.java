/*
 * Lazily created singleton that builds and sends treasure box analytics events through the
 * ReportUtils builder and keeps no state between calls. Every report uses the page /page/live.
 * Five methods set the action show, click events included, while the two config reports set no
 * action. Reports are delayed except in debug builds.
 */
package com.valrotor.biz.treasurebox.config;

import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.report.ReportUtils;
import com.valrotor.biz.newlottery.config.LotteryManager;

public class TreasureBoxReportHelper {

    private TreasureBoxReportHelper() {

    }

    private static class SingletonHolder {
        /**
         * Class initialization of this holder runs on the first getInstance call, so exactly one
         * instance is created, even when first calls happen concurrently.
         */
        private static TreasureBoxReportHelper INSTANCE = new TreasureBoxReportHelper();
    }

    public static TreasureBoxReportHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 百变宝箱入口上报
     *
     * @param show true 展示 false 点击
     */
    public void reportBoxEntryEvent(boolean show, boolean bottom) {
        // The show flag picks the show or click event name, and location is 1 for the bottom entry
        // and 2 for any other entry.
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .event(show ? TreasureBoxReportConst.BOX_ENTRY_SHOW : TreasureBoxReportConst.BOX_ENTRY_CLICK)
                .appendExtendInfo("location", bottom ? "1" : "2")
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }

    public void reportBoxShow(int type) {
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .event(TreasureBoxReportConst.BOX_SHOW)
                .appendExtendInfo("type", String.valueOf(type))
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }

    /**
     * 百变宝箱结果弹窗上报
     */
    public void reportBoxResultEvent(String event, @TreasureBoxResultType int type) {
        // The caller supplies the event name, and type is written out as its decimal string.
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .event(event)
                .appendExtendInfo("type", String.valueOf(type))
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }

    /**
     * 百变宝箱点击购买上报
     */
    public void reportBoxBuyClick(int boxType, int buyType) {
        // buyType is shifted by one, so 0 is reported as 1; from_type is read from LotteryManager
        // at call time.
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .event(TreasureBoxReportConst.BOX_BUY_CLICK)
                .appendExtendInfo("box_type", String.valueOf(boxType))
                .appendExtendInfo("buy_type", String.valueOf(buyType + 1))
                .appendExtendInfo("from_type", String.valueOf(LotteryManager.getInstance().getFrom()))
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }

    /**
     * For events that carry no extra info, such as the guide window show and click names.
     */
    public void reportEvent(String event) {
        ReportUtils.createBuild()
                .page("/page/live")
                .action("show")
                .event(event)
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }

    /**
     * 百变宝箱配置项请求上报
     */
    public void reportBoxConfigRequest(boolean success, String errMsg) {
        // result is 1 on success and 0 on failure, and errMsg is appended exactly as passed.
        ReportUtils.createBuild()
                .page("/page/live")
                .event(TreasureBoxReportConst.BOX_CONFIG_REQUEST)
                .appendExtendInfo("result", success ? "1" : "0")
                .appendExtendInfo("errMsg", errMsg)
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }

    /**
     * 百变宝箱配置项上报
     */
    public void reportBoxConfig(boolean boxSwitch) {
        // The switch state is reported as 1 when on and 0 when off.
        ReportUtils.createBuild()
                .page("/page/live")
                .event(TreasureBoxReportConst.BOX_CONFIG_SWITCH)
                .appendExtendInfo("boxSwitch", boxSwitch ? "1" : "0")
                .isDelay(!LiveConfig.DEBUG)
                .report();
    }
}
