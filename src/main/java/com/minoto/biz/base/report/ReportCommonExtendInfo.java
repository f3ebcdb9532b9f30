/*
 * Reads the current room id and user level from the host proxy for ReportUtils to attach to
 * events.
 */
package com.minoto.biz.base.report;

import com.minoto.biz.base.app.ApplicationUtils;

public class ReportCommonExtendInfo {
    public static String getCurrentRoomId() {
        return ApplicationUtils.getHostProxy().getCurrentRoomId();
    }


    public static String getUserLevel() {
        return ApplicationUtils.getHostProxy().getUserLevel();
    }


}
