package com.minoto.biz.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.minoto.biz.base.app.ApplicationUtils;

/**
 * Device facts: CPU, memory, storage and maker.
 */
public class OSUtils {

    public static int getNumCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Total RAM in bytes, 0 when unknown.
     */
    public static long getTotalRam() {
        ActivityManager am = (ActivityManager) ApplicationUtils.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    public static boolean isSmartisan() {
        return "smartisan".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Device class used to pick gift animation quality: 6 for strong devices (6 GB RAM and
     * 8 cores or more), 5 for middle ones (4 GB RAM or more), 4 otherwise.
     */
    public static int getMachineLevel() {
        long ramGb = (getTotalRam() + 1024L * 1024 * 1024 - 1) / (1024L * 1024 * 1024);
        int cores = getNumCpuCores();
        if (ramGb >= 6 && cores >= 8) {
            return 6;
        }
        if (ramGb >= 4) {
            return 5;
        }
        return 4;
    }

    /**
     * Free bytes on external storage, 0 when it is not mounted.
     */
    public static long getSDAvailableSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
