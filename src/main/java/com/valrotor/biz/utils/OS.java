/*
 * Device and launch utilities: manufacturer checks, opening the app's permission or settings
 * screen, launch counters, a beauty feature flag and a device performance level. getLevel combines
 * total RAM read from /proc/meminfo with the number of cpuN entries under /sys/devices/system/cpu.
 * isHotLaunch keeps the last seen process id in a static field, so its answer depends on earlier
 * calls within the process.
 */
package com.valrotor.biz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.AppStartManager;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.sp.SPDataHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.regex.Pattern;

import org.wlf.filedownloader.base.Log;

public class OS {
    public static boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        // The comparison against Build.MANUFACTURER is exact and case-sensitive.
        return "Xiaomi".equals(manufacturer);
    }

    public static boolean isHuaWei() {
        String manufacturer = Build.MANUFACTURER;
        return "HUAWEI".equals(manufacturer);
    }

    public static void openAppSetting(Context context) {
        // Xiaomi devices try their own permission editor first; all other devices get the standard
        // app details page.
        if (isMIUI()) {
            openMiuiAppPermission(context);
        } else {
            openNormalAppSetting(context);
        }
    }

    public static void openNormalAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        // NEW_TASK lets this start from a non-activity context; a failure to start is only
        // printed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开 MIUI 的应用权限编辑页，失败时回退到系统应用设置页
     */
    private static void openMiuiAppPermission(Context context) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            // Targets a fixed MIUI security-center activity. If it is missing or refuses the
            // intent, startActivity throws and the catch falls back to the standard settings page,
            // without the toast.
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
            ToastUtils.showShort("检查红色X的权限");
        } catch (Exception e) {
            openNormalAppSetting(context);
        }
    }

    public static boolean isAppInBackground() {
        return ApplicationUtils.getApp().isInBackground();
    }


    public static boolean isFirstOpen() {
        return SPDataHelper.getTotalLaunchTimes() <= 1;
    }

    public static int todayLaunchTimes(){
        return SPDataHelper.getTodayLaunchTimes();
    }

    public static boolean isFirstOpenToday() {
        return SPDataHelper.getTodayLaunchTimes() <= 1;
    }


    public static final int LEVEL_UN_KNOW = 0;
    public static final int LEVEL_BAD = 1;
    public static final int LEVEL_LOW = 2;
    public static final int LEVEL_MIDDLE = 3;
    public static final int LEVEL_HIGH = 4;
    public static final int LEVEL_BEST = 5;
    public static final int LEVEL_ULTIMATE = 6;

    /**
     * Ranks the device from 0 (unknown) to 6 by RAM and core count. Memory is compared in
     * kilobytes, the unit /proc/meminfo uses, so 6 * 1024 * 1024 is 6 GiB. From 3 GiB upward,
     * memory alone decides the level.
     */
    public static int getLevel() {

        int level = LEVEL_BAD;
        long totalMemory = OS.getTotalRam();
        int coresNum = OS.getNumCpuCores();

        if (totalMemory >= 6 * 1024 * 1024L) {
            level = LEVEL_ULTIMATE;
        } else if (totalMemory >= 4 * 1024 * 1024L) {
            level = LEVEL_BEST;
        } else if (totalMemory >= 3 * 1024 * 1024L) {
            level = LEVEL_HIGH;
        } else if (totalMemory >= 2 * 1024 * 1024L) {
            // Example: 3,000,000 kB lies between 2,097,152 and 3,145,728, so 4 cores give
            // LEVEL_MIDDLE, 2 cores give LEVEL_LOW, and a core count of 0 or less gives
            // LEVEL_UN_KNOW.
            if (coresNum >= 4) {
                level = LEVEL_MIDDLE;
            } else if (coresNum <= 0) {
                level = LEVEL_UN_KNOW;
            } else {
                level = LEVEL_LOW;
            }
        } else {
            // Below 1 GiB, only negative memory gives LEVEL_UN_KNOW; a failed RAM read returns 0
            // and so lands on LEVEL_BAD.
            if (totalMemory < 1 * 1024 * 1024) {
                if (0 > totalMemory) {
                    level = LEVEL_UN_KNOW;
                } else {
                    level = LEVEL_BAD;
                }
            } else {
                // Between 1 and 2 GiB, two or more cores give LEVEL_LOW and a single core gives
                // LEVEL_BAD.
                if (coresNum < 2) {
                    if (coresNum <= 0) {
                        level = LEVEL_UN_KNOW;
                    } else {
                        level = LEVEL_BAD;
                    }
                } else {
                    level = LEVEL_LOW;
                }
            }
        }

        QuLogUtils.d("getLevel = " + level + "  totalMemory = " + totalMemory + " coresNum = " + coresNum);
        return level;
    }

    public static int getNumCpuCores() {
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by one or more digits
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");

            //Filter to only list the devices we care about

            File[] files = dir.listFiles(new CpuFilter());
            // If listFiles returned null because the directory could not be read, this length
            // access throws and the catch reports 1 core.
            Log.e("debug", "************************************core num:" + files.length);
            //Return the number of cores (virtual CPU devices)
            return files.length;
        } catch (Exception e) {
            //Print exception
            Log.e("debug", "Failed to count number of cores, defaulting to 1", e);
            //Default to return 1 core
            return 1;
        }
    }

    public static long getTotalRam() {
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            // The first line of /proc/meminfo is the MemTotal entry, such as "MemTotal: 3800000
            // kB"; the second whitespace-separated token is the number.
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If reading fails, firstLine stays null and 0 is returned.
        if (firstLine != null) {
            totalRam = (int) Math.ceil(Float.valueOf(firstLine));
        }
        return totalRam;
    }

    private static int lastPid;
    private static CharSequence deviceId;

    public static boolean isBeautyOpen() {
        AppStartManager appStartManager = (AppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // Returns false when the start manager or its default beauty config is not available.
        if(appStartManager != null && appStartManager.getDefaultBeautyConfig() != null) {
            return appStartManager.getDefaultBeautyConfig().isOpen();
        }else{
            return false;
        }
    }


    public static boolean isHotLaunch() {
        int myPid = android.os.Process.myPid();
        // lastPid starts at 0 in each new process, so the first call after a cold start returns
        // false and every later call in the same process returns true.
        boolean isHot = myPid == lastPid;
        lastPid = myPid;
        QuLogUtils.d("launchtype", "热启动：" + isHot);
        return isHot;
    }
}
