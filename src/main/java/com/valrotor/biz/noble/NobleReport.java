/*
 * Reports exposure and click events for noble windows. Each event is tagged with the window type
 * under noble_qb_window. The WINDOW_TYPE constants give the values, which are sent as decimal
 * strings, for example 2 becomes "2".
 */
package com.valrotor.biz.noble;

import com.minoto.biz.base.report.ReportUtils;

public class NobleReport {
    public static final int WINDOW_TYPE_QISHI_CREATE = 0;
    public static final int WINDOW_TYPE_QISHI_DAY_GUIDE = 1;
    public static final int WINDOW_TYPE_QISHI_CHAT_FLOAT = 2;
    public static final int WINDOW_TYPE_QISHI_GIFT_FLOAT = 3;

    public static void reportNobleQbExposure(int type) {
        ReportUtils.createBuild()
                .event("noble_qb_exposure")
                .appendExtendInfo("noble_qb_window",""+type)
                .report();
    }

    public static void reportNobleQbClick(int type) {
        ReportUtils.createBuild()
                .event("noble_qb_click")
                .appendExtendInfo("noble_qb_window",""+type)
                .report();
    }
}
