/*
 * Collects startup timestamps by key, then turns them into one startup-duration report with
 * device, memory and install details. Callers record times through reportBizStartTime, which keeps
 * the first value for each key in bizLogMap. tryReport marks the launch as recorded and passes a
 * ReportTask to ThreadUtil. The task calls report, which rebuilds logMap through configValue and
 * the helpers, sends it through ReportUtils only if no duration is negative, and then empties
 * bizLogMap.
 */
package com.minoto.biz.base.coldstart;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.OSUtils;
import com.minoto.biz.base.utils.SPUtils;

import io.rong.push.platform.hms.common.ThreadUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ColdStartReportUtils {

    /**
     * Timestamps keyed by ColdStartConstants names; a key that is missing here reads as 0 in
     * configValue.
     */
    private static final ConcurrentHashMap<String, Long> bizLogMap = new ConcurrentHashMap<>();
    /**
     * Report payload, cleared and refilled on each report call and then handed to extendInfo.
     */
    private static final HashMap<String, Object> logMap = new HashMap<>();


    /**
     * Nothing here sets this back to false once tryReport has run.
     */
    private static boolean launchRecorded = false;


    public static boolean isLaunchRecorded() {
        return launchRecorded;
    }

    private static void setLaunchRecorded(boolean launchRecorded) {
        ColdStartReportUtils.launchRecorded = launchRecorded;
    }

    public static void reportBizStartTime(Context context, String key, long time) {
        // Records only in the main process; other processes drop the timestamp.
        if (ProcessUtil.isMainProcess(context))
            reportBizStartTime(key, time);
    }


    public static void reportBizStartTime(String key, long time) {

        if (TextUtils.isEmpty(key)) return;

        // A null or empty key is ignored. For a given key the first stored time wins, and repeats
        // are ignored until report clears the map.
        if (!bizLogMap.containsKey(key))
            bizLogMap.put(key, time);

    }

    public static void tryReport(Context context) {
        //end report
        setLaunchRecorded(true);
        // The flag is set before the task is handed off, so isLaunchRecorded reads true even if
        // the report has not run yet.
        ThreadUtil.INST.excute(new ReportTask(context));
    }

    public static class ReportTask implements Runnable {

        private Context context;

        public ReportTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            report(context);
        }
    }


    private static void report(Context context) {
        try {
            // When nothing was recorded, returns without touching logMap or sending anything.
            if (bizLogMap.isEmpty())
                return;

            if (!logMap.isEmpty())
                logMap.clear();

            if (configValue(context)) {
                ReportUtils.createBuild()
                        .page(ColdStartConstants.QU_COLD_START_PAGE)
                        .event(ColdStartConstants.COLD_START_EVENT)
                        .extendInfo(logMap)
                        .report();
            }

            // Cleared whether or not configValue accepted the data, so rejected timestamps are
            // discarded; an exception before this line leaves them in place.
            bizLogMap.clear();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Worked example: APP_START 1000, SPLASH_CREATE 1300, MAIN_CREATE 2500, HOME_VIEW_CREATE 3000
     * and privacy from 1500 to 1900. This gives total 2000, app_create 300, start_page_time
     * 2500-1300-400=800 and main_create 2000-300-800=900. Returns false, with logMap left partly
     * filled, when any of these is negative.
     */
    private static boolean configValue(Context context) {

        long start_time = getOrDefault(ColdStartConstants.APP_START, 0l);
        long splash_create = getOrDefault(ColdStartConstants.SPLASH_CREATE, 0l);
        long main_create = getOrDefault(ColdStartConstants.MAIN_CREATE, 0l);
        long home_view_Create = getOrDefault(ColdStartConstants.HOME_VIEW_CREATE, 0l);

        long start_privacy_time = getOrDefault(ColdStartConstants.PRIVACY_START_TIME, 0l);
        long end_privacy_time = getOrDefault(ColdStartConstants.PRIVACY_END_TIME, 0l);
        long privacy_time = 0;
        // A wait counts only when both of its ends were recorded; otherwise nothing is subtracted.
        if (start_privacy_time > 0 && end_privacy_time > 0) {
            privacy_time = end_privacy_time - start_privacy_time;
        }

        long start_permission_time = getOrDefault(ColdStartConstants.PERMISSION_APPLY_START_TIME, 0l);
        long end_permission_time = getOrDefault(ColdStartConstants.PERMISSION_APPLY_END_TIME, 0l);
        long permission_time = 0;
        if (start_permission_time > 0 && end_permission_time > 0) {
            permission_time = end_permission_time - start_permission_time;
        }

        // Without APP_START the span starts at splash creation, which makes app_create 0 and the
        // mode warm.
        if (start_time <= 0)
            start_time = splash_create;
        long total_time = home_view_Create - start_time;

        // A missing home view time (0) makes the total negative, so it falls back to MAIN_CREATE.
        // In the example without it, total becomes 1500 and main_create becomes 400.
        if (total_time < 0) {
            total_time = main_create - start_time;
        }
        long app_create = splash_create - start_time;
        long start_page_time = main_create - splash_create - privacy_time - permission_time;
        long main_create_time = total_time - app_create - start_page_time;
        if (filterInvalidData(total_time, app_create, start_page_time, main_create_time)) return false;
        logMap.put("mode", app_create > 0 ? "cold" : "warm");
        logMap.put("total_time", total_time);
        logMap.put("app_create", app_create);
        logMap.put("start_page_time", start_page_time);
        logMap.put("main_create", main_create_time);
        logMap.put("start_page_mode", 0);
        markInstall(context);
        makeMemoryInfo(context);
        makePhoneInfo(context);
        return true;
    }

    private static void makePhoneInfo(Context context) {
        logMap.put("cpu_size", OSUtils.getNumCpuCores());
        logMap.put("phone_mode", DeviceUtil.getPhoneMode());
        // cpuinfo_max_freq is in kHz, so a reading of 2841600 becomes 2.8416 and is stored as the
        // string "2.84"; an unreadable file gives "0.00". The default locale decides the decimal
        // separator.
        logMap.put("cpu_max_freq", String.format("%.2f", getCpuMaxFre() * 1.0 / (1e6)));
        logMap.put("os_version", DeviceUtil.getSystemVersion());
        logMap.put("device_brand", DeviceUtil.getDeviceBrand());
        logMap.put("phone_manufacturer", DeviceUtil.getPhoneManufacturer());
        logMap.put("sdk_version", Build.VERSION.SDK_INT);
        logMap.put("network_state", getNetWorkState(context));
    }

    private static void makeMemoryInfo(Context context) {
        // The division runs on longs before the result is widened to float, so each value is whole
        // mebibytes, for example 268435456 bytes becomes 256.0.
        float max_memory = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        float total_memory = Runtime.getRuntime().totalMemory() / 1024 / 1024;
        float free_memory = Runtime.getRuntime().freeMemory() / 1024 / 1024;

        logMap.put("max_memory", max_memory);
        logMap.put("total_memory", total_memory);
        logMap.put("free_memory", free_memory);

        logMap.put("total_ram", OSUtils.getTotalRam() / 1024 / 1024);
    }

    private static void markInstall(Context context) {
        // install_first is true when no version was stored or the stored one differs from the
        // current versionName. The current version is then saved, so a later report with the same
        // version gets false. A null version always counts as a change.
        String s = SPUtils.getSharedStringData("cold_start_app_name");
        String version = getAppVersion(context);
        if (TextUtils.isEmpty(s)) {
            logMap.put("install_first", true);
        } else {
            if (!s.equals(version))
                logMap.put("install_first", true);
            else
                logMap.put("install_first", false);
        }
        SPUtils.setSharedStringData("cold_start_app_name", version);
    }

    private static boolean filterInvalidData(long total_time, long app_create, long start_page_time, long main_create_time) {

        // Zero passes the check; only a negative duration rejects the sample.
        return total_time < 0 ||
                app_create < 0 ||
                start_page_time < 0 ||
                main_create_time < 0;
    }

    private static long getOrDefault(String key, long defaultValue) {
        Long value = bizLogMap.get(key);
        if (null != value) return value;
        else return defaultValue;
    }

    private static long getCpuMaxFre() {
        long cpu_max_fre = 0;
        try {
            // Only the first line of the file is parsed; a missing file or non-numeric text prints
            // a stack trace and returns 0.
            BufferedReader br = new BufferedReader(
                    new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line;
            line = br.readLine();
            if (line != null) {
                cpu_max_fre = Long.parseLong(line);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpu_max_fre;
    }

    private static String getAppVersion(Context context) {
        PackageManager packageManager;
        PackageInfo packageInfo;
        String versionName = null;
        // Returns null when the package lookup throws.
        try {
            packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    private static String getNetWorkState(Context context) {
        String state = "未知";
        // A null context, and any NetworkUtil code other than 1 to 4, both give the default label.
        if (context == null) return state;
        int ps = NetworkUtil.getNetworkState(context);
        switch (ps) {
            case 1:
                state = "wifi";
                break;
            case 2:
                state = "2g";
                break;
            case 3:
                state = "3g";
                break;
            case 4:
                state = "4g";
                break;

        }
        return state;
    }

}
