/*
 * Reports when a live broadcast ended without its saved start time being cleared, treating that as
 * an abnormal exit. The start time and the foreground value are kept in shared preferences, so
 * they survive a process restart.
 */
package com.valrotor.live.util;

import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.valrotor.stream.UqStreamingManager;

import java.util.HashMap;
import java.util.Map;

public class ExitLivingReport {

    public static void handleLivingExitReport() {
            long startTime = getLivingStartTime();
            // A start time of 0 or less means no broadcast is pending. Resetting it to 0 after the
            // report makes each leftover start time get reported once.
            if (startTime > 0) {
                HashMap<String, Object> extras = new HashMap<>(1);
                extras.put("foreground", getLivingForeground());
                extras.put("isTurbo", UqStreamingManager.isTurbo() ? "1" : "0");
                ReportUtils.reportEventDelay("/page/live", "live_abnormal_exit_in_living", "show", extras);

                //清除状态
                setLivingStartTime(0);
            }
    }

    public static void setLivingStartTime(long startTime) {
        SPUtils.setSharedlongData("sp_living_time",startTime);
    }

    public static long getLivingStartTime() {
        return SPUtils.getSharedlongData("sp_living_time");
    }

    public static void setLivingForeground(int foreground) {
        SPUtils.setSharedIntData("sp_living_foreground",foreground);
    }

    public static int getLivingForeground() {
        // Returns -1 when no foreground value was ever stored.
        return SPUtils.getSharedIntData("sp_living_foreground",-1);
    }

}
